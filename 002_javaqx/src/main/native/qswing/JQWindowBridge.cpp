#include "qswing/JQWindowBridge.h"

#include <QApplication>
#include <QCloseEvent>
#include <QIcon>
#include <QImage>
#include <QPixmap>
#include <QScreen>
#include <QWidget>
#include <QWindowStateChangeEvent>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQWindow.h"

static jmethodID windowActivated, windowClosed, windowClosing, windowDeactivated, windowGainedFocus,
    windowLostFocus, windowOpened, windowStateChanged;
static jclass windowClass;

void JQWindowBridge::initialize(JNIEnv* env, jclass c)
{
    windowClass = static_cast<jclass>(env->NewGlobalRef(c));
    windowActivated = env->GetMethodID(c, "_windowActivated", "()V");
    windowClosed = env->GetMethodID(c, "_windowClosed", "()V");
    windowClosing = env->GetMethodID(c, "_windowClosing", "()V");
    windowDeactivated = env->GetMethodID(c, "_windowDeactivated", "()V");
    windowGainedFocus = env->GetMethodID(c, "_windowGainedFocus", "()V");
    windowLostFocus = env->GetMethodID(c, "_windowLostFocus", "()V");
    windowOpened = env->GetMethodID(c, "_windowOpened", "()V");
    windowStateChanged = env->GetMethodID(c, "_windowStateChanged", "(II)V");
}

JQWindowBridge::JQWindowBridge(jobject peer, QWidget* widget)
    : JQContainerBridge(peer, widget), acceptClose(true), opened(false)
{
}

void JQWindowBridge::setWindowFlags(Qt::WindowFlags flags)
{
    if(QWidget* widget = getWidget()) {
        bool visible = widget->isVisible();
        widget->setWindowFlags(flags);
        if(visible) {
            widget->show();
        }
    }
}

void JQWindowBridge::destroy()
{
    if(!destroyed && isEventEnabled(0x40)) {
        callback(windowClosed);
    }
    JQContainerBridge::destroy();
}

bool JQWindowBridge::eventFilter(QObject* watched, QEvent* event)
{
    if(watched != getWidget() || destroyed) {
        return false;
    }
    if(event->type() == QEvent::Close) {
        callback(windowClosing);
        if(!acceptClose) {
            event->ignore();
            return true;
        }
        return false;
    }
    bool result = JQContainerBridge::eventFilter(watched, event);
    if(!isEventEnabled(0x40) || destroyed) {
        if(event->type() == QEvent::Show) {
            opened = true;
        }
        return result;
    }
    switch(event->type()) {
    case QEvent::Show:
        if(!opened) {
            opened = true;
            callback(windowOpened);
        }
        break;
    case QEvent::WindowActivate:
        callback(windowActivated);
        callback(windowGainedFocus);
        break;
    case QEvent::WindowDeactivate:
        callback(windowLostFocus);
        callback(windowDeactivated);
        break;
    case QEvent::WindowStateChange:
        callback(windowStateChanged, (jint) Constants::fromWindowState(static_cast<QWindowStateChangeEvent*>(event)->oldState()),
            (jint) Constants::fromWindowState(getWidget()->windowState()));
        break;
    default:
        break;
    }
    return result;
}

template<class F> static void postWindow(jlong handle, F work)
{
    JQWindowBridge* bridge = JQWindowBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QWidget* widget = bridge->getWidget()) {
                work(bridge, widget);
            }
        });
    }
}

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1initialize(JNIEnv* env, jclass c)
{
    JQWindowBridge::initialize(env, c);
}

JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1opacitySupported(JNIEnv* env, jclass c)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1alwaysOnTopSupported(JNIEnv* env, jclass c)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1fullScreenSupported(JNIEnv* env, jclass c)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1windowShapeSupported(JNIEnv* env, jclass c)
{
    return JNI_TRUE;
}

JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1getWindows(JNIEnv* env, jclass c)
{
    QList<jobject> peers;
    GuiThread::wait([&peers]() {
        for(QWidget* widget : QApplication::topLevelWidgets()) {
            JQComponentBridge* bridge = JQComponentBridge::of(widget);
            if(dynamic_cast<JQWindowBridge*>(bridge) != nullptr && bridge->getPeer() != nullptr) {
                peers.append(bridge->getPeer());
            }
        }
    });
    jobjectArray array = env->NewObjectArray(peers.size(), windowClass, nullptr);
    for(int i = 0; i < peers.size(); i++) {
        env->SetObjectArrayElement(array, i, peers[i]);
    }
    return array;
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1getActiveWindow(JNIEnv* env, jclass c)
{
    jobject peer = GuiThread::call<jobject>([]() {
        JQComponentBridge* bridge = JQComponentBridge::of(QApplication::activeWindow());
        return dynamic_cast<JQWindowBridge*>(bridge) != nullptr ? bridge->getPeer() : nullptr;
    });
    return peer != nullptr ? env->NewLocalRef(peer) : nullptr;
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setWindowOwner(JNIEnv* env, jclass c, jlong bridge, jlong cbridge)
{
    JQComponentBridge* owner = JQComponentBridge::from(cbridge);
    postWindow(bridge, [owner](JQWindowBridge*, QWidget* w) {
        bool visible = w->isVisible();
        w->setParent(owner != nullptr ? owner->getWidget() : nullptr, w->windowFlags());
        if(visible) {
            w->show();
        }
    });
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QWidget>* widget = new JavaSized<QWidget>(nullptr, Qt::Dialog);
        widget->setAttribute(Qt::WA_StyledBackground);
        JQWindowBridge* bridge = new JQWindowBridge(peer, widget);
        widget->bridge = bridge;
        return bridge;
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setAlwaysOnTop(JNIEnv* env, jobject self, jlong bridge, jboolean ontop)
{
    postWindow(bridge, [ontop](JQWindowBridge* b, QWidget* w) {
        b->setWindowFlags(ontop ? w->windowFlags() | Qt::WindowStaysOnTopHint : w->windowFlags() & ~Qt::WindowStaysOnTopHint);
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setOpacity(JNIEnv* env, jobject self, jlong bridge, jdouble opacity)
{
    postWindow(bridge, [opacity](JQWindowBridge*, QWidget* w) { w->setWindowOpacity(opacity); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setIconImage__J_3BI(JNIEnv* env, jobject self, jlong bridge, jbyteArray pixels, jint length)
{
    QImage image;
    if(pixels != nullptr) {
        jbyte* bytes = env->GetByteArrayElements(pixels, nullptr);
        image = QImage::fromData(reinterpret_cast<const uchar*>(bytes), length);
        env->ReleaseByteArrayElements(pixels, bytes, JNI_ABORT);
    }
    postWindow(bridge, [image](JQWindowBridge*, QWidget* w) { w->setWindowIcon(QIcon(QPixmap::fromImage(image))); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setIconImage__JJ(JNIEnv* env, jobject self, jlong bridge, jlong image)
{
    // A QSwingImage's pointer is a QImage*; Java holds it only for this call, so it is copied here.
    QImage copy = image != 0 ? *reinterpret_cast<QImage*>(image) : QImage();
    postWindow(bridge, [copy](JQWindowBridge*, QWidget* w) {
        w->setWindowIcon(copy.isNull() ? QIcon() : QIcon(QPixmap::fromImage(copy)));
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setBorderDecoration(JNIEnv* env, jobject self, jlong bridge, jint decoration)
{
    postWindow(bridge, [decoration](JQWindowBridge* b, QWidget* w) {
        b->setWindowFlags((w->windowFlags() & Qt::WindowType_Mask) | Qt::CustomizeWindowHint | Qt::WindowFlags(decoration));
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setTitle(JNIEnv* env, jobject self, jlong bridge, jstring title)
{
    QString text = QStringAdapter::toQString(env, title);
    postWindow(bridge, [text](JQWindowBridge*, QWidget* w) { w->setWindowTitle(text); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setLocationRelativeTo(JNIEnv* env, jobject self, jlong bridge, jlong cbridge)
{
    JQComponentBridge* other = JQComponentBridge::from(cbridge);
    postWindow(bridge, [other](JQWindowBridge*, QWidget* w) {
        QWidget* over = other != nullptr ? other->getWidget() : nullptr;
        QRect area = over != nullptr ? over->frameGeometry() : w->screen()->availableGeometry();
        w->move(area.center() - QPoint(w->width() / 2, w->height() / 2));
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setAcceptClose(JNIEnv* env, jobject self, jlong bridge, jboolean accept)
{
    postWindow(bridge, [accept](JQWindowBridge* b, QWidget*) { b->setAcceptClose(accept); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setModality(JNIEnv* env, jobject self, jlong bridge, jint modality)
{
    postWindow(bridge, [modality](JQWindowBridge*, QWidget* w) { w->setWindowModality(static_cast<Qt::WindowModality>(modality)); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setState(JNIEnv* env, jobject self, jlong bridge, jint state)
{
    postWindow(bridge, [state](JQWindowBridge*, QWidget* w) { w->setWindowState(Constants::toWindowState(state)); });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1setWindowType(JNIEnv* env, jobject self, jlong bridge, jint type)
{
    postWindow(bridge, [type](JQWindowBridge* b, QWidget* w) {
        b->setWindowFlags((w->windowFlags() & ~Qt::WindowType_Mask) | Qt::WindowFlags(type));
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1toFront(JNIEnv* env, jobject self, jlong bridge)
{
    postWindow(bridge, [](JQWindowBridge*, QWidget* w) {
        w->raise();
        w->activateWindow();
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQWindow__1toBack(JNIEnv* env, jobject self, jlong bridge)
{
    postWindow(bridge, [](JQWindowBridge*, QWidget* w) { w->lower(); });
}

}
