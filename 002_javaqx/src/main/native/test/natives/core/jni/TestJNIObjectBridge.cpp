/*
 * Natives of the test TestJNIObject: each reaches a TestJNIObject$JNITestObject through JNIObject,
 * reading and writing its private fields, calling its getters, or making strings and exceptions.
 */
#include "yu_ac_bg_etf_javaqx_test_natives_core_jni_TestJNIObject.h"

#include "core/JNIObject.h"

#define JAVAQX_TEST_NATIVE(Return, Name, ...) \
extern "C" JNIEXPORT Return JNICALL Java_yu_ac_bg_etf_javaqx_test_natives_core_jni_TestJNIObject__1test##Name(JNIEnv* env, jclass, jobject object, ##__VA_ARGS__)

/** _testGet<Name>Field, _testSet<Name>Field and _testCall<Name>Method of one field type. */
#define JAVAQX_TEST_FIELD(T, Name, field, signature) \
JAVAQX_TEST_NATIVE(T, Get##Name##Field) { return JNIObject(env, object).getField<T>(field, signature); } \
JAVAQX_TEST_NATIVE(void, Set##Name##Field, T value) { JNIObject(env, object).setField<T>(field, signature, value); } \
JAVAQX_TEST_NATIVE(T, Call##Name##Method) { return JNIObject(env, object).callMethod<T>("get" #Name "Field", "()" signature); }

JAVAQX_TEST_FIELD(jboolean, Boolean, "booleanField", "Z")
JAVAQX_TEST_FIELD(jbyte, Byte, "byteField", "B")
JAVAQX_TEST_FIELD(jchar, Char, "charField", "C")
JAVAQX_TEST_FIELD(jshort, Short, "shortField", "S")
JAVAQX_TEST_FIELD(jint, Int, "intField", "I")
JAVAQX_TEST_FIELD(jfloat, Float, "floatField", "F")
JAVAQX_TEST_FIELD(jdouble, Double, "doubleField", "D")
JAVAQX_TEST_FIELD(jobject, Object, "objectField", "Ljava/lang/Object;")

JAVAQX_TEST_NATIVE(void, CallVoidMethod) { JNIObject(env, object).callMethod<void>("callVoidMethod", "()V"); }
JAVAQX_TEST_NATIVE(jclass, GetObjectClassMethod) { return JNIObject(env, object).getObjectClass(); }
JAVAQX_TEST_NATIVE(jboolean, IsLive) { return JNIObject(env, object).isLive(); }
JAVAQX_TEST_NATIVE(jstring, ToJStringMethod) { return JNIObject(env, object).toJString(); }
JAVAQX_TEST_NATIVE(jstring, NewStringUTF) { return JNIObject(env, object).newStringUTF("UTFTestString"); }
JAVAQX_TEST_NATIVE(jstring, NewString)
{
    static const jchar text[] = { 'T', 'e', 's', 't', 'S', 't', 'r', 'i', 'n', 'g' };
    return JNIObject(env, object).newString(text, 10);
}
JAVAQX_TEST_NATIVE(void, ThrowInternalError) { JNIObject(env, object).throwNew("java/lang/InternalError", "TestJNIObject"); }
JAVAQX_TEST_NATIVE(void, ThrowOutOfMemoryError) { JNIObject(env, object).throwNew("java/lang/OutOfMemoryError", "TestJNIObject"); }
JAVAQX_TEST_NATIVE(void, ThrowRuntimeExcpetion) { JNIObject(env, object).throwNew("java/lang/RuntimeException", "TestJNIObject"); }
