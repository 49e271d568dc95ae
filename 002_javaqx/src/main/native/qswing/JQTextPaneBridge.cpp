#include "qswing/JQTextPaneBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTextPane.h"
#include "core/GuiThread.h"

static jmethodID paintViewID;

JQTextPaneBridge::JQTextPaneBridge(jobject peer)
    : TextEditBridge<QTextEdit>(peer)
{
}

void JQTextPaneBridge::initialize(JNIEnv* env, jclass textPaneClass)
{
    paintViewID = env->GetMethodID(textPaneClass, "_paintView", "(JIIII)V");
}

jmethodID JQTextPaneBridge::paintViewMethod() const
{
    return paintViewID;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextPane__1initialize(JNIEnv* env, jclass textPaneClass)
{
    JQTextPaneBridge::initialize(env, textPaneClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextPane__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQTextPaneBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextPane__1paintComponentView(JNIEnv*, jobject, jlong bridge, jlong graphics)
{
    // only called inside _paintView, on the GUI thread
    JQTextComponentBridge* textPane = JQTextComponentBridge::from(bridge);
    if(textPane != nullptr && graphics != 0 && textPane->getWidget() != nullptr) {
        textPane->paintComponentView(QSwingGraphicsBridge::from(graphics));
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextPane__1setWrapText(JNIEnv*, jobject, jlong bridge, jboolean wrap)
{
    JQTextComponentBridge* textPane = JQTextComponentBridge::from(bridge);
    if(textPane != nullptr) {
        GuiThread::post(textPane, [textPane, wrap]() {
            if(textPane->getWidget() != nullptr) {
                textPane->setWrapText(wrap);
            }
        });
    }
}
