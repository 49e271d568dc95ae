#ifndef JAVAQX_JNIOBJECT_H
#define JAVAQX_JNIOBJECT_H

#include <jni.h>

/** Per-type JNI calls, so that JNIObject's field and method access is written once. */
template<class T> struct JNIType;
#define JAVAQX_JNI_TYPE(T, Name) \
template<> struct JNIType<T> { \
    static T getField(JNIEnv* env, jobject o, jfieldID f) { return env->Get##Name##Field(o, f); } \
    static void setField(JNIEnv* env, jobject o, jfieldID f, T v) { env->Set##Name##Field(o, f, v); } \
    static T call(JNIEnv* env, jobject o, jmethodID m, const jvalue* args) { return env->Call##Name##MethodA(o, m, args); } \
};
JAVAQX_JNI_TYPE(jboolean, Boolean)
JAVAQX_JNI_TYPE(jbyte, Byte)
JAVAQX_JNI_TYPE(jchar, Char)
JAVAQX_JNI_TYPE(jshort, Short)
JAVAQX_JNI_TYPE(jint, Int)
JAVAQX_JNI_TYPE(jlong, Long)
JAVAQX_JNI_TYPE(jfloat, Float)
JAVAQX_JNI_TYPE(jdouble, Double)
JAVAQX_JNI_TYPE(jobject, Object)
#undef JAVAQX_JNI_TYPE
template<> struct JNIType<void> {
    static void call(JNIEnv* env, jobject o, jmethodID m, const jvalue* args) { env->CallVoidMethodA(o, m, args); }
};

inline jvalue jniValue(jboolean v) { jvalue j; j.z = v; return j; }
inline jvalue jniValue(bool v) { jvalue j; j.z = v ? JNI_TRUE : JNI_FALSE; return j; }
inline jvalue jniValue(jbyte v) { jvalue j; j.b = v; return j; }
inline jvalue jniValue(jchar v) { jvalue j; j.c = v; return j; }
inline jvalue jniValue(jshort v) { jvalue j; j.s = v; return j; }
inline jvalue jniValue(jint v) { jvalue j; j.i = v; return j; }
inline jvalue jniValue(jlong v) { jvalue j; j.j = v; return j; }
inline jvalue jniValue(jfloat v) { jvalue j; j.f = v; return j; }
inline jvalue jniValue(jdouble v) { jvalue j; j.d = v; return j; }
inline jvalue jniValue(jobject v) { jvalue j; j.l = v; return j; }

/**
 * Typed field and method access on one Java object, exceptions and strings. Field and method
 * IDs are looked up by name and signature, or given when a class caches them.
 */
class JNIObject {
public:
    JNIObject(JNIEnv* env, jobject object) : env(env), object(object) {}
    /** On the current thread's JNIEnv. */
    explicit JNIObject(jobject object);

    JNIEnv* getEnv() const { return env; }
    jobject getObject() const { return object; }
    /** The object's class (a local reference). */
    jclass getObjectClass() const { return env->GetObjectClass(object); }
    /** False for a null reference or a cleared weak reference. */
    bool isLive() const { return object != nullptr && !env->IsSameObject(object, nullptr); }

    jfieldID getFieldID(const char* name, const char* signature) const;
    jmethodID getMethodID(const char* name, const char* signature) const;

    template<class T> T getField(jfieldID field) const { return JNIType<T>::getField(env, object, field); }
    template<class T> T getField(const char* name, const char* signature) const { return getField<T>(getFieldID(name, signature)); }
    template<class T> void setField(jfieldID field, T value) const { JNIType<T>::setField(env, object, field, value); }
    template<class T> void setField(const char* name, const char* signature, T value) const { setField<T>(getFieldID(name, signature), value); }

    /** Calls the method; on a null object it returns T's zero value without calling. */
    template<class T = void, class... A> T callMethod(jmethodID method, A... args) const
    {
        jvalue values[sizeof...(A) + 1] = { jniValue(args)... };
        if(object == nullptr || method == nullptr) {
            return T();
        }
        return JNIType<T>::call(env, object, method, values);
    }
    template<class T = void, class... A> T callMethod(const char* name, const char* signature, A... args) const
    {
        return callMethod<T>(getMethodID(name, signature), args...);
    }

    /** The result of the object's toString(). */
    jstring toJString() const;

    /** Leaves a new pending exception of the class named (e.g. "java/lang/RuntimeException"). */
    void throwNew(const char* className, const char* message) const { throwNew(env, className, message); }
    static void throwNew(JNIEnv* env, const char* className, const char* message);
    /** Describes and clears a pending exception; true if there was one. */
    static bool checkException(JNIEnv* env);

    jstring newString(const jchar* chars, jsize length) const { return env->NewString(chars, length); }
    jstring newStringUTF(const char* chars) const { return env->NewStringUTF(chars); }

private:
    JNIEnv* env;
    jobject object;
};

#endif
