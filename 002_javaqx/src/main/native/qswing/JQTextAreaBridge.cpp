#include "qswing/JQTextAreaBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTextArea.h"

static jmethodID paintViewID;

JQTextAreaBridge::JQTextAreaBridge(jobject peer)
    : TextEditBridge<QPlainTextEdit>(peer)
{
    setWrapText(false);
}

void JQTextAreaBridge::initialize(JNIEnv* env, jclass textAreaClass)
{
    paintViewID = env->GetMethodID(textAreaClass, "_paintView", "(JIIII)V");
}

jmethodID JQTextAreaBridge::paintViewMethod() const
{
    return paintViewID;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextArea__1initialize(JNIEnv* env, jclass textAreaClass)
{
    JQTextAreaBridge::initialize(env, textAreaClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextArea__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQTextAreaBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextArea__1paintComponentView(JNIEnv*, jobject, jlong bridge, jlong graphics)
{
    JQTextComponentBridge::paintComponentView(bridge, graphics);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextArea__1setWrapText(JNIEnv*, jobject, jlong bridge, jboolean wrap)
{
    JQTextComponentBridge::post(bridge, [wrap](JQTextComponentBridge* textArea) { textArea->setWrapText(wrap); });
}
