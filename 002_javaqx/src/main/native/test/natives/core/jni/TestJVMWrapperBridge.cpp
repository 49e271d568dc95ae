/*
 * Native of the test TestJVMWrapper: ends the VM with status 0 through JVMWrapper::exit.
 */
#include "yu_ac_bg_etf_javaqx_test_natives_core_jni_TestJVMWrapper.h"

#include "core/JVMWrapper.h"

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_test_natives_core_jni_TestJVMWrapper__1testExit(JNIEnv*, jclass)
{
    JVMWrapper::exit(0);
}
