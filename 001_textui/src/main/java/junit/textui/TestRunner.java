/*
 * Command-line entry point that loads the named class, gets a TestSuite from it, runs the suite
 * with a ResultPrinter listening, and turns the outcome into an exit code. A public static
 * no-argument suite() method on the class supplies the suite; if no such method is found, one is
 * built from the class itself. Setup problems become TestSuiteException, whose message is printed
 * to standard error.
 */
package junit.textui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 *
 * 测试主运行器
 */
public final class TestRunner {
    /**
     * Used both as the empty parameter-type list for getMethod and as the empty argument list for
     * invoke.
     */
    private static final Class[] ZERO_ARRAY_CLASS = new Class[0];

    private TestRunner() {
    }

    private TestSuite createTestSuite(String suiteClassName) throws TestSuiteException {
        final Class testClass;

        try {
            testClass = Class.forName(suiteClassName);
        } catch (ClassNotFoundException cnfe) {
            throw new TestSuiteException("Class not found: " + suiteClassName);
        } catch (Exception e) {
            throw new TestSuiteException("Error: " + e);
        }

        final Method suiteMethod;

        try {
            // Only a public suite() with no parameters is found; any lookup failure falls back to
            // building a suite from the class.
            suiteMethod = testClass.getMethod("suite", ZERO_ARRAY_CLASS);
        } catch (Exception e) {
            // try to extract a test suite automatically
            return new TestSuite(testClass);
        }

        if (!Modifier.isStatic(suiteMethod.getModifiers())) {
            throw new TestSuiteException("suite() is not static");
        }

        try {
            // A null receiver works only because suite() was checked to be static above.
            return (TestSuite) suiteMethod.invoke(null, ZERO_ARRAY_CLASS);
        } catch (InvocationTargetException ite) {
            throw new TestSuiteException("invoke suite() failed: " + ite.getTargetException());
        } catch (IllegalAccessException iae) {
            throw new TestSuiteException("invoke suite() failed");
        }
    }

    public static void main(String[] args) {
        // Exit codes: 0 when all tests pass, 1 when any fail or error, -1 for a wrong argument
        // count or a setup exception.
        if (args == null || args.length != 1) {
            System.exit(-1);
        }
        final TestRunner testRunner = new TestRunner();
        try {
            boolean result = testRunner.run(args[0]);
            if (result) {
                System.exit(0);
            }
            System.exit(1);
        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }
        System.exit(-1);
    }

    private boolean run(String suiteClassName) throws TestSuiteException {
        final TestSuite suite = createTestSuite(suiteClassName);
        final ResultPrinter printer = new ResultPrinter();
        final TestResult result = new TestResult();
        // The header is printed before the printer is registered, and registration comes before
        // suite.run so that every test's callbacks reach it.
        printer.beginTestSuite(suite);
        result.addListener(printer);
        // Only suite.run is timed; loading the class and building the suite are not included.
        long time = System.currentTimeMillis();
        suite.run(result);
        time = System.currentTimeMillis() - time;
        printer.endTest(result, time);
        return result.wasSuccessful();
    }

    private static class TestSuiteException extends Exception {
        public TestSuiteException(String message) {
            super(message);
        }
    }
}
