#ifndef JAVAQX_NATIVETESTBRIDGE_H
#define JAVAQX_NATIVETESTBRIDGE_H

#include <jni.h>
#include <QString>
#include <QStringList>
#include <functional>
#include <utility>
#include <vector>

/** Reports a failed condition to the Java test and leaves the native test (or setUp/tearDown). */
#define NATIVE_ASSERT(condition) \
    do { if(!(condition)) { fail(#condition, __FILE__, __LINE__); return; } } while(false)

/**
 * A native test case: named tests that run on one object, with setUp and tearDown around each.
 * While one of them runs, the Java test (NativeTest, or the NativeTestCase whose fixture it is)
 * is known, and fail() calls its failCondition, which leaves an AssertionFailedError pending.
 */
class NativeTestObject {
public:
    virtual ~NativeTestObject() = default;
    virtual void setUp() {}
    virtual void tearDown() {}

    QStringList getTests() const;
    /** Runs the test of that name for the Java test; false if there is none. */
    bool invoke(JNIEnv* env, jobject test, jmethodID failCondition, const QString& name);
    /** Makes the Java test the one that failures go to (until the next begin). */
    void begin(JNIEnv* env, jobject test, jmethodID failCondition);

protected:
    void addTest(const QString& name, std::function<void()> test);
    void fail(const char* condition, const char* sourceFile, int line);

    JNIEnv* env = nullptr;
    jobject test = nullptr;

private:
    jmethodID failCondition = nullptr;
    std::vector<std::pair<QString, std::function<void()>>> tests;
};

/**
 * Bridge of NativeTest: the registry of native test modules and their test cases. A test module
 * registers each case class with a static NativeTestBridge::Registration<Case>("module", "Case").
 */
class NativeTestBridge {
public:
    template<class T> struct Registration {
        Registration(const char* module, const char* testCase)
        {
            add(module, testCase, []() -> NativeTestObject* { return new T(); });
        }
    };

    static QStringList getModules();
    static QStringList getTestCases(const QString& module);
    /** A new object of the test case; null if none is registered under those names. */
    static NativeTestObject* create(const QString& module, const QString& testCase);
    static jmethodID failCondition;

private:
    static void add(const char* module, const char* testCase, std::function<NativeTestObject*()> factory);
};

#endif
