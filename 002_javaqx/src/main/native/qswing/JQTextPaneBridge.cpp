#include "qswing/JQTextPaneBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTextPane.h"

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
    JQTextComponentBridge::paintComponentView(bridge, graphics);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextPane__1setWrapText(JNIEnv*, jobject, jlong bridge, jboolean wrap)
{
    JQTextComponentBridge::post(bridge, [wrap](JQTextComponentBridge* textPane) { textPane->setWrapText(wrap); });
}
