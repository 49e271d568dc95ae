/*
 * Exposes tests written in native code as JUnit tests. getNativeTests asks the native side once
 * for modules, their test cases and each case's test names, then caches a tree. The tree holds a
 * root suite, a TestSuite per module, an ExecTestSuite per test case and a NativeTest per test.
 * findTest walks that tree by names, which is how a child JVM finds the test it was launched for.
 * setUp, runTest and tearDown pass the shared native handle, and runTest the test name, to native
 * methods.
 */
package yu.ac.bg.etf.javaqx.nunit;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.JavaQx;

public final class NativeTest extends TestCase {
    /**
     * Handle of the native test case object, shared by every test of that case; a value of 0 makes
     * setUp, runTest and tearDown fail.
     */
    final long _testCase;
    final String moduleName;
    private static TestSuite nativeTests;
    final String testCaseName;

    private static native long _createTestCase(String moduleName, String testCaseName);

    private static native String[] _getTestCases(String moduleName);

    private static native String[] _getTestModules();

    private static native String[] _getTests(long testCase);

    private static native void _initialize();

    native boolean _invokeMethod(long testCase, String methodName);

    native void _setUp(long testCase);

    native void _tearDown(long testCase);

    static {
        // Runs once when the class loads: JavaQx is initialized before this class's own native
        // setup, and both happen before any other native method here can be called.
        JavaQx.initialize();
        _initialize();
    }

    NativeTest(String moduleName, String testCaseName, String testName, long testCase) {
        super(testName);
        this.moduleName = moduleName;
        this.testCaseName = testCaseName;
        this._testCase = testCase;
    }

    /**
     * Turns a failed native check into a JUnit failure whose message comes from formatMessage.
     */
    void failCondition(String condition, String sourceFile, int lineNumber) {
        Assert.fail(formatMessage(condition, sourceFile, lineNumber));
    }

    /**
     * Relies on the three-level shape built by getNativeTests. Once a module or case name matches,
     * a miss at the next level returns null without looking at later entries of the same name.
     */
    static Test findTest(String moduleName, String testCaseName, String testName) {
        TestSuite allTests = (TestSuite) getNativeTests();
        for (int i = 0; i < allTests.testCount(); i++) {
            TestSuite testModule = (TestSuite) allTests.testAt(i);
            if (moduleName.equals(testModule.getName())) {
                for (int j = 0; j < testModule.testCount(); j++) {
                    TestSuite testSuite = (TestSuite) testModule.testAt(j);
                    if (testCaseName.equals(testSuite.getName())) {
                        for (int k = 0; k < testSuite.testCount(); k++) {
                            NativeTest testCase = (NativeTest) testSuite.testAt(k);
                            if (testName.equals(testCase.getName())) {
                                return testCase;
                            }
                        }
                        return null;
                    }
                }
                return null;
            }
        }
        return null;
    }

    String formatMessage(String condition, String sourceFile, int lineNumber) {
        StringBuffer buffer;
        if (condition == null) {
            buffer = new StringBuffer("Native condition failed");
        } else {
            buffer = new StringBuffer("Native condition ").append('\"').append(condition);
            buffer.append('\"').append(" failed");
        }
        if (sourceFile != null) {
            buffer.append("\n in file: ");
            buffer.append(sourceFile);
        }
        if (lineNumber >= 0) {
            buffer.append("\n at line: ");
            buffer.append(lineNumber);
        }
        return buffer.toString();
    }

    /**
     * Built only on the first call; later calls return the same tree, so each native test case
     * object is created once.
     */
    public static Test getNativeTests() {
        if (nativeTests == null) {
            nativeTests = new TestSuite("native code");
            String[] testModules = _getTestModules();
            for (int i = 0; i < testModules.length; i++) {
                String module = testModules[i];
                TestSuite testModule = new TestSuite(module);
                String[] testCases = _getTestCases(module);
                for (int j = 0; j < testCases.length; j++) {
                    String testCase = testCases[j];
                    TestSuite testSuite = new ExecTestSuite(testCase);
                    long nativeTestCase = _createTestCase(module, testCase);
                    String[] tests = _getTests(nativeTestCase);
                    for (int k = 0; k < tests.length; k++) {
                        String test = tests[k];
                        testSuite.addTest(new NativeTest(module, testCase, test, nativeTestCase));
                    }
                    testModule.addTest(testSuite);
                }
                nativeTests.addTest(testModule);
            }
        }
        return nativeTests;
    }

    @Override // junit.framework.TestCase
    protected void runTest() throws Throwable {
        if (this._testCase == 0) {
            Assert.fail("Null native test case");
        }
        // A false return from the native call becomes a JUnit failure.
        if (!_invokeMethod(this._testCase, getName())) {
            Assert.fail("Native method call failed");
        }
    }

    @Override // junit.framework.TestCase
    protected void setUp() throws Exception {
        if (this._testCase == 0) {
            Assert.fail("Null native test case");
        }
        _setUp(this._testCase);
    }

    @Override // junit.framework.TestCase
    protected void tearDown() throws Exception {
        if (this._testCase == 0) {
            Assert.fail("Null native test case");
        }
        _tearDown(this._testCase);
    }
}
