/*
 * Natives of JQToolTip: Qt's global tool tip (QToolTip). Java calls them holding QSwing's class
 * lock, so they are posted to the GUI thread, never waited for. Qt has no switch for tool tips:
 * while they are disabled an application event filter drops QEvent::ToolTip.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQToolTip.h"

#include <QApplication>
#include <QEvent>
#include <QPointer>
#include <QToolTip>

#include "core/GuiThread.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

class ToolTipFilter : public QObject {
protected:
    bool eventFilter(QObject*, QEvent* event) override { return event->type() == QEvent::ToolTip; }
};

static QPointer<ToolTipFilter> filter;

/** Sets a colour role of the tool-tip palette in every group; null: back to the style's colour. */
static void setColor(QPalette::ColorRole role, const QColor* color)
{
    QPalette palette = QToolTip::palette(), standard = QApplication::palette("QTipLabel");
    for(int group = 0; group < QPalette::NColorGroups; group++) {
        QPalette::ColorGroup colorGroup = QPalette::ColorGroup(group);
        palette.setBrush(colorGroup, role, color != nullptr ? QBrush(*color) : standard.brush(colorGroup, role));
    }
    QToolTip::setPalette(palette);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1hideText(JNIEnv*, jclass)
{
    GuiThread::post([]() { QToolTip::hideText(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setNullBackground(JNIEnv*, jclass)
{
    GuiThread::post([]() { setColor(QPalette::ToolTipBase, nullptr); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setNullForeground(JNIEnv*, jclass)
{
    GuiThread::post([]() { setColor(QPalette::ToolTipText, nullptr); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setBackground(JNIEnv*, jclass, jint color)
{
    GuiThread::post([color]() {
        QColor background = QColor::fromRgba(color);
        setColor(QPalette::ToolTipBase, &background);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setForeground(JNIEnv*, jclass, jint color)
{
    GuiThread::post([color]() {
        QColor foreground = QColor::fromRgba(color);
        setColor(QPalette::ToolTipText, &foreground);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setEnabled(JNIEnv*, jclass, jboolean enabled)
{
    GuiThread::post([enabled]() {
        if(enabled) {
            delete filter.data();
        } else if(filter.isNull()) {
            filter = new ToolTipFilter();
            QCoreApplication::instance()->installEventFilter(filter);
            QToolTip::hideText();
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1setFont(JNIEnv* env, jclass, jobject font)
{
    QFont* qFont = JavaClasses::toQFont(env, font);
    if(qFont != nullptr) {
        QFont copy = *qFont;
        GuiThread::post([copy]() { QToolTip::setFont(copy); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolTip__1showText(JNIEnv* env, jclass,
    jstring text, jint x, jint y, jlong wptr)
{
    QString tip = QStringAdapter::toQString(env, text);
    GuiThread::post([tip, x, y, wptr]() {
        JQComponentBridge* bridge = JQComponentBridge::from(wptr);
        QToolTip::showText(QPoint(x, y), tip, bridge != nullptr ? bridge->getWidget() : nullptr);
    });
}
