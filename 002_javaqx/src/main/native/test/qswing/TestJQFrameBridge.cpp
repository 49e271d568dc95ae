/*
 * Natives of the Java test qswing.TestJQFrame (src/test, so javac writes no header for them): they
 * deliver Qt events to a component's widget as the window system would, through
 * QCoreApplication::sendEvent, so that they pass the component bridge's event filter.
 */
#include <QApplication>
#include <QMouseEvent>
#include <QWidget>

#include "core/GuiThread.h"
#include "qswing/JQComponentBridge.h"

/** A close request, as from the window manager's close button. */
extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_TestJQFrame__1sendClose(JNIEnv*, jclass, jlong bridge)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    GuiThread::wait([b]() { b->getWidget()->close(); });
}

/** A press of the right mouse button with Shift held at (x, y) in the widget. */
extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_TestJQFrame__1sendRightPress(JNIEnv*, jclass, jlong bridge, jint x, jint y)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    GuiThread::wait([b, x, y]() {
        QWidget* widget = b->getWidget();
        QMouseEvent press(QEvent::MouseButtonPress, QPointF(x, y), QPointF(widget->mapToGlobal(QPoint(x, y))),
            Qt::RightButton, Qt::RightButton, Qt::ShiftModifier);
        QApplication::sendEvent(widget, &press);
    });
}
