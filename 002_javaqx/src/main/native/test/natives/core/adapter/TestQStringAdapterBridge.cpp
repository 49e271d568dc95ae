/*
 * Natives of the test TestQStringAdapter: both strings go through QString with QStringAdapter and
 * come back joined, once by concatenation and once by QString::append.
 */
#include "yu_ac_bg_etf_javaqx_test_natives_core_adapter_TestQStringAdapter.h"

#include "core/QStringAdapter.h"

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_test_natives_core_adapter_TestQStringAdapter__1testConcat(JNIEnv* env, jclass, jstring string1, jstring string2)
{
    return QStringAdapter(QStringAdapter(env, string1).toQString() + QStringAdapter(env, string2).toQString()).toJString(env);
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_test_natives_core_adapter_TestQStringAdapter__1testAppend(JNIEnv* env, jclass, jstring string1, jstring string2)
{
    QString text = QStringAdapter::toQString(env, string1);
    text.append(QStringAdapter::toQString(env, string2));
    return QStringAdapter::toJString(env, text);
}
