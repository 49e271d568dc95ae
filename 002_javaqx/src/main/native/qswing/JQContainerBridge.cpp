#include "qswing/JQContainerBridge.h"

#include <QWidget>

#include "core/GuiThread.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQContainer.h"

static jmethodID getPreferredSizeMethod, dimensionGetWidth, dimensionGetHeight;

void JQContainerBridge::initialize(JNIEnv* env, jclass c)
{
    JQComponentBridge::initializeContainer(env, c);
    getPreferredSizeMethod = env->GetMethodID(c, "getPreferredSize", "()Lyu/ac/bg/etf/javaqx/qswing/graphics/Dimension;");
    jclass dimension = env->FindClass("yu/ac/bg/etf/javaqx/qswing/graphics/Dimension");
    dimensionGetWidth = env->GetMethodID(dimension, "getWidth", "()I");
    dimensionGetHeight = env->GetMethodID(dimension, "getHeight", "()I");
    env->DeleteLocalRef(dimension);
}

JQContainerBridge::JQContainerBridge(jobject peer, QWidget* widget)
    : JQComponentBridge(peer, widget), computingSize(false)
{
}

QSize JQContainerBridge::getJavaSize(const QSize& nativeHint)
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(computingSize || peer == nullptr || destroyed || env == nullptr) {
        return nativeHint;
    }
    computingSize = true;
    jobject size = callbackResult<jobject>(getPreferredSizeMethod);
    computingSize = false;
    if(size == nullptr) {
        return nativeHint;
    }
    QSize result(env->CallIntMethod(size, dimensionGetWidth), env->CallIntMethod(size, dimensionGetHeight));
    env->DeleteLocalRef(size);
    return result;
}

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQContainer__1initialize(JNIEnv* env, jclass c)
{
    JQContainerBridge::initialize(env, c);
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQContainer__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        JavaSized<QWidget>* widget = new JavaSized<QWidget>();
        widget->setAttribute(Qt::WA_StyledBackground);
        widget->bridge = new JQContainerBridge(peer, widget);
        return widget->bridge;
    });
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQContainer__1insertChild(JNIEnv* env, jobject self, jlong parent, jlong child, jint index)
{
    JQComponentBridge* p = JQComponentBridge::from(parent);
    JQComponentBridge* c = JQComponentBridge::from(child);
    if(p != nullptr && c != nullptr) {
        GuiThread::post(p, [p, c, index]() { p->insertChild(c, index); });
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQContainer__1removeChild(JNIEnv* env, jobject self, jlong parent, jlong child)
{
    JQComponentBridge* p = JQComponentBridge::from(parent);
    JQComponentBridge* c = JQComponentBridge::from(child);
    if(p != nullptr && c != nullptr) {
        GuiThread::post(p, [p, c]() { p->removeChild(c); });
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQContainer__1validate(JNIEnv* env, jobject self, jlong bridge)
{
    JQComponentBridge* b = JQComponentBridge::from(bridge);
    if(b != nullptr) {
        GuiThread::post(b, [b]() { b->validate(); });
    }
}

}
