#include "qswing/JQTextFieldBridge.h"

#include <QApplication>

#include "yu_ac_bg_etf_javaqx_qswing_JQTextField.h"
#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"

static jmethodID returnPressedMethod;

JQTextFieldBridge::JQTextFieldBridge(jobject peer)
    : JQComponentBridge(peer, new QLineEdit())
{
    connect(getLineEdit(), &QLineEdit::returnPressed, this, [this]() {
        if(isEventEnabled(0x80)) {
            callback(returnPressedMethod, static_cast<jint>(Constants::fromModifiers(QApplication::keyboardModifiers())));
        }
    });
}

void JQTextFieldBridge::initialize(JNIEnv* env, jclass textFieldClass)
{
    returnPressedMethod = env->GetMethodID(textFieldClass, "_returnPressed", "(I)V");
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextField__1initialize(JNIEnv* env, jclass textFieldClass)
{
    JQTextFieldBridge::initialize(env, textFieldClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextField__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQTextFieldBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextField__1setHorizontalAlignment(JNIEnv*, jobject, jlong j, jint i)
{
    JQTextFieldBridge* bridge = JQTextFieldBridge::from(j);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, i]() {
            if(bridge->getLineEdit() != nullptr) {
                bridge->getLineEdit()->setAlignment(Constants::toHorizontalAlignment(i) | Qt::AlignVCenter);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextField__1setText(JNIEnv* env, jobject, jlong j, jstring str)
{
    JQTextFieldBridge* bridge = JQTextFieldBridge::from(j);
    QString text = QStringAdapter::toQString(env, str);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, text]() {
            if(bridge->getLineEdit() != nullptr) {
                bridge->getLineEdit()->setText(text);
            }
        });
    }
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextField__1getText(JNIEnv* env, jobject, jlong j)
{
    JQTextFieldBridge* bridge = JQTextFieldBridge::from(j);
    if(bridge == nullptr) {
        return nullptr;
    }
    QString text = GuiThread::call<QString>([bridge]() {
        return bridge->getLineEdit() != nullptr ? bridge->getLineEdit()->text() : QString();
    });
    return QStringAdapter::toJString(env, text.isNull() ? QString(QLatin1String("")) : text);
}
