#include "qswing/JQFrameBridge.h"

#include <QMainWindow>
#include <QStatusBar>
#include <QToolBar>

#include "core/GuiThread.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQFrame.h"

JQFrameBridge::JQFrameBridge(jobject peer, QMainWindow* window)
    : JQWindowBridge(peer, window)
{
}

QMainWindow* JQFrameBridge::getMainWindow() const
{
    return qobject_cast<QMainWindow*>(getWidget());
}

void JQFrameBridge::setMenuBar(QWidget* bar)
{
    QMainWindow* window = getMainWindow();
    if(window == nullptr) {
        return;
    }
    if(menuBar != nullptr && menuBar != bar) {
        menuBar->setParent(nullptr);
    }
    menuBar = bar;
    window->setMenuWidget(bar);
}

void JQFrameBridge::setStatusBar(QWidget* bar)
{
    QMainWindow* window = getMainWindow();
    if(window == nullptr) {
        return;
    }
    if(statusBar != nullptr && statusBar != bar) {
        statusBar->setParent(nullptr);
    }
    statusBar = bar;
    window->setStatusBar(qobject_cast<QStatusBar*>(bar));
}

/** Runs work on the GUI thread with the frame bridge and the widget of the other handle (may be null). */
template<class F> static void postFrame(jlong handle, jlong other, F work)
{
    JQFrameBridge* bridge = JQFrameBridge::from(handle);
    JQComponentBridge* part = JQComponentBridge::from(other);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, part, work]() {
            if(QMainWindow* window = bridge->getMainWindow()) {
                work(bridge, window, part != nullptr ? part->getWidget() : nullptr);
            }
        });
    }
}

extern "C" {

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQFrameBridge(peer, new QMainWindow()); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1addToolBar(JNIEnv* env, jobject self, jlong bridge, jlong toolBar)
{
    postFrame(bridge, toolBar, [](JQFrameBridge*, QMainWindow* window, QWidget* bar) {
        if(QToolBar* tools = qobject_cast<QToolBar*>(bar)) {
            window->addToolBar(tools);
            tools->show();
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1removeToolBar(JNIEnv* env, jobject self, jlong bridge, jlong toolBar)
{
    postFrame(bridge, toolBar, [](JQFrameBridge*, QMainWindow* window, QWidget* bar) {
        if(QToolBar* tools = qobject_cast<QToolBar*>(bar)) {
            window->removeToolBar(tools);
            tools->setParent(nullptr);
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1setContentPane(JNIEnv* env, jobject self, jlong bridge, jlong contentPane)
{
    postFrame(bridge, contentPane, [](JQFrameBridge*, QMainWindow* window, QWidget* pane) {
        if(pane != nullptr) {
            window->setCentralWidget(pane);
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1setMenuBar(JNIEnv* env, jobject self, jlong bridge, jlong menuBar)
{
    postFrame(bridge, menuBar, [](JQFrameBridge* b, QMainWindow*, QWidget* bar) { b->setMenuBar(bar); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFrame__1setStatusBar(JNIEnv* env, jobject self, jlong bridge, jlong statusBar)
{
    postFrame(bridge, statusBar, [](JQFrameBridge* b, QMainWindow*, QWidget* bar) { b->setStatusBar(bar); });
}

}
