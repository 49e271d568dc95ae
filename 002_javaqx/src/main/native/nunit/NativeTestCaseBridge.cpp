/*
 * Natives of NativeTestCase, the base of Java tests backed by a native fixture: the fixture of a
 * class a.b.C is the native test case registered as module "a.b", case "C", set up when created
 * and torn down when deleted; its failures go to the Java test's failCondition.
 */
#include "yu_ac_bg_etf_javaqx_nunit_NativeTestCase.h"

#include "core/JNIObject.h"
#include "core/QStringAdapter.h"
#include "nunit/NativeTestBridge.h"

static jmethodID failCondition;

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTestCase__1initialize(JNIEnv* env, jclass type)
{
    failCondition = env->GetMethodID(type, "failCondition", "(Ljava/lang/String;Ljava/lang/String;I)V");
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTestCase__1createTestObject(JNIEnv* env, jobject self)
{
    JNIObject type(env, JNIObject(env, self).getObjectClass());
    QString name = QStringAdapter::toQString(env, static_cast<jstring>(type.callMethod<jobject>("getName", "()Ljava/lang/String;")));
    int dot = name.lastIndexOf('.');
    NativeTestObject* fixture = NativeTestBridge::create(name.left(dot), name.mid(dot + 1));
    if(fixture != nullptr) {
        fixture->begin(env, self, failCondition);
        fixture->setUp();
    }
    return reinterpret_cast<jlong>(fixture);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTestCase__1deleteTestObject(JNIEnv* env, jobject self, jlong testObject)
{
    NativeTestObject* fixture = reinterpret_cast<NativeTestObject*>(testObject);
    if(fixture != nullptr) {
        fixture->begin(env, self, failCondition);
        fixture->tearDown();
        delete fixture;
    }
}
