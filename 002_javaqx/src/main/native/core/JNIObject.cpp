#include "core/JNIObject.h"

#include "core/JVMWrapper.h"

JNIObject::JNIObject(jobject object)
    : env(JVMWrapper::getEnv()), object(object)
{
}

jfieldID JNIObject::getFieldID(const char* name, const char* signature) const
{
    jclass type = getObjectClass();
    jfieldID field = env->GetFieldID(type, name, signature);
    env->DeleteLocalRef(type);
    return field;
}

jmethodID JNIObject::getMethodID(const char* name, const char* signature) const
{
    jclass type = getObjectClass();
    jmethodID method = env->GetMethodID(type, name, signature);
    env->DeleteLocalRef(type);
    return method;
}

jstring JNIObject::toJString() const
{
    return static_cast<jstring>(callMethod<jobject>("toString", "()Ljava/lang/String;"));
}

void JNIObject::throwNew(JNIEnv* env, const char* className, const char* message)
{
    jclass type = env->FindClass(className);
    if(type != nullptr) {
        env->ThrowNew(type, message);
        env->DeleteLocalRef(type);
    }
}

bool JNIObject::checkException(JNIEnv* env)
{
    if(!env->ExceptionCheck()) {
        return false;
    }
    if(JVMWrapper::isLoggingEnabled()) {
        env->ExceptionDescribe();
    }
    env->ExceptionClear();
    return true;
}
