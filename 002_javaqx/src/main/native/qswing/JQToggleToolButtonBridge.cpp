/*
 * Natives of JQToggleToolButton: a checkable QToolButton whose check state Java decides; the
 * natives are JQToolButton's (see JQToolButtonBridge).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQToggleToolButton.h"

#include "qswing/JQToolButtonBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleToolButton__1create(JNIEnv* env, jobject self)
{
    return JQToolButtonBridge::create(env, self, true);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleToolButton__1setMenu(JNIEnv*, jobject, jlong button, jlong menu)
{
    JQToolButtonBridge::setMenu(button, menu);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleToolButton__1setPopupMode(JNIEnv*, jobject, jlong button, jint mode)
{
    JQToolButtonBridge::setPopupMode(button, mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleToolButton__1setToolButtonStyle(JNIEnv*, jobject, jlong button, jint style)
{
    JQToolButtonBridge::setToolButtonStyle(button, style);
}
