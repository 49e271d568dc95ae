#ifndef JAVAQX_JQWINDOWBRIDGE_H
#define JAVAQX_JQWINDOWBRIDGE_H

#include "qswing/JQContainerBridge.h"

/**
 * Bridge of JQWindow, a top-level widget (a plain QWidget with Qt::Dialog flags for JQWindow
 * itself, QMainWindow, QDialog... for subclasses). Its event filter adds the _window* callbacks:
 * _windowClosing on every close request, which is then accepted only while _setAcceptClose is
 * true (the Java side runs the default close operation from the callback); the others while the
 * window listener mask 0x40 is set, _windowClosed when the window is destroyed.
 */
class JQWindowBridge : public JQContainerBridge {
    Q_OBJECT
public:
    JQWindowBridge(jobject peer, QWidget* widget);

    static JQWindowBridge* from(jlong handle) { return Bridge::as<JQWindowBridge>(handle); }

    void setAcceptClose(bool accept) { acceptClose = accept; }
    /** Changes the window flags, showing the window again if it was visible. */
    void setWindowFlags(Qt::WindowFlags flags);
    void destroy() override;

    static void initialize(JNIEnv* env, jclass windowClass);

protected:
    bool eventFilter(QObject* watched, QEvent* event) override;

private:
    bool acceptClose;
    bool opened;
};

#endif
