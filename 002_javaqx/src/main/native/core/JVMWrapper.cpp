#include "core/JVMWrapper.h"

#include <atomic>

JavaVM* JVMWrapper::vm = nullptr;
static std::atomic<bool> loggingEnabled(true);

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* vm, void*)
{
    JVMWrapper::setVM(vm);
    return JNI_VERSION_1_6;
}

JavaVM* JVMWrapper::getVM()
{
    return vm;
}

void JVMWrapper::setVM(JavaVM* javaVM)
{
    vm = javaVM;
}

JNIEnv* JVMWrapper::getEnv()
{
    JNIEnv* env = nullptr;
    if(vm == nullptr) {
        return nullptr;
    }
    if(vm->GetEnv(reinterpret_cast<void**>(&env), JNI_VERSION_1_6) == JNI_EDETACHED) {
        vm->AttachCurrentThreadAsDaemon(reinterpret_cast<void**>(&env), nullptr);
    }
    return env;
}

void JVMWrapper::exit(int status)
{
    JNIEnv* env = getEnv();
    jclass system = env->FindClass("java/lang/System");
    if(system == nullptr) {
        return;
    }
    jmethodID exitMethod = env->GetStaticMethodID(system, "exit", "(I)V");
    if(exitMethod != nullptr) {
        env->CallStaticVoidMethod(system, exitMethod, (jint) status);
    }
    env->DeleteLocalRef(system);
}

bool JVMWrapper::isLoggingEnabled()
{
    return loggingEnabled;
}

void JVMWrapper::disableLogging()
{
    loggingEnabled = false;
}
