#include "qswing/JQScrollBarBridge.h"

#include <functional>
#include <QScrollBar>

#include "yu_ac_bg_etf_javaqx_qswing_JQScrollBar.h"
#include "core/Constants.h"
#include "core/GuiThread.h"

static jmethodID valueChangedMethod;
static jmethodID valueIsAdjustingMethod;

JQScrollBarBridge::JQScrollBarBridge(jobject peer)
    : JQComponentBridge(peer, new QScrollBar(Qt::Vertical))
{
    QScrollBar* scrollBar = getScrollBar();
    scrollBar->setRange(0, 100);
    connect(scrollBar, &QScrollBar::valueChanged, this, [this](int value) { callback(valueChangedMethod, jint(value)); });
    connect(scrollBar, &QScrollBar::sliderPressed, this, [this]() { callback(valueIsAdjustingMethod, true); });
    connect(scrollBar, &QScrollBar::sliderReleased, this, [this]() { callback(valueIsAdjustingMethod, false); });
}

QScrollBar* JQScrollBarBridge::getScrollBar() const
{
    return qobject_cast<QScrollBar*>(getWidget());
}

void JQScrollBarBridge::initialize(JNIEnv* env, jclass scrollBarClass)
{
    valueChangedMethod = env->GetMethodID(scrollBarClass, "_valueChanged", "(I)V");
    valueIsAdjustingMethod = env->GetMethodID(scrollBarClass, "_valueIsAdjusting", "(Z)V");
}

/** Runs work on the GUI thread on the scroll bar of the handle; nothing for 0 or a deleted one. */
static void post(jlong handle, std::function<void(QScrollBar*)> work)
{
    JQScrollBarBridge* bridge = Bridge::as<JQScrollBarBridge>(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QScrollBar* scrollBar = bridge->getScrollBar()) {
                work(scrollBar);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1initialize(JNIEnv* env, jclass scrollBarClass)
{
    JQScrollBarBridge::initialize(env, scrollBarClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQScrollBarBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setBlockIncrement(JNIEnv*, jobject, jlong bridge, jint blockIncrement)
{
    post(bridge, [blockIncrement](QScrollBar* scrollBar) { scrollBar->setPageStep(blockIncrement); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setMaximum(JNIEnv*, jobject, jlong bridge, jint maximum)
{
    post(bridge, [maximum](QScrollBar* scrollBar) { scrollBar->setMaximum(maximum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setMinimum(JNIEnv*, jobject, jlong bridge, jint minimum)
{
    post(bridge, [minimum](QScrollBar* scrollBar) { scrollBar->setMinimum(minimum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setModel(JNIEnv*, jobject, jlong bridge, jint minimum, jint maximum, jint value)
{
    post(bridge, [minimum, maximum, value](QScrollBar* scrollBar) {
        scrollBar->setRange(minimum, maximum);
        scrollBar->setValue(value);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setOrientation(JNIEnv*, jobject, jlong bridge, jint orientation)
{
    post(bridge, [orientation](QScrollBar* scrollBar) { scrollBar->setOrientation(Constants::toOrientation(orientation)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setUnitIncrement(JNIEnv*, jobject, jlong bridge, jint unitIncrement)
{
    post(bridge, [unitIncrement](QScrollBar* scrollBar) { scrollBar->setSingleStep(unitIncrement); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQScrollBar__1setValue(JNIEnv*, jobject, jlong bridge, jint value)
{
    post(bridge, [value](QScrollBar* scrollBar) { scrollBar->setValue(value); });
}
