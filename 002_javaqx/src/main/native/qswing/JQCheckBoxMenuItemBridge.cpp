/*
 * Natives of JQCheckBoxMenuItem: a checkable QAction behind a JQMenuItemBridge that reports every
 * toggled() to _checkedChanged.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem.h"

#include "qswing/JQMenuItemBridge.h"

static jmethodID checkedChanged;

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1initialize(JNIEnv* env, jclass itemClass)
{
    checkedChanged = env->GetMethodID(itemClass, "_checkedChanged", "(IZ)V");
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1create(JNIEnv* env, jobject self)
{
    return JQMenuItemBridge::create(env, self, checkedChanged);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1setIcon(JNIEnv* env, jobject, jlong handle, jobject iconSet)
{
    JQMenuItemBridge::setIcon(env, handle, iconSet);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1setShortcut(JNIEnv* env, jobject, jlong handle, jstring shortcut)
{
    JQMenuItemBridge::setShortcut(env, handle, shortcut);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    JQMenuItemBridge::setText(env, handle, text);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBoxMenuItem__1setChecked(JNIEnv*, jobject, jlong handle, jboolean checked)
{
    JQMenuItemBridge::setChecked(handle, checked);
}
