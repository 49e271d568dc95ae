#include "qswing/JQTimerBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTimer.h"

#include <QCoreApplication>
#include <QTimer>

#include "core/GuiThread.h"

static jmethodID timeoutMethod;

JQTimerBridge::JQTimerBridge(jobject peer, int delay, int initialDelay, bool singleShot)
    : Bridge(peer), timer(new QTimer(this)), delay(delay), started(false), stopped(false)
{
    timer->setSingleShot(singleShot);
    timer->setInterval(initialDelay);
    connect(timer, &QTimer::timeout, this, &JQTimerBridge::timeout);
    moveToThread(QCoreApplication::instance()->thread());
    GuiThread::post(this, [this]() { timer->start(); });
}

void JQTimerBridge::timeout()
{
    if(!started) {
        started = true;
        timer->setInterval(delay);
    }
    if(!stopped) {
        callback(timeoutMethod);
    }
}

void JQTimerBridge::setInterval(int interval)
{
    GuiThread::post(this, [this, interval]() {
        delay = interval;
        if(started) {
            timer->setInterval(interval);
        }
    });
}

void JQTimerBridge::setSingleShot(bool singleShot)
{
    GuiThread::post(this, [this, singleShot]() { timer->setSingleShot(singleShot); });
}

void JQTimerBridge::destroy()
{
    stopped = true;
    GuiThread::post(this, [this]() {
        timer->stop();
        deleteLater();
    });
}

void JQTimerBridge::initialize(JNIEnv* env, jclass timerClass)
{
    timeoutMethod = env->GetMethodID(timerClass, "_timeout", "()V");
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTimer__1initialize(JNIEnv* env, jclass timerClass)
{
    JQTimerBridge::initialize(env, timerClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTimer__1create(JNIEnv* env, jobject self,
    jint delay, jint initialDelay, jboolean singleShot)
{
    if(!GuiThread::isRunning()) {
        return 0;
    }
    return reinterpret_cast<jlong>(new JQTimerBridge(self, delay, initialDelay, singleShot));
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTimer__1destroy(JNIEnv* env, jobject,
    jlong timerPointer)
{
    if(JQTimerBridge* bridge = Bridge::as<JQTimerBridge>(timerPointer)) {
        bridge->destroy();
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTimer__1setInterval(JNIEnv* env, jobject,
    jlong timerPointer, jint interval)
{
    if(JQTimerBridge* bridge = Bridge::as<JQTimerBridge>(timerPointer)) {
        bridge->setInterval(interval);
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTimer__1setSingleShot(JNIEnv* env, jobject,
    jlong timerPointer, jboolean singleShot)
{
    if(JQTimerBridge* bridge = Bridge::as<JQTimerBridge>(timerPointer)) {
        bridge->setSingleShot(singleShot);
    }
}
