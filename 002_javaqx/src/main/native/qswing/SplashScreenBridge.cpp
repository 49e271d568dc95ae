#include <QWidget>

#include "core/GuiThread.h"
#include "qswing/JQWindowBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_SplashScreen.h"

// SplashScreen's peer is a top-level widget with Qt::SplashScreen (window type 15) under a
// JQWindowBridge; Java paints it (event mask 0x2000) and may add children.

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_SplashScreen__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QWidget>* widget = new JavaSized<QWidget>(nullptr, Qt::SplashScreen);
        widget->setAttribute(Qt::WA_StyledBackground);
        JQWindowBridge* bridge = new JQWindowBridge(peer, widget);
        widget->bridge = bridge;
        return bridge;
    });
}
