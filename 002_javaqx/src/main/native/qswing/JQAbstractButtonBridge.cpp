#include "qswing/JQAbstractButtonBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQAbstractButton.h"

#include <QGuiApplication>

#include "core/Constants.h"
#include "core/QStringAdapter.h"
#include "qswing/QSwingIconSetBridge.h"

static jmethodID buttonClicked, buttonPressed, buttonReleased;

JQAbstractButtonBridge::JQAbstractButtonBridge(jobject peer, QAbstractButton* button, bool toggle)
    : JQComponentBridge(peer, button), toggle(toggle)
{
    connect(button, &QAbstractButton::pressed, this, [this]() {
        QAbstractButton* button = getButton();
        if(callbackResult<jboolean>(buttonPressed) && this->toggle && button != nullptr) {
            button->setChecked(!button->isChecked());
        }
    });
    connect(button, &QAbstractButton::released, this, [this]() { callbackResult<jboolean>(buttonReleased); });
    connect(button, &QAbstractButton::clicked, this, [this]() {
        callback(buttonClicked, Constants::fromModifiers(QGuiApplication::keyboardModifiers()));
    });
}

void JQAbstractButtonBridge::initialize(JNIEnv* env, jclass buttonClass)
{
    buttonClicked = env->GetMethodID(buttonClass, "_buttonClicked", "(I)V");
    buttonPressed = env->GetMethodID(buttonClass, "_buttonPressed", "()Z");
    buttonReleased = env->GetMethodID(buttonClass, "_buttonReleased", "()Z");
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQAbstractButton__1initialize(JNIEnv* env, jclass buttonClass)
{
    JQAbstractButtonBridge::initialize(env, buttonClass);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQAbstractButton__1setIcon(JNIEnv* env, jobject, jlong handle, jobject iconSet)
{
    JQAbstractButtonBridge* bridge = JQAbstractButtonBridge::from(handle);
    if(bridge != nullptr) {
        // Java reads the engine pointer that createIcon writes as soon as this returns
        jobject set = env->NewGlobalRef(iconSet);
        GuiThread::wait([bridge, set]() {
            if(QAbstractButton* button = bridge->getButton()) {
                button->setIcon(QSwingIconSetBridge::createIcon(JVMWrapper::getEnv(), set, button));
            }
        });
        env->DeleteGlobalRef(set);
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQAbstractButton__1setIconSize(JNIEnv*, jobject, jlong handle, jint width, jint height)
{
    JQAbstractButtonBridge::post<QAbstractButton>(handle, [width, height](QAbstractButton* button) { button->setIconSize(QSize(width, height)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQAbstractButton__1setPressed(JNIEnv*, jobject, jlong handle, jboolean pressed)
{
    JQAbstractButtonBridge::post<QAbstractButton>(handle, [pressed](QAbstractButton* button) { button->setDown(pressed); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQAbstractButton__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    QString string = QStringAdapter::toQString(env, text);
    JQAbstractButtonBridge::post<QAbstractButton>(handle, [string](QAbstractButton* button) { button->setText(string); });
}
