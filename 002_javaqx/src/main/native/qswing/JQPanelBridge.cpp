#include <QFrame>

#include "core/GuiThread.h"
#include "qswing/JQContainerBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQPanel.h"

// JQPanel's peer is a QFrame (no frame, plain, line width 0) under a JQContainerBridge; its
// natives set the frame's shape, shadow and line width, whose Java constants equal Qt's.

template<class F> static void postFrame(jlong handle, F work)
{
    JQContainerBridge* bridge = JQContainerBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QFrame* frame = qobject_cast<QFrame*>(bridge->getWidget())) {
                work(frame);
            }
        });
    }
}

extern "C" {

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQPanel__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QFrame>* frame = new JavaSized<QFrame>();
        frame->setFrameStyle(QFrame::NoFrame | QFrame::Plain);
        frame->setLineWidth(0);
        frame->bridge = new JQContainerBridge(peer, frame);
        return frame->bridge;
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQPanel__1setBorderStyle(JNIEnv* env, jobject self, jlong bridge, jint borderStyle)
{
    postFrame(bridge, [borderStyle](QFrame* f) { f->setFrameShadow(static_cast<QFrame::Shadow>(borderStyle)); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQPanel__1setBorderWidth(JNIEnv* env, jobject self, jlong bridge, jint borderWidth)
{
    postFrame(bridge, [borderWidth](QFrame* f) { f->setLineWidth(borderWidth); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQPanel__1setPanelType(JNIEnv* env, jobject self, jlong bridge, jint panelType)
{
    postFrame(bridge, [panelType](QFrame* f) { f->setFrameShape(static_cast<QFrame::Shape>(panelType)); });
}

}
