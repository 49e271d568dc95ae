#ifndef JAVAQX_JVMWRAPPER_H
#define JAVAQX_JVMWRAPPER_H

#include <jni.h>

/**
 * The Java VM that loaded the library (kept by JNI_OnLoad), the JNIEnv of the current thread and
 * the exit of the VM.
 */
class JVMWrapper {
public:
    static JavaVM* getVM();
    static void setVM(JavaVM* javaVM);
    /** The JNIEnv of the calling thread; a thread the VM does not know is attached as a daemon. */
    static JNIEnv* getEnv();
    /** Ends the VM through java.lang.System.exit(status); returns only if that call failed. */
    static void exit(int status);
    /** False once QSwing._disableNativeLogging ran: the VM is shutting down. */
    static bool isLoggingEnabled();
    static void disableLogging();

private:
    static JavaVM* vm;
};

#endif
