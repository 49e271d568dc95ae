#include <QDialog>

#include "core/GuiThread.h"
#include "qswing/JQWindowBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQDialog.h"

// JQDialog's peer is a QDialog under a JQWindowBridge; _exec runs its modal loop, _done ends it.

extern "C" {

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDialog__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QDialog>* dialog = new JavaSized<QDialog>();
        JQWindowBridge* bridge = new JQWindowBridge(peer, dialog);
        dialog->bridge = bridge;
        return bridge;
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDialog__1done(JNIEnv* env, jobject self, jlong bridge, jint result)
{
    JQWindowBridge* b = JQWindowBridge::from(bridge);
    if(b != nullptr) {
        GuiThread::post(b, [b, result]() {
            if(QDialog* dialog = qobject_cast<QDialog*>(b->getWidget())) {
                dialog->done(result);
            }
        });
    }
}

JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDialog__1exec(JNIEnv* env, jobject self, jlong bridge)
{
    JQWindowBridge* b = JQWindowBridge::from(bridge);
    if(b == nullptr) {
        return QDialog::Rejected;
    }
    return GuiThread::call<jint>([b]() {
        QDialog* dialog = qobject_cast<QDialog*>(b->getWidget());
        return dialog != nullptr ? dialog->exec() : (int) QDialog::Rejected;
    });
}

}
