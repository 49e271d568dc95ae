#include "nunit/NativeTestBridge.h"

#include "yu_ac_bg_etf_javaqx_nunit_NativeTest.h"

#include "core/JNIObject.h"
#include "core/QStringAdapter.h"

struct Registered {
    QString module, testCase;
    std::function<NativeTestObject*()> factory;
};

/** In order of registration (built by static initializers, hence a function-local static). */
static std::vector<Registered>& registry()
{
    static std::vector<Registered> registered;
    return registered;
}

jmethodID NativeTestBridge::failCondition;

void NativeTestBridge::add(const char* module, const char* testCase, std::function<NativeTestObject*()> factory)
{
    registry().push_back({ module, testCase, factory });
}

QStringList NativeTestBridge::getModules()
{
    QStringList modules;
    for(const Registered& entry : registry()) {
        if(!modules.contains(entry.module)) {
            modules.append(entry.module);
        }
    }
    return modules;
}

QStringList NativeTestBridge::getTestCases(const QString& module)
{
    QStringList testCases;
    for(const Registered& entry : registry()) {
        if(entry.module == module) {
            testCases.append(entry.testCase);
        }
    }
    return testCases;
}

NativeTestObject* NativeTestBridge::create(const QString& module, const QString& testCase)
{
    for(const Registered& entry : registry()) {
        if(entry.module == module && entry.testCase == testCase) {
            return entry.factory();
        }
    }
    return nullptr;
}

QStringList NativeTestObject::getTests() const
{
    QStringList names;
    for(const auto& entry : tests) {
        names.append(entry.first);
    }
    return names;
}

void NativeTestObject::addTest(const QString& name, std::function<void()> test)
{
    tests.push_back({ name, test });
}

void NativeTestObject::begin(JNIEnv* env, jobject test, jmethodID failCondition)
{
    this->env = env;
    this->test = test;
    this->failCondition = failCondition;
}

bool NativeTestObject::invoke(JNIEnv* env, jobject test, jmethodID failCondition, const QString& name)
{
    for(const auto& entry : tests) {
        if(entry.first == name) {
            begin(env, test, failCondition);
            entry.second();
            return true;
        }
    }
    return false;
}

void NativeTestObject::fail(const char* condition, const char* sourceFile, int line)
{
    jstring conditionText = env->NewStringUTF(condition);
    jstring sourceText = env->NewStringUTF(sourceFile);
    JNIObject(env, test).callMethod<void>(failCondition, conditionText, sourceText, (jint) line);
    env->DeleteLocalRef(sourceText);
    env->DeleteLocalRef(conditionText);
}

static NativeTestObject* testCase(jlong handle)
{
    return reinterpret_cast<NativeTestObject*>(handle);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1initialize(JNIEnv* env, jclass type)
{
    NativeTestBridge::failCondition = env->GetMethodID(type, "failCondition", "(Ljava/lang/String;Ljava/lang/String;I)V");
}

extern "C" JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1getTestModules(JNIEnv* env, jclass)
{
    return QStringAdapter::toJStringArray(env, NativeTestBridge::getModules());
}

extern "C" JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1getTestCases(JNIEnv* env, jclass, jstring module)
{
    return QStringAdapter::toJStringArray(env, NativeTestBridge::getTestCases(QStringAdapter::toQString(env, module)));
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1createTestCase(JNIEnv* env, jclass, jstring module, jstring name)
{
    return reinterpret_cast<jlong>(NativeTestBridge::create(QStringAdapter::toQString(env, module), QStringAdapter::toQString(env, name)));
}

extern "C" JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1getTests(JNIEnv* env, jclass, jlong handle)
{
    return QStringAdapter::toJStringArray(env, handle == 0 ? QStringList() : testCase(handle)->getTests());
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1setUp(JNIEnv* env, jobject self, jlong handle)
{
    if(handle != 0) {
        testCase(handle)->begin(env, self, NativeTestBridge::failCondition);
        testCase(handle)->setUp();
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1tearDown(JNIEnv* env, jobject self, jlong handle)
{
    if(handle != 0) {
        testCase(handle)->begin(env, self, NativeTestBridge::failCondition);
        testCase(handle)->tearDown();
    }
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_nunit_NativeTest__1invokeMethod(JNIEnv* env, jobject self, jlong handle, jstring name)
{
    return handle != 0 && testCase(handle)->invoke(env, self, NativeTestBridge::failCondition, QStringAdapter::toQString(env, name));
}
