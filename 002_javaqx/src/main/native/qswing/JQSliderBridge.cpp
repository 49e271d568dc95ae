#include "qswing/JQSliderBridge.h"

#include <functional>
#include <QSlider>

#include "yu_ac_bg_etf_javaqx_qswing_JQSlider.h"
#include "core/Constants.h"
#include "core/GuiThread.h"

static jmethodID valueChangedMethod;
static jmethodID valueIsAdjustingMethod;

JQSliderBridge::JQSliderBridge(jobject peer)
    : JQComponentBridge(peer, new QSlider(Qt::Horizontal))
{
    QSlider* slider = getSlider();
    slider->setRange(0, 100);
    slider->setValue(50);
    slider->setTickInterval(10);
    connect(slider, &QSlider::valueChanged, this, [this](int value) { callback(valueChangedMethod, jint(value)); });
    connect(slider, &QSlider::sliderPressed, this, [this]() { callback(valueIsAdjustingMethod, true); });
    connect(slider, &QSlider::sliderReleased, this, [this]() { callback(valueIsAdjustingMethod, false); });
}

QSlider* JQSliderBridge::getSlider() const
{
    return qobject_cast<QSlider*>(getWidget());
}

void JQSliderBridge::initialize(JNIEnv* env, jclass sliderClass)
{
    valueChangedMethod = env->GetMethodID(sliderClass, "_valueChanged", "(I)V");
    valueIsAdjustingMethod = env->GetMethodID(sliderClass, "_valueIsAdjusting", "(Z)V");
}

/** Runs work on the GUI thread on the slider of the handle; nothing for 0 or a deleted slider. */
static void post(jlong handle, std::function<void(QSlider*)> work)
{
    JQSliderBridge* bridge = Bridge::as<JQSliderBridge>(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QSlider* slider = bridge->getSlider()) {
                work(slider);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1initialize(JNIEnv* env, jclass sliderClass)
{
    JQSliderBridge::initialize(env, sliderClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQSliderBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setMaximum(JNIEnv*, jobject, jlong bridge, jint maximum)
{
    post(bridge, [maximum](QSlider* slider) { slider->setMaximum(maximum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setMinimum(JNIEnv*, jobject, jlong bridge, jint minimum)
{
    post(bridge, [minimum](QSlider* slider) { slider->setMinimum(minimum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setModel(JNIEnv*, jobject, jlong bridge, jint minimum, jint maximum, jint value)
{
    post(bridge, [minimum, maximum, value](QSlider* slider) {
        slider->setRange(minimum, maximum);
        slider->setValue(value);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setOrientation(JNIEnv*, jobject, jlong bridge, jint orientation)
{
    post(bridge, [orientation](QSlider* slider) { slider->setOrientation(Constants::toOrientation(orientation)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setTickPosition(JNIEnv*, jobject, jlong bridge, jint tickPosition)
{
    post(bridge, [tickPosition](QSlider* slider) { slider->setTickPosition(QSlider::TickPosition(tickPosition)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setTickSpacing(JNIEnv*, jobject, jlong bridge, jint tickSpacing)
{
    post(bridge, [tickSpacing](QSlider* slider) { slider->setTickInterval(tickSpacing); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSlider__1setValue(JNIEnv*, jobject, jlong bridge, jint value)
{
    post(bridge, [value](QSlider* slider) { slider->setValue(value); });
}
