#include "qswing/JQSplitPaneBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQSplitPane.h"

#include <QSplitter>
#include <QSplitterHandle>

#include "core/Constants.h"
#include "core/GuiThread.h"

static jmethodID dividerLocationChanged;

/** A QSplitter whose handles report their moves, and that applies a waiting location once laid out. */
class SplitPaneSplitter : public QSplitter {
public:
    using QSplitter::moveSplitter;
    QPointer<JQSplitPaneBridge> bridge;

protected:
    class Handle : public QSplitterHandle {
    public:
        Handle(Qt::Orientation orientation, SplitPaneSplitter* splitter) : QSplitterHandle(orientation, splitter) {}
    protected:
        void moveEvent(QMoveEvent* event) override
        {
            QSplitterHandle::moveEvent(event);
            if(SplitPaneSplitter* s = static_cast<SplitPaneSplitter*>(splitter()); s->bridge) {
                s->bridge->reportDividerLocation();
            }
        }
    };

    QSplitterHandle* createHandle() override { return new Handle(orientation(), this); }
    void resizeEvent(QResizeEvent* event) override
    {
        QSplitter::resizeEvent(event);
        if(bridge) {
            bridge->applyDividerLocation();
        }
    }
};

JQSplitPaneBridge::JQSplitPaneBridge(jobject peer)
    : JQComponentBridge(peer, new SplitPaneSplitter()), resizeWeight(0.0), pendingLocation(-1), location(-1)
{
    static_cast<SplitPaneSplitter*>(getSplitter())->bridge = this;
    getSplitter()->setOpaqueResize(true);
    getSplitter()->setChildrenCollapsible(false);
}

QSplitter* JQSplitPaneBridge::getSplitter() const
{
    return static_cast<QSplitter*>(getWidget());
}

void JQSplitPaneBridge::setComponent(int slot, JQComponentBridge* component)
{
    QSplitter* splitter = getSplitter();
    if(splitter == nullptr) {
        return;
    }
    if(components[slot] != nullptr && components[slot]->parentWidget() == splitter) {
        components[slot]->setParent(nullptr);
    }
    components[slot] = component != nullptr ? component->getWidget() : nullptr;
    if(components[slot] != nullptr) {
        splitter->insertWidget(slot == 0 ? 0 : splitter->count(), components[slot]);
    }
    setResizeWeight(resizeWeight);
}

void JQSplitPaneBridge::setDividerLocation(int location)
{
    pendingLocation = location;
    if(getSplitter() != nullptr && getSplitter()->isVisible()) {
        applyDividerLocation();
    }
}

void JQSplitPaneBridge::setOrientation(int orientation)
{
    if(QSplitter* splitter = getSplitter()) {
        splitter->setOrientation(Constants::toOrientation(orientation));
    }
}

void JQSplitPaneBridge::setResizeWeight(double weight)
{
    resizeWeight = weight;
    QSplitter* splitter = getSplitter();
    for(int slot = 0; splitter != nullptr && slot < 2; slot++) {
        int index = splitter->indexOf(components[slot]);
        if(index >= 0) {
            splitter->setStretchFactor(index, qRound((slot == 0 ? weight : 1.0 - weight) * 100));
        }
    }
}

void JQSplitPaneBridge::applyDividerLocation()
{
    SplitPaneSplitter* splitter = static_cast<SplitPaneSplitter*>(getSplitter());
    if(splitter != nullptr && splitter->count() == 2 && pendingLocation >= 0) {
        int pending = pendingLocation;
        pendingLocation = -1;
        splitter->moveSplitter(pending, 1);
    }
    reportDividerLocation();
}

void JQSplitPaneBridge::reportDividerLocation()
{
    QSplitter* splitter = getSplitter();
    if(splitter == nullptr || splitter->count() < 2) {
        return;
    }
    QPoint position = splitter->handle(1)->pos();
    int current = splitter->orientation() == Qt::Horizontal ? position.x() : position.y();
    if(current != location) {
        location = current;
        callback(dividerLocationChanged, (jint) current);
    }
}

void JQSplitPaneBridge::initialize(JNIEnv* env, jclass splitPaneClass)
{
    dividerLocationChanged = env->GetMethodID(splitPaneClass, "_dividerLocationChanged", "(I)V");
}

/** Runs work with the splitter of a live bridge on the GUI thread, queued when off it. */
template<class F> static void post(jlong bridge, F work)
{
    if(JQSplitPaneBridge* b = Bridge::as<JQSplitPaneBridge>(bridge)) {
        GuiThread::post(b, [b, work]() { if(QSplitter* splitter = b->getSplitter()) work(b, splitter); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1initialize(JNIEnv* env, jclass cls)
{
    JQSplitPaneBridge::initialize(env, cls);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQSplitPaneBridge(peer); });
}

extern "C" JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1getDividerSize(JNIEnv*, jobject, jlong bridge)
{
    JQSplitPaneBridge* b = Bridge::as<JQSplitPaneBridge>(bridge);
    return b == nullptr ? 0 : GuiThread::call<jint>([b]() { return b->getSplitter() ? b->getSplitter()->handleWidth() : 0; });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setContinuousLayout(JNIEnv*, jobject, jlong bridge, jboolean value)
{
    post(bridge, [value](JQSplitPaneBridge*, QSplitter* splitter) { splitter->setOpaqueResize(value); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setDividerLocation(JNIEnv*, jobject, jlong bridge, jint location)
{
    post(bridge, [location](JQSplitPaneBridge* b, QSplitter*) { b->setDividerLocation(location); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setDividerSize(JNIEnv*, jobject, jlong bridge, jint size)
{
    post(bridge, [size](JQSplitPaneBridge*, QSplitter* splitter) { splitter->setHandleWidth(size); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setLeftComponent(JNIEnv*, jobject, jlong bridge, jlong left)
{
    JQComponentBridge* c = JQComponentBridge::from(left);
    post(bridge, [c](JQSplitPaneBridge* b, QSplitter*) { b->setComponent(0, c); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setRightComponent(JNIEnv*, jobject, jlong bridge, jlong right)
{
    JQComponentBridge* c = JQComponentBridge::from(right);
    post(bridge, [c](JQSplitPaneBridge* b, QSplitter*) { b->setComponent(1, c); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setOneTouchExpandable(JNIEnv*, jobject, jlong bridge, jboolean value)
{
    post(bridge, [value](JQSplitPaneBridge*, QSplitter* splitter) { splitter->setChildrenCollapsible(value); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setOrientation(JNIEnv*, jobject, jlong bridge, jint orientation)
{
    post(bridge, [orientation](JQSplitPaneBridge* b, QSplitter*) { b->setOrientation(orientation); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSplitPane__1setResizeWeight(JNIEnv*, jobject, jlong bridge, jdouble weight)
{
    post(bridge, [weight](JQSplitPaneBridge* b, QSplitter*) { b->setResizeWeight(weight); });
}
