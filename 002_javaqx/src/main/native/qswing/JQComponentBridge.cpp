#include "qswing/JQComponentBridge.h"

#include <QAction>
#include <QApplication>
#include <QContextMenuEvent>
#include <QCursor>
#include <QEnterEvent>
#include <QImage>
#include <QKeyEvent>
#include <QMetaObject>
#include <QMouseEvent>
#include <QPainter>
#include <QStyle>
#include <QWheelEvent>
#include <QWidget>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "qswing/QSwingGraphicsBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQComponent.h"

static jmethodID contextMenuTriggered, enabledChanged, focusGained, focusLost, keyPressed, keyReleased,
    keyTyped, mouseClicked, mouseDoubleClicked, mouseDragged, mouseEntered, mouseExited, mouseMoved,
    mousePressed, mouseReleased, mouseWheelMoved, paint, positionChanged, sizeChanged, styleChanged,
    visibleChanged;

static jmethodID validateMethod;

static const char* BRIDGE_PROPERTY = "QSwingBridge";

void JQComponentBridge::initializeContainer(JNIEnv* env, jclass containerClass)
{
    validateMethod = env->GetMethodID(containerClass, "validate", "()V");
}

void JQComponentBridge::initialize(JNIEnv* env, jclass c)
{
    contextMenuTriggered = env->GetMethodID(c, "_contextMenuTriggered", "(IIIIII)V");
    enabledChanged = env->GetMethodID(c, "_enabledChanged", "(Z)V");
    focusGained = env->GetMethodID(c, "_focusGained", "()V");
    focusLost = env->GetMethodID(c, "_focusLost", "()V");
    keyPressed = env->GetMethodID(c, "_keyPressed", "(IIC)V");
    keyReleased = env->GetMethodID(c, "_keyReleased", "(IIC)V");
    keyTyped = env->GetMethodID(c, "_keyTyped", "(IIC)V");
    mouseClicked = env->GetMethodID(c, "_mouseClicked", "(IIII)V");
    mouseDoubleClicked = env->GetMethodID(c, "_mouseDoubleClicked", "(IIII)V");
    mouseDragged = env->GetMethodID(c, "_mouseDragged", "(IIII)V");
    mouseEntered = env->GetMethodID(c, "_mouseEntered", "(IIII)V");
    mouseExited = env->GetMethodID(c, "_mouseExited", "(IIII)V");
    mouseMoved = env->GetMethodID(c, "_mouseMoved", "(IIII)V");
    mousePressed = env->GetMethodID(c, "_mousePressed", "(IIII)V");
    mouseReleased = env->GetMethodID(c, "_mouseReleased", "(IIII)V");
    mouseWheelMoved = env->GetMethodID(c, "_mouseWheelMoved", "(IIII)V");
    paint = env->GetMethodID(c, "_paint", "(J)V");
    positionChanged = env->GetMethodID(c, "_positionChanged", "(II)V");
    sizeChanged = env->GetMethodID(c, "_sizeChanged", "(II)V");
    styleChanged = env->GetMethodID(c, "_styleChanged", "()V");
    visibleChanged = env->GetMethodID(c, "_visibleChanged", "(Z)V");
}

JQComponentBridge::JQComponentBridge(jobject peer, QObject* object)
    : Bridge(peer), object(object), eventMask(0), destroyed(false), pressedButton(0), doubleClick(false),
      paintingDefault(false), validatePending(false), styleProperty(false), actionEnabled(true), actionVisible(true), focusPolicy(0)
{
    object->setProperty(BRIDGE_PROPERTY, QVariant::fromValue(static_cast<void*>(this)));
    object->installEventFilter(this);
    connect(object, &QObject::destroyed, this, &JQComponentBridge::releasePeer);
    if(QAction* action = getAction()) {
        actionEnabled = action->isEnabled();
        actionVisible = action->isVisible();
        connect(action, &QAction::changed, this, &JQComponentBridge::actionChanged);
    } else {
        focusPolicy = getWidget()->focusPolicy();
    }
}

JQComponentBridge::~JQComponentBridge()
{
}

JQComponentBridge* JQComponentBridge::of(const QObject* object)
{
    return object == nullptr ? nullptr : static_cast<JQComponentBridge*>(object->property(BRIDGE_PROPERTY).value<void*>());
}

QWidget* JQComponentBridge::getWidget() const
{
    return qobject_cast<QWidget*>(object.data());
}

QAction* JQComponentBridge::getAction() const
{
    return qobject_cast<QAction*>(object.data());
}

void JQComponentBridge::releasePeer()
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(peer != nullptr && env != nullptr) {
        env->DeleteGlobalRef(peer);
    }
    peer = nullptr;
}

void JQComponentBridge::setEventMask(jlong mask)
{
    const jlong mouse = 0x10 | 0x20 | 0x20000;
    bool listened = (eventMask & mouse) != 0;
    eventMask = mask;
    if(QWidget* widget = getWidget()) {
        if(mask & 0x20) {
            widget->setMouseTracking(true);
        }
        // As in AWT, the innermost component listening to the mouse gets the event, not its parents.
        if(listened != ((mask & mouse) != 0)) {
            widget->setAttribute(Qt::WA_NoMousePropagation, !listened);
        }
    }
}

void JQComponentBridge::setVisible(bool visible)
{
    if(QWidget* widget = getWidget()) {
        widget->setVisible(visible);
    } else if(QAction* action = getAction()) {
        action->setVisible(visible);
    }
}

void JQComponentBridge::setEnabled(bool enabled)
{
    if(QWidget* widget = getWidget()) {
        widget->setEnabled(enabled);
    } else if(QAction* action = getAction()) {
        action->setEnabled(enabled);
    }
}

void JQComponentBridge::setToolTip(const QString& text)
{
    if(QWidget* widget = getWidget()) {
        widget->setToolTip(text);
    } else if(QAction* action = getAction()) {
        action->setToolTip(text);
    }
}

void JQComponentBridge::setStatusTip(const QString& text)
{
    if(QWidget* widget = getWidget()) {
        widget->setStatusTip(text);
    } else if(QAction* action = getAction()) {
        action->setStatusTip(text);
    }
}

void JQComponentBridge::setWhatsThis(const QString& text)
{
    if(QWidget* widget = getWidget()) {
        widget->setWhatsThis(text);
    } else if(QAction* action = getAction()) {
        action->setWhatsThis(text);
    }
}

void JQComponentBridge::setFont(const QFont* font)
{
    if(QWidget* widget = getWidget()) {
        widget->setFont(font != nullptr ? *font : QFont());
    } else if(QAction* action = getAction()) {
        action->setFont(font != nullptr ? *font : QFont());
    }
}

QSize JQComponentBridge::getPreferredSize() const
{
    QWidget* widget = getWidget();
    if(widget == nullptr) {
        return QSize(0, 0);
    }
    return widget->sizeHint().expandedTo(widget->minimumSizeHint()).expandedTo(QSize(0, 0));
}

void JQComponentBridge::insertChild(JQComponentBridge* child, int index)
{
    QWidget* widget = getWidget();
    QWidget* childWidget = child->getWidget();
    if(widget == nullptr || childWidget == nullptr) {
        return;
    }
    // Qt hides a reparented widget; Java never shows children, so only a hide() it asked for stays.
    bool hidden = childWidget->isHidden() && childWidget->testAttribute(Qt::WA_WState_ExplicitShowHide);
    childWidget->setParent(widget);
    // As in AWT, a lower index is drawn on top: the child goes right under the one before it.
    children.removeAll(nullptr);
    index = qBound(0, index, children.size());
    if(index > 0) {
        childWidget->stackUnder(children.at(index - 1));
    }
    children.insert(index, childWidget);
    if(!hidden) {
        childWidget->show();
    }
    widget->updateGeometry();
}

void JQComponentBridge::removeChild(JQComponentBridge* child)
{
    if(QWidget* childWidget = child->getWidget()) {
        children.removeAll(childWidget);
        childWidget->setParent(nullptr);
    }
    if(QWidget* widget = getWidget()) {
        widget->updateGeometry();
    }
}

void JQComponentBridge::validate()
{
    if(QWidget* widget = getWidget()) {
        widget->updateGeometry();
    }
    if(!validatePending) {
        validatePending = true;
        QMetaObject::invokeMethod(this, [this]() {
            validatePending = false;
            callback(validateMethod);
        }, Qt::QueuedConnection);
    }
}

void JQComponentBridge::destroy()
{
    destroyed = true;
    releasePeer();
    if(!object.isNull()) {
        object->removeEventFilter(this);
        object->setProperty(BRIDGE_PROPERTY, QVariant());
        disconnect(object, nullptr, this, nullptr);
        if(QWidget* widget = getWidget()) {
            widget->hide();
        }
        object->deleteLater();
    }
    deleteLater();
}

void JQComponentBridge::paintJava(QPainter* painter)
{
    QSwingGraphicsBridge graphics(painter);
    callback(paint, reinterpret_cast<jlong>(&graphics));
}

void JQComponentBridge::paintDefault(QPainter* painter)
{
    QWidget* widget = getWidget();
    if(widget == nullptr || widget->size().isEmpty()) {
        return;
    }
    // The widget paints itself into an image through its own paint event, which the filter lets pass.
    QImage image(widget->size() * widget->devicePixelRatioF(), QImage::Format_ARGB32_Premultiplied);
    image.setDevicePixelRatio(widget->devicePixelRatioF());
    image.fill(Qt::transparent);
    paintingDefault = true;
    widget->render(&image, QPoint(), QRegion(), QWidget::RenderFlags());
    paintingDefault = false;
    painter->drawImage(0, 0, image);
}

void JQComponentBridge::setStyleSheetProperty(bool set)
{
    QWidget* widget = getWidget();
    if(widget == nullptr) {
        return;
    }
    styleProperty = set;
    QByteArray name = "QSwing_" + widget->objectName().toUtf8();
    widget->setProperty(name, set ? QVariant(true) : QVariant());
    widget->style()->unpolish(widget);
    widget->style()->polish(widget);
    widget->update();
}

void JQComponentBridge::setName(const QString& name)
{
    bool property = styleProperty;
    if(property) {
        setStyleSheetProperty(false);
    }
    object->setObjectName(name);
    if(property) {
        setStyleSheetProperty(true);
    }
}

void JQComponentBridge::setFocusable(bool focusable)
{
    if(QWidget* widget = getWidget()) {
        Qt::FocusPolicy policy = static_cast<Qt::FocusPolicy>(focusPolicy);
        widget->setFocusPolicy(!focusable ? Qt::NoFocus : policy != Qt::NoFocus ? policy : Qt::StrongFocus);
    }
}

void JQComponentBridge::actionChanged()
{
    QAction* action = getAction();
    if(action->isEnabled() != actionEnabled) {
        actionEnabled = action->isEnabled();
        callback(enabledChanged, actionEnabled);
    }
    if(action->isVisible() != actionVisible) {
        actionVisible = action->isVisible();
        callback(visibleChanged, actionVisible);
    }
}

/** The Java button code (NOBUTTON 0, BUTTON1 1 left, BUTTON2 2 middle, BUTTON3 3 right). */
static int buttonCode(Qt::MouseButton button)
{
    switch(button) {
    case Qt::LeftButton: return 1;
    case Qt::MiddleButton: return 2;
    case Qt::RightButton: return 3;
    default: return 0;
    }
}

void JQComponentBridge::mouseEvent(QWidget* widget, QEvent* event)
{
    QMouseEvent* mouse = static_cast<QMouseEvent*>(event);
    int x = mouse->pos().x(), y = mouse->pos().y();
    int modifiers = Constants::fromModifiers(mouse->modifiers(), mouse->buttons());
    int button = buttonCode(mouse->button());
    switch(event->type()) {
    case QEvent::MouseButtonPress:
    case QEvent::MouseButtonDblClick:
        if(isEventEnabled(0x10)) {
            pressedButton = button;
            doubleClick = event->type() == QEvent::MouseButtonDblClick;
            callback(mousePressed, button, x, y, modifiers);
        }
        break;
    case QEvent::MouseButtonRelease:
        if(isEventEnabled(0x10)) {
            // AWT's modifiers of a release still name the released button.
            modifiers |= Constants::fromButton(mouse->button());
            callback(mouseReleased, button, x, y, modifiers);
            if(button == pressedButton && widget->rect().contains(mouse->pos())) {
                callback(doubleClick ? mouseDoubleClicked : mouseClicked, button, x, y, modifiers);
            }
            pressedButton = 0;
        }
        break;
    default:
        if(isEventEnabled(0x20)) {
            Qt::MouseButton first = mouse->buttons() & Qt::LeftButton ? Qt::LeftButton
                : mouse->buttons() & Qt::MiddleButton ? Qt::MiddleButton
                : mouse->buttons() & Qt::RightButton ? Qt::RightButton : Qt::NoButton;
            callback(mouse->buttons() ? mouseDragged : mouseMoved, buttonCode(first), x, y, modifiers);
        }
        break;
    }
}

bool JQComponentBridge::eventFilter(QObject* watched, QEvent* event)
{
    QWidget* widget = getWidget();
    if(watched != widget || widget == nullptr || destroyed) {
        return false;
    }
    switch(event->type()) {
    case QEvent::Move:
        callback(positionChanged, (jint) widget->geometry().x(), (jint) widget->geometry().y());
        break;
    case QEvent::Resize:
        callback(sizeChanged, (jint) widget->width(), (jint) widget->height());
        break;
    case QEvent::Show:
    case QEvent::Hide:
        callback(visibleChanged, widget->isVisible());
        break;
    case QEvent::EnabledChange:
        callback(enabledChanged, widget->isEnabled());
        break;
    case QEvent::FocusIn:
        callback(focusGained);
        break;
    case QEvent::FocusOut:
        callback(focusLost);
        break;
    case QEvent::StyleChange:
    case QEvent::FontChange:
    case QEvent::PaletteChange:
        callback(styleChanged);
        break;
    case QEvent::MouseButtonPress:
    case QEvent::MouseButtonDblClick:
    case QEvent::MouseButtonRelease:
    case QEvent::MouseMove:
        mouseEvent(widget, event);
        break;
    case QEvent::Enter:
        if(isEventEnabled(0x10)) {
            QPoint pos = static_cast<QEnterEvent*>(event)->pos();
            callback(mouseEntered, 0, (jint) pos.x(), (jint) pos.y(), Constants::fromModifiers(QApplication::keyboardModifiers(), QApplication::mouseButtons()));
        }
        break;
    case QEvent::Leave:
        if(isEventEnabled(0x10)) {
            QPoint pos = widget->mapFromGlobal(QCursor::pos());
            callback(mouseExited, 0, (jint) pos.x(), (jint) pos.y(), Constants::fromModifiers(QApplication::keyboardModifiers(), QApplication::mouseButtons()));
        }
        break;
    case QEvent::Wheel:
        if(isEventEnabled(0x20000)) {
            QWheelEvent* wheel = static_cast<QWheelEvent*>(event);
            // MouseWheelEvent's order: modifiers, x, y, rotation (negative = away from the user)
            callback(mouseWheelMoved, Constants::fromModifiers(wheel->modifiers(), wheel->buttons()),
                (jint) wheel->position().x(), (jint) wheel->position().y(), (jint) (-wheel->angleDelta().y() / 120));
        }
        break;
    case QEvent::KeyPress:
    case QEvent::KeyRelease:
        if(isEventEnabled(0x8)) {
            QKeyEvent* key = static_cast<QKeyEvent*>(event);
            int modifiers = Constants::fromModifiers(key->modifiers());
            jchar keyChar = key->text().isEmpty() ? 0xFFFF : key->text().at(0).unicode();
            if(event->type() == QEvent::KeyRelease) {
                callback(keyReleased, (jint) key->key(), modifiers, keyChar);
            } else {
                callback(keyPressed, (jint) key->key(), modifiers, keyChar);
                if(!key->text().isEmpty()) {
                    callback(keyTyped, (jint) key->key(), modifiers, keyChar);
                }
            }
        }
        break;
    case QEvent::ContextMenu:
        if(isEventEnabled(0x300000)) {
            QContextMenuEvent* menu = static_cast<QContextMenuEvent*>(event);
            // ContextMenuEvent's order: reason, modifiers, x, y, globalX, globalY
            callback(contextMenuTriggered, (jint) menu->reason(), Constants::fromModifiers(menu->modifiers()),
                (jint) menu->x(), (jint) menu->y(), (jint) menu->globalX(), (jint) menu->globalY());
            return true;
        }
        break;
    case QEvent::Paint:
        if(isEventEnabled(0x2000) && !paintingDefault) {
            QPainter painter(widget);
            paintJava(&painter);
            return true;
        }
        break;
    default:
        break;
    }
    return false;
}

// JNI entry points of JQComponent

/** Runs work on the GUI thread with the bridge's widget, if the handle has a bridge with a widget. */
template<class F> static void postWidget(jlong handle, F work)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QWidget* widget = bridge->getWidget()) {
                work(widget);
            }
        });
    }
}

template<class F> static void postBridge(jlong handle, F work)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() { work(bridge); });
    }
}

static void setPaletteRole(QWidget* widget, QPalette::ColorRole role, jint argb, bool set)
{
    QPalette palette = widget->palette();
    if(set) {
        palette.setColor(role, QColor::fromRgba(static_cast<QRgb>(argb)));
    } else {
        palette.resolve(palette.resolve() & ~(1u << role));
    }
    widget->setPalette(palette);
}

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1initialize(JNIEnv* env, jclass c)
{
    JQComponentBridge::initialize(env, c);
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        QWidget* widget = new QWidget();
        widget->setAttribute(Qt::WA_StyledBackground);
        return new JQComponentBridge(peer, widget);
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1destroy(JNIEnv* env, jobject self, jlong bridge)
{
    postBridge(bridge, [](JQComponentBridge* b) { b->destroy(); });
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1getBackground(JNIEnv* env, jobject self, jlong bridge, jclass colorClass)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return nullptr;
    }
    QColor color = GuiThread::call<QColor>([b]() {
        QWidget* widget = b->getWidget();
        return widget != nullptr ? widget->palette().color(widget->backgroundRole()) : QApplication::palette().color(QPalette::Window);
    });
    return JavaClasses::newColor(env, color);
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1getForeground(JNIEnv* env, jobject self, jlong bridge, jclass colorClass)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return nullptr;
    }
    QColor color = GuiThread::call<QColor>([b]() {
        QWidget* widget = b->getWidget();
        return widget != nullptr ? widget->palette().color(widget->foregroundRole()) : QApplication::palette().color(QPalette::WindowText);
    });
    return JavaClasses::newColor(env, color);
}

JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1getCursor(JNIEnv* env, jobject self, jlong bridge)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return 0;
    }
    return GuiThread::call<jint>([b]() {
        QWidget* widget = b->getWidget();
        return widget != nullptr ? Constants::fromCursorShape(widget->cursor().shape()) : 0;
    });
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1getFont(JNIEnv* env, jobject self, jlong bridge, jclass fontClass)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return nullptr;
    }
    QFont font = GuiThread::call<QFont>([b]() {
        if(QWidget* widget = b->getWidget()) {
            return widget->font();
        }
        QAction* action = b->getAction();
        return action != nullptr ? action->font() : QApplication::font();
    });
    return JavaClasses::newFont(env, font);
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1getPreferredSize(JNIEnv* env, jobject self, jlong bridge)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return nullptr;
    }
    QSize size = GuiThread::call<QSize>([b]() { return b->getPreferredSize(); });
    return JavaClasses::newDimension(env, qMax(size.width(), 0), qMax(size.height(), 0));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1paintComponent(JNIEnv* env, jobject self, jlong bridge, jlong graphics)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b != nullptr && graphics != 0) {
        QSwingGraphicsBridge* g = reinterpret_cast<QSwingGraphicsBridge*>(graphics);
        GuiThread::wait([b, g]() { b->paintDefault(g->getPainter()); });
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1polish(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) {
        w->style()->unpolish(w);
        w->style()->polish(w);
        w->update();
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1removeStyleSheetProperties(JNIEnv* env, jobject self, jlong bridge)
{
    postBridge(bridge, [](JQComponentBridge* b) { b->setStyleSheetProperty(false); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setStyleSheetProperties(JNIEnv* env, jobject self, jlong bridge)
{
    postBridge(bridge, [](JQComponentBridge* b) { b->setStyleSheetProperty(true); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1repaint__JIIII(JNIEnv* env, jobject self, jlong bridge, jint x, jint y, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->repaint(x, y, width, height); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1repaint__J(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) { w->repaint(); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1update__JIIII(JNIEnv* env, jobject self, jlong bridge, jint x, jint y, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->update(x, y, width, height); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1update__J(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) { w->update(); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1requestFocus(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) { w->setFocus(Qt::OtherFocusReason); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setBackground(JNIEnv* env, jobject self, jlong bridge, jint rgba)
{
    postWidget(bridge, [rgba](QWidget* w) { setPaletteRole(w, w->backgroundRole(), rgba, true); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setNullBackground(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) {
        setPaletteRole(w, w->backgroundRole(), 0, false);
        w->setAutoFillBackground(false);
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setForeground(JNIEnv* env, jobject self, jlong bridge, jint rgba)
{
    postWidget(bridge, [rgba](QWidget* w) { setPaletteRole(w, w->foregroundRole(), rgba, true); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setNullForeground(JNIEnv* env, jobject self, jlong bridge)
{
    postWidget(bridge, [](QWidget* w) { setPaletteRole(w, w->foregroundRole(), 0, false); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setOpaque(JNIEnv* env, jobject self, jlong bridge, jboolean opaque)
{
    postWidget(bridge, [opaque](QWidget* w) { w->setAutoFillBackground(opaque); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setBounds(JNIEnv* env, jobject self, jlong bridge, jint x, jint y, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->setGeometry(x, y, width, height); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setLocation(JNIEnv* env, jobject self, jlong bridge, jint x, jint y)
{
    postWidget(bridge, [=](QWidget* w) { w->move(x, y); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setSize(JNIEnv* env, jobject self, jlong bridge, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->resize(width, height); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setComponentOrientation(JNIEnv* env, jobject self, jlong bridge, jint orientation)
{
    // ComponentOrientation.value: LEFT_TO_RIGHT 0, RIGHT_TO_LEFT 1 as Qt::LayoutDirection; UNKNOWN 2
    postWidget(bridge, [orientation](QWidget* w) {
        if(orientation == Qt::LeftToRight || orientation == Qt::RightToLeft) {
            w->setLayoutDirection(static_cast<Qt::LayoutDirection>(orientation));
        } else {
            w->unsetLayoutDirection();
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setCursor(JNIEnv* env, jobject self, jlong bridge, jint cursor)
{
    postWidget(bridge, [cursor](QWidget* w) {
        if(cursor == -1) {
            w->unsetCursor();
        } else {
            w->setCursor(Constants::toCursorShape(cursor));
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setEnabled(JNIEnv* env, jobject self, jlong bridge, jboolean enabled)
{
    postBridge(bridge, [enabled](JQComponentBridge* b) { b->setEnabled(enabled); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setEnabledEvents(JNIEnv* env, jobject self, jlong bridge, jlong eventMask)
{
    postBridge(bridge, [eventMask](JQComponentBridge* b) { b->setEventMask(eventMask); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setFixedSize(JNIEnv* env, jobject self, jlong bridge, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) {
        if(width == 0 && height == 0) {
            w->setMinimumSize(0, 0);
            w->setMaximumSize(QWIDGETSIZE_MAX, QWIDGETSIZE_MAX);
        } else {
            w->setFixedSize(width, height);
        }
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setFocusable(JNIEnv* env, jobject self, jlong bridge, jboolean focusable)
{
    postBridge(bridge, [focusable](JQComponentBridge* b) { b->setFocusable(focusable); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setFont(JNIEnv* env, jobject self, jlong bridge, jobject font)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b == nullptr) {
        return;
    }
    QFont* qfont = JavaClasses::toQFont(env, font);
    bool set = qfont != nullptr;
    QFont copy = set ? *qfont : QFont();
    GuiThread::post(b, [b, set, copy]() { b->setFont(set ? &copy : nullptr); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setMaximumSize(JNIEnv* env, jobject self, jlong bridge, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->setMaximumSize(qMin(width, QWIDGETSIZE_MAX), qMin(height, QWIDGETSIZE_MAX)); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setMinimumSize(JNIEnv* env, jobject self, jlong bridge, jint width, jint height)
{
    postWidget(bridge, [=](QWidget* w) { w->setMinimumSize(width, height); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setName(JNIEnv* env, jobject self, jlong bridge, jstring name)
{
    QString text = QStringAdapter::toQString(env, name);
    postBridge(bridge, [text](JQComponentBridge* b) { b->setName(text); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setStatusTipText(JNIEnv* env, jobject self, jlong bridge, jstring text)
{
    QString tip = QStringAdapter::toQString(env, text);
    postBridge(bridge, [tip](JQComponentBridge* b) { b->setStatusTip(tip); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setToolTipText(JNIEnv* env, jobject self, jlong bridge, jstring text)
{
    QString tip = QStringAdapter::toQString(env, text);
    postBridge(bridge, [tip](JQComponentBridge* b) { b->setToolTip(tip); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setWhatsThisText(JNIEnv* env, jobject self, jlong bridge, jstring text)
{
    QString tip = QStringAdapter::toQString(env, text);
    postBridge(bridge, [tip](JQComponentBridge* b) { b->setWhatsThis(tip); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setStyleSheet(JNIEnv* env, jobject self, jlong bridge, jstring styleSheet)
{
    QString text = QStringAdapter::toQString(env, styleSheet);
    postWidget(bridge, [text](QWidget* w) { w->setStyleSheet(text); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setUpdatesEnabled(JNIEnv* env, jobject self, jlong bridge, jboolean updatesEnabled)
{
    postWidget(bridge, [updatesEnabled](QWidget* w) { w->setUpdatesEnabled(updatesEnabled); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1setVisible(JNIEnv* env, jobject self, jlong bridge, jboolean visible)
{
    postBridge(bridge, [visible](JQComponentBridge* b) { b->setVisible(visible); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQComponent__1showWindow(JNIEnv* env, jobject self, jlong bridge)
{
    postBridge(bridge, [](JQComponentBridge* b) { b->setVisible(true); });
}

}
