#include "qswing/JQDesktopPaneBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQDesktopPane.h"

#include <QMdiArea>
#include <QMdiSubWindow>

#include "core/GuiThread.h"
#include "qswing/JQInternalFrameBridge.h"

static jmethodID activeComponentChanged;

JQDesktopPaneBridge::JQDesktopPaneBridge(jobject peer)
    : JQContainerBridge(peer, new QMdiArea())
{
    connect(getMdiArea(), &QMdiArea::subWindowActivated, this, [this](QMdiSubWindow* window) {
        JQComponentBridge* frame = JQComponentBridge::of(window);
        callback(activeComponentChanged, frame != nullptr ? frame->getPeer() : nullptr);
    });
}

QMdiArea* JQDesktopPaneBridge::getMdiArea() const
{
    return static_cast<QMdiArea*>(getWidget());
}

QMdiSubWindow* JQDesktopPaneBridge::subWindowOf(JQComponentBridge* frame)
{
    JQInternalFrameBridge* bridge = dynamic_cast<JQInternalFrameBridge*>(frame);
    return bridge != nullptr ? bridge->getSubWindow() : nullptr;
}

void JQDesktopPaneBridge::insertChild(JQComponentBridge* child, int index)
{
    QMdiSubWindow* window = subWindowOf(child);
    if(getMdiArea() == nullptr || window == nullptr) {
        return;
    }
    bool hidden = window->isHidden() && window->testAttribute(Qt::WA_WState_ExplicitShowHide);
    // a visible area places a new sub-window itself: keep the location Java gave the frame
    bool moved = window->testAttribute(Qt::WA_Moved);
    QPoint location = window->pos();
    getMdiArea()->addSubWindow(window);
    if(moved) {
        window->move(location);
    }
    if(!hidden) {
        window->show();
        getMdiArea()->setActiveSubWindow(window);
    }
}

void JQDesktopPaneBridge::removeChild(JQComponentBridge* child)
{
    if(QMdiSubWindow* window = subWindowOf(child); window != nullptr && getMdiArea() != nullptr) {
        getMdiArea()->removeSubWindow(window);
    }
}

void JQDesktopPaneBridge::initialize(JNIEnv* env, jclass desktopPaneClass)
{
    activeComponentChanged = env->GetMethodID(desktopPaneClass, "_activeComponentChanged", "(Lyu/ac/bg/etf/javaqx/qswing/JQComponent;)V");
}

/** Runs work with the MDI area of a live bridge on the GUI thread, queued when off it. */
template<class F> static void post(jlong bridge, F work)
{
    if(JQDesktopPaneBridge* b = Bridge::as<JQDesktopPaneBridge>(bridge)) {
        GuiThread::post(b, [b, work]() { if(QMdiArea* area = b->getMdiArea()) work(b, area); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1initialize(JNIEnv* env, jclass cls)
{
    JQDesktopPaneBridge::initialize(env, cls);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQDesktopPaneBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1insertChild(JNIEnv*, jobject, jlong parent, jlong child, jint index)
{
    JQComponentBridge* c = JQComponentBridge::from(child);
    post(parent, [c, index](JQDesktopPaneBridge* b, QMdiArea*) { b->insertChild(c, index); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1removeChild(JNIEnv*, jobject, jlong parent, jlong child)
{
    JQComponentBridge* c = JQComponentBridge::from(child);
    post(parent, [c](JQDesktopPaneBridge* b, QMdiArea*) { b->removeChild(c); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1cascadeComponents(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->cascadeSubWindows(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1tileComponents(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->tileSubWindows(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1closeAllComponents(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->closeAllSubWindows(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1closeCurrentComponent(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->closeActiveSubWindow(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1selectNextComponent(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->activateNextSubWindow(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1selectPreviousComponent(JNIEnv*, jobject, jlong bridge)
{
    post(bridge, [](JQDesktopPaneBridge*, QMdiArea* area) { area->activatePreviousSubWindow(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktopPane__1setCurrentComponent(JNIEnv*, jobject, jlong bridge, jlong component)
{
    JQComponentBridge* c = JQComponentBridge::from(component);
    post(bridge, [c](JQDesktopPaneBridge*, QMdiArea* area) { area->setActiveSubWindow(JQDesktopPaneBridge::subWindowOf(c)); });
}
