/*
 * Native test module "core": checks of the core helpers run by NativeTest in child JVMs. setUp
 * makes a Java string of non-ASCII text (outside the BMP too) through QStringAdapter, tearDown
 * releases it. testExecFailCondition fails on purpose, to show that failures reach Java.
 */
#include "core/JNIObject.h"
#include "core/QStringAdapter.h"
#include "nunit/NativeTestBridge.h"

class CoreHelpersTest : public NativeTestObject {
public:
    CoreHelpersTest()
    {
        addTest("testExecQStringAdapterRoundTrip", [this]() { testQStringAdapterRoundTrip(); });
        addTest("testExecJNIObjectFields", [this]() { testJNIObjectFields(); });
        addTest("testExecFailCondition", [this]() { NATIVE_ASSERT(text == nullptr); });
    }

    void setUp() override
    {
        jstring local = QStringAdapter::toJString(env, TEXT);
        text = static_cast<jstring>(env->NewGlobalRef(local));
        env->DeleteLocalRef(local);
        NATIVE_ASSERT(text != nullptr);
    }

    void tearDown() override
    {
        env->DeleteGlobalRef(text);
        text = nullptr;
    }

private:
    void testQStringAdapterRoundTrip()
    {
        NATIVE_ASSERT(env->GetStringLength(text) == TEXT.length());
        NATIVE_ASSERT(QStringAdapter::toQString(env, text) == TEXT);
        NATIVE_ASSERT(QStringAdapter::toQString(env, nullptr).isNull());
        NATIVE_ASSERT(QStringAdapter::toJString(env, QString()) == nullptr);
    }

    /** NativeTest's fields: the handle of this case and the module name. */
    void testJNIObjectFields()
    {
        JNIObject nativeTest(env, test);
        NATIVE_ASSERT(reinterpret_cast<CoreHelpersTest*>(nativeTest.getField<jlong>("_testCase", "J")) == this);
        jobject module = nativeTest.getField<jobject>("moduleName", "Ljava/lang/String;");
        NATIVE_ASSERT(QStringAdapter::toQString(env, static_cast<jstring>(module)) == "core");
    }

    const QString TEXT = QString::fromUtf8("Ђурђевак čćžšđ 漢字 \xF0\x9F\x98\x80");
    jstring text = nullptr;
};

static NativeTestBridge::Registration<CoreHelpersTest> registration("core", "CoreHelpersTest");
