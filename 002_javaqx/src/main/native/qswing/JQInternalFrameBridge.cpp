#include "qswing/JQInternalFrameBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQInternalFrame.h"

#include <QEvent>
#include <QMdiSubWindow>

#include "core/GuiThread.h"

static jmethodID getLayoutPreferredSizeMethod, sizeChanged, dimensionGetWidth, dimensionGetHeight;

/** The content widget: its size hint is Java's layout size. */
class InternalFrameContent : public QWidget {
public:
    explicit InternalFrameContent(JQInternalFrameBridge* bridge) : bridge(bridge) {}
    QSize sizeHint() const override { return bridge ? bridge->getLayoutPreferredSize() : QSize(); }

private:
    QPointer<JQInternalFrameBridge> bridge;
};

JQInternalFrameBridge::JQInternalFrameBridge(jobject peer)
    : JQWindowBridge(peer, new QMdiSubWindow()), askingLayout(true)
{
    content = new InternalFrameContent(this);
    content->installEventFilter(this);
    getSubWindow()->setWidget(content);
    askingLayout = false;  // no callbacks from _create
}

QMdiSubWindow* JQInternalFrameBridge::getSubWindow() const
{
    return static_cast<QMdiSubWindow*>(getWidget());
}

void JQInternalFrameBridge::insertChild(JQComponentBridge* child, int index)
{
    QWidget* widget = child != nullptr ? child->getWidget() : nullptr;
    if(content == nullptr || widget == nullptr) {
        return;
    }
    bool hidden = widget->isHidden() && widget->testAttribute(Qt::WA_WState_ExplicitShowHide);
    widget->setParent(content);
    if(!hidden) {
        widget->show();
    }
}

QSize JQInternalFrameBridge::getLayoutPreferredSize()
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(askingLayout || env == nullptr) {
        return QSize();
    }
    askingLayout = true;
    jobject size = callbackResult<jobject>(getLayoutPreferredSizeMethod);
    askingLayout = false;
    if(size == nullptr) {
        return QSize();
    }
    QSize result(JNIObject(env, size).callMethod<jint>(dimensionGetWidth), JNIObject(env, size).callMethod<jint>(dimensionGetHeight));
    env->DeleteLocalRef(size);
    return result;
}

bool JQInternalFrameBridge::eventFilter(QObject* watched, QEvent* event)
{
    if(event->type() == QEvent::Resize) {
        if(watched == content) {
            callback(sizeChanged, (jint) content->width(), (jint) content->height());
        }
        return false;
    }
    return JQWindowBridge::eventFilter(watched, event);
}

void JQInternalFrameBridge::initialize(JNIEnv* env, jclass internalFrameClass)
{
    getLayoutPreferredSizeMethod = env->GetMethodID(internalFrameClass, "_getLayoutPreferredSize", "()Lyu/ac/bg/etf/javaqx/qswing/graphics/Dimension;");
    sizeChanged = env->GetMethodID(internalFrameClass, "_sizeChanged", "(II)V");
    jclass dimension = env->FindClass("yu/ac/bg/etf/javaqx/qswing/graphics/Dimension");
    dimensionGetWidth = env->GetMethodID(dimension, "getWidth", "()I");
    dimensionGetHeight = env->GetMethodID(dimension, "getHeight", "()I");
    env->DeleteLocalRef(dimension);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQInternalFrame__1initialize(JNIEnv* env, jclass cls)
{
    JQInternalFrameBridge::initialize(env, cls);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQInternalFrame__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQInternalFrameBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQInternalFrame__1insertChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    JQInternalFrameBridge* b = Bridge::as<JQInternalFrameBridge>(bridge);
    JQComponentBridge* c = JQComponentBridge::from(child);
    if(b != nullptr) {
        GuiThread::post(b, [b, c, index]() { b->insertChild(c, index); });
    }
}
