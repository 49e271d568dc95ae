/*
 * Natives of JQList. Its constructors throw "Not implemented" before any peer exists, so only the
 * static initializer's _initialize is ever called; it has nothing to cache.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQList.h"

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQList__1initialize(JNIEnv*, jclass)
{
}
