/*
 * Natives of JQScrollPane: a QScrollArea over one view whose size Java sets (the area does not
 * resize it). QScrollArea deletes a replaced widget, so the old view is taken out first: Java
 * still owns it. The bridge is a plain JQComponentBridge.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQScrollPane.h"

#include <QScrollArea>

#include "core/GuiThread.h"
#include "qswing/JQComponentBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollPane__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQComponentBridge(peer, new QScrollArea()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollPane__1setView(JNIEnv*, jobject, jlong bridge, jlong viewBridge)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    JQComponentBridge* view = JQComponentBridge::from(viewBridge);
    if(b == nullptr) {
        return;
    }
    GuiThread::post(b, [b, view]() {
        QScrollArea* area = qobject_cast<QScrollArea*>(b->getWidget());
        if(area == nullptr) {
            return;
        }
        area->takeWidget();
        if(view != nullptr && view->getWidget() != nullptr) {
            area->setWidget(view->getWidget());
        }
    });
}
