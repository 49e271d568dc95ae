#ifndef JAVAQX_JQCOMPONENTBRIDGE_H
#define JAVAQX_JQCOMPONENTBRIDGE_H

#include <QList>
#include <QPointer>
#include <QSize>
#include <QString>

#include "core/Bridge.h"

class QAction;
class QEvent;
class QFont;
class QPainter;
class QWidget;

/**
 * Bridge of JQComponent, the base of every component bridge. It holds the component's Qt object,
 * a QWidget or (menu items, separators in menus) a QAction, in a QPointer, since Qt may delete it
 * first. For a widget, an event filter turns Qt's events into JQComponent's callbacks: geometry,
 * visibility, enabled state, focus and style always; mouse, key, wheel, paint and context menu as
 * the event mask asks. Subclass bridges add the signals of their own widgets.
 */
class JQComponentBridge : public Bridge {
    Q_OBJECT
public:
    /** object: the QWidget or QAction; its events are watched from here on. */
    JQComponentBridge(jobject peer, QObject* object);
    ~JQComponentBridge() override;

    /** The component bridge of a handle; null for 0. */
    static JQComponentBridge* from(jlong handle) { return Bridge::as<JQComponentBridge>(handle); }
    /** The bridge watching a Qt object; null if it has none. */
    static JQComponentBridge* of(const QObject* object);

    QObject* getObject() const { return object.data(); }
    /** The widget, or null when the component is an action or its widget is gone. */
    QWidget* getWidget() const;
    /** The action, or null when the component is a widget. */
    QAction* getAction() const;

    jlong getEventMask() const { return eventMask; }
    /** True if every bit of bits is set in the event mask. */
    bool isEventEnabled(jlong bits) const { return (eventMask & bits) == bits; }
    virtual void setEventMask(jlong mask);

    // JQComponent natives that act differently on actions and some widgets
    virtual void setVisible(bool visible);
    virtual void setEnabled(bool enabled);
    virtual void setToolTip(const QString& text);
    virtual void setStatusTip(const QString& text);
    virtual void setWhatsThis(const QString& text);
    /** null: back to the inherited font. */
    virtual void setFont(const QFont* font);
    virtual QSize getPreferredSize() const;

    // JQContainer natives, for every container bridge; by default the child widget is reparented
    virtual void insertChild(JQComponentBridge* child, int index);
    virtual void removeChild(JQComponentBridge* child);
    /** _validate: calls the Java container's validate() later on the GUI thread, once per burst. */
    void validate();

    /** _destroy: stops all callbacks, deletes the Qt object and, later, this bridge. */
    virtual void destroy();

    /** Calls the peer's _paint with a QSwingGraphics handle over the painter. */
    void paintJava(QPainter* painter);
    /** _paintComponent: the widget's own Qt painting, into the painter of a Java _paint. */
    void paintDefault(QPainter* painter);
    /** _setStyleSheetProperties / _removeStyleSheetProperties; setName keeps the property in sync. */
    void setStyleSheetProperty(bool set);
    void setName(const QString& name);
    /** _setFocusable: the widget's own focus policy (StrongFocus if it had none), or none. */
    void setFocusable(bool focusable);

    /** Caches JQComponent's callback IDs (JQComponent._initialize). */
    static void initialize(JNIEnv* env, jclass componentClass);
    /** Caches JQContainer.validate() (JQContainer._initialize). */
    static void initializeContainer(JNIEnv* env, jclass containerClass);

protected:
    bool eventFilter(QObject* watched, QEvent* event) override;

    /** Releases the peer: no more callbacks (the widget died or _destroy ran). */
    void releasePeer();

    QPointer<QObject> object;
    jlong eventMask;
    bool destroyed;

private:
    void mouseEvent(QWidget* widget, QEvent* event);
    void actionChanged();

    int pressedButton;       // Java button code of the press a click may follow, 0 for none
    bool doubleClick;        // that press was a double click
    bool paintingDefault;    // paintDefault runs the widget's own paint event
    bool validatePending;    // a validate() call is queued
    bool styleProperty;      // the QSwing_<name> property is set
    bool actionEnabled, actionVisible;
    int focusPolicy;         // the widget's focus policy when created
    QList<QPointer<QWidget>> children;  // inserted child widgets in Java order
};

#endif
