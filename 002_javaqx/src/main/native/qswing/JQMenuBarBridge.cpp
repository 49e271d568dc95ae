/*
 * Natives of JQMenuBar: a QMenuBar behind a JQMenuBridge, which inserts the menus' menuAction()s
 * and separator actions.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQMenuBar.h"

#include <QMenuBar>

#include "core/GuiThread.h"
#include "qswing/JQMenuBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuBar__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQMenuBridge(peer, new QMenuBar()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuBar__1insertChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    JQMenuBridge::postInsertChild(bridge, child, index);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuBar__1removeChild(JNIEnv*, jobject, jlong bridge, jlong child)
{
    JQMenuBridge::postRemoveChild(bridge, child);
}
