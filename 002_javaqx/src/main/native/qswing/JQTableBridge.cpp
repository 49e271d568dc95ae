/*
 * Natives of JQTable. Its constructors throw "Not implemented" before any peer exists, so only the
 * static initializer's _initialize is ever called; it has nothing to cache.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQTable.h"

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTable__1initialize(JNIEnv*, jclass)
{
}
