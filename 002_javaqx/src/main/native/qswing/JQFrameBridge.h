#ifndef JAVAQX_JQFRAMEBRIDGE_H
#define JAVAQX_JQFRAMEBRIDGE_H

#include <QPointer>

#include "qswing/JQWindowBridge.h"

class QMainWindow;

/**
 * Bridge of JQFrame, a QMainWindow: the content pane is its central widget, with a menu bar,
 * a status bar and tool bars around it. QMainWindow deletes a replaced menu or status bar, but
 * Java still owns it, so the old bar is detached (reparented to none) before it is replaced.
 */
class JQFrameBridge : public JQWindowBridge {
    Q_OBJECT
public:
    JQFrameBridge(jobject peer, QMainWindow* window);

    static JQFrameBridge* from(jlong handle) { return Bridge::as<JQFrameBridge>(handle); }

    QMainWindow* getMainWindow() const;
    void setMenuBar(QWidget* bar);
    void setStatusBar(QWidget* bar);

private:
    QPointer<QWidget> menuBar, statusBar;
};

#endif
