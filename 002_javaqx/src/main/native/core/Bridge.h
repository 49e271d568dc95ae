#ifndef JAVAQX_BRIDGE_H
#define JAVAQX_BRIDGE_H

#include <jni.h>
#include <QObject>

/**
 * Base of every bridge: the C++ object behind a Java handle (JQComponent._bridge, ...). It holds
 * a JNI global reference to its Java peer, taken in the constructor and released in the
 * destructor. Bridges live on the GUI thread; a handle is reinterpret_cast<jlong>(Bridge*).
 */
class Bridge : public QObject {
    Q_OBJECT
public:
    /** peer may be a local reference; the bridge keeps a global one (null stays null). */
    explicit Bridge(jobject peer);
    ~Bridge() override;

    jobject getPeer() const { return peer; }
    jlong getHandle() { return reinterpret_cast<jlong>(this); }

    /**
     * For a _create native: makes the bridge on the GUI thread with make(peer), where peer is a
     * global reference to self for the time of the call; the bridge's handle, 0 if it could not run.
     */
    template<class F> static jlong create(JNIEnv* env, jobject self, F make);

    static Bridge* from(jlong handle) { return reinterpret_cast<Bridge*>(handle); }
    /** The bridge of a handle as the bridge class T; null for 0 or another kind of bridge. */
    template<class T> static T* as(jlong handle) { return dynamic_cast<T*>(from(handle)); }

protected:
    /** Calls a void Java callback on the peer and describes and clears any exception it threw. */
    template<class... A> void callback(jmethodID method, A... args);
    /** Calls a Java callback that returns a value, then clears any exception (returns T() then). */
    template<class T, class... A> T callbackResult(jmethodID method, A... args);

    jobject peer;
};

#include "core/GuiThread.h"
#include "core/JNIObject.h"
#include "core/JVMWrapper.h"

template<class F> jlong Bridge::create(JNIEnv* env, jobject self, F make)
{
    jobject peer = env->NewGlobalRef(self);
    jlong handle = GuiThread::call<jlong>([peer, &make]() -> jlong { return make(peer)->getHandle(); });
    env->DeleteGlobalRef(peer);
    return handle;
}

template<class... A> void Bridge::callback(jmethodID method, A... args)
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(peer == nullptr || env == nullptr) {
        return;
    }
    JNIObject(env, peer).callMethod<void>(method, args...);
    JNIObject::checkException(env);
}

template<class T, class... A> T Bridge::callbackResult(jmethodID method, A... args)
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(peer == nullptr || env == nullptr) {
        return T();
    }
    T result = JNIObject(env, peer).callMethod<T>(method, args...);
    if(JNIObject::checkException(env)) {
        return T();
    }
    return result;
}

#endif
