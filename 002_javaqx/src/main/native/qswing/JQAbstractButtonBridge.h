#ifndef JAVAQX_JQABSTRACTBUTTONBRIDGE_H
#define JAVAQX_JQABSTRACTBUTTONBRIDGE_H

#include <QAbstractButton>

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of JQAbstractButton and of every concrete button (push, check box, radio, toggle, tool
 * buttons): it reports pressed, released and clicked to Java. The pressed and selected state lives
 * in Java's ButtonModel; for toggle buttons the widget is a JavaToggled one, which leaves its check
 * state to Java: a press toggles it only when _buttonPressed accepted the press, and _setSelected
 * sets it.
 */
class JQAbstractButtonBridge : public JQComponentBridge {
    Q_OBJECT
public:
    JQAbstractButtonBridge(jobject peer, QAbstractButton* button, bool toggle);

    static JQAbstractButtonBridge* from(jlong handle) { return Bridge::as<JQAbstractButtonBridge>(handle); }
    QAbstractButton* getButton() const { return qobject_cast<QAbstractButton*>(getWidget()); }

    /** Runs work(button as W) on the GUI thread, unless the handle is 0 or the button is gone. */
    template<class W, class F> static void post(jlong handle, F work);
    /** Creates the bridge of the peer on the GUI thread; the button is made there by create(). */
    template<class F> static jlong create(JNIEnv* env, jobject self, bool toggle, F create);

    static void initialize(JNIEnv* env, jclass buttonClass);

private:
    bool toggle;
};

/** A checkable button whose check state only changes through setChecked. */
template<class B> class JavaToggled : public B {
public:
    JavaToggled() { B::setCheckable(true); }
protected:
    void nextCheckState() override {}
};

#include "core/GuiThread.h"

template<class W, class F> void JQAbstractButtonBridge::post(jlong handle, F work)
{
    JQAbstractButtonBridge* bridge = from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(W* button = qobject_cast<W*>(bridge->getWidget())) {
                work(button);
            }
        });
    }
}

template<class F> jlong JQAbstractButtonBridge::create(JNIEnv* env, jobject self, bool toggle, F create)
{
    jobject peer = env->NewGlobalRef(self);
    jlong handle = GuiThread::call<jlong>([peer, toggle, create]() {
        return (new JQAbstractButtonBridge(peer, create(), toggle))->getHandle();
    });
    env->DeleteGlobalRef(peer);
    return handle;
}

#endif
