#include <QWidget>

#include "core/GuiThread.h"
#include "qswing/JQWindowBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQToolWindow.h"

// JQToolWindow's peer is a top-level widget with Qt::Tool (window type 11) under a JQWindowBridge.

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolWindow__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QWidget>* widget = new JavaSized<QWidget>(nullptr, Qt::Tool);
        widget->setAttribute(Qt::WA_StyledBackground);
        JQWindowBridge* bridge = new JQWindowBridge(peer, widget);
        widget->bridge = bridge;
        return bridge;
    });
}
