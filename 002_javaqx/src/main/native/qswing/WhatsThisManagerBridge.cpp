/*
 * Natives of WhatsThisManager: Qt's global What's This (QWhatsThis). Java calls them holding
 * QSwing's class lock, so the void ones are posted to the GUI thread, never waited for. While What's
 * This is disabled an application event filter swallows the events that ask for it.
 */
#include "yu_ac_bg_etf_javaqx_qswing_WhatsThisManager.h"

#include <QCoreApplication>
#include <QEvent>
#include <QPointer>
#include <QWhatsThis>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

class WhatsThisFilter : public QObject {
protected:
    bool eventFilter(QObject*, QEvent* event) override
    {
        // Ignored, a swallowed request counts as unanswered: a click in What's This mode ends it
        bool swallowed = event->type() == QEvent::WhatsThis || event->type() == QEvent::QueryWhatsThis
            || event->type() == QEvent::EnterWhatsThisMode;
        if(swallowed) {
            event->ignore();
        }
        return swallowed;
    }
};

static QPointer<WhatsThisFilter> filter;

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1enterWhatsThisMode(JNIEnv*, jclass)
{
    GuiThread::post([]() { QWhatsThis::enterWhatsThisMode(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1exitWhatsThisMode(JNIEnv*, jclass)
{
    GuiThread::post([]() { QWhatsThis::leaveWhatsThisMode(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1hideText(JNIEnv*, jclass)
{
    GuiThread::post([]() { QWhatsThis::hideText(); });
}

/** Read on the calling thread: waiting for the GUI thread while holding the class lock could deadlock. */
extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1isInWhatsThisMode(JNIEnv*, jclass)
{
    return QWhatsThis::inWhatsThisMode();
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1setEnabled(JNIEnv*, jclass, jboolean val)
{
    GuiThread::post([val]() {
        if(val) {
            delete filter.data();
        } else if(filter.isNull()) {
            filter = new WhatsThisFilter();
            QCoreApplication::instance()->installEventFilter(filter);
            QWhatsThis::leaveWhatsThisMode();
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_WhatsThisManager__1showText(JNIEnv* env, jclass,
    jstring text, jint x, jint y, jlong component)
{
    QString whatsThis = QStringAdapter::toQString(env, text);
    GuiThread::post([whatsThis, x, y, component]() {
        JQComponentBridge* bridge = JQComponentBridge::from(component);
        QWhatsThis::showText(QPoint(x, y), whatsThis, bridge != nullptr ? bridge->getWidget() : nullptr);
    });
}
