/*
 * Helpers for test entry points: suites named after a package, and a main-style launcher that
 * doubles as the child entry for exec tests.
 */
package yu.ac.bg.etf.javaqx.nunit;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestPackage {
    protected TestPackage() {
    }

    public static TestSuite createTestSuite(Class testCaseClass) {
        return new ExecTestSuite(getPackageName(testCaseClass));
    }

    public static TestSuite createTestSuite(String packageName) {
        return new ExecTestSuite(packageName);
    }

    /**
     * Cuts the class name at its last '.', so "a.b.C" gives "a.b"; a class in the default package
     * has no dot, and substring then throws.
     */
    public static String getPackageName(Class aClass) {
        if (aClass == null) {
            throw new IllegalArgumentException("Null class");
        }
        String fct = aClass.getName();
        return fct.substring(0, fct.lastIndexOf(46));
    }

    public static void startTextTestRunner(Class testSuiteClass, String[] args) {
        if (args != null) {
            int length = args.length;
            // Four or more arguments mean this JVM was launched as a child for a Java exec test,
            // so the last four go to ExecTestSuite.main; otherwise the JUnit text runner runs the
            // given class.
            if (length >= 4) {
                ExecTestSuite.main(new String[]{args[length - 4], args[length - 3], args[length - 2], args[length - 1]});
                return;
            }
        }
        if (testSuiteClass == null) {
            System.err.println("Null test class");
        } else {
            TestRunner.main(new String[]{testSuiteClass.getName()});
        }
    }
}
