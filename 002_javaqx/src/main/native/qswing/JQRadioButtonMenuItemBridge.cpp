/*
 * Natives of JQRadioButtonMenuItem: a checkable QAction, drawn as a radio item, behind a
 * JQMenuItemBridge that reports every toggled() to _selectedChanged.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem.h"

#include "qswing/JQMenuItemBridge.h"

static jmethodID selectedChanged;

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1initialize(JNIEnv* env, jclass itemClass)
{
    selectedChanged = env->GetMethodID(itemClass, "_selectedChanged", "(IZ)V");
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1create(JNIEnv* env, jobject self)
{
    return JQMenuItemBridge::create(env, self, selectedChanged, true);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1setIcon(JNIEnv* env, jobject, jlong handle, jobject iconSet)
{
    JQMenuItemBridge::setIcon(env, handle, iconSet);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1setShortcut(JNIEnv* env, jobject, jlong handle, jstring shortcut)
{
    JQMenuItemBridge::setShortcut(env, handle, shortcut);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    JQMenuItemBridge::setText(env, handle, text);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButtonMenuItem__1setSelected(JNIEnv*, jobject, jlong handle, jboolean selected)
{
    JQMenuItemBridge::setChecked(handle, selected);
}
