/*
 * Prints a console report of a test suite run, acting as a listener on the run's TestResult. The
 * runner calls beginTestSuite for a header, then the framework calls startTest, addError or
 * addFailure, and endTest once per test, and the runner finally calls endTest(TestResult, long)
 * for totals, defect listings and a status line. The passed flag is shared across each test's
 * callbacks, and passedCount adds up over the whole run. All output goes to System.out.
 */
package junit.textui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.NumberFormat;
import java.util.Enumeration;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestFailure;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 *
 * 简化的 ResultPrinter
 */
final class ResultPrinter implements TestListener {
    /**
     * Names of framework and reflection classes whose stack frames are left out of printed defect
     * traces.
     */
    private static final String[] FILTERED_METHODS = {
            "junit.framework.TestCase", "junit.framework.TestResult",
            "junit.framework.TestSuite", "junit.framework.Assert.",
            "junit.textui.TestRunner", "java.lang.reflect.Method.invoke("
    };
    /**
     * Reset to true by startTest and cleared by addError or addFailure, so endTest knows whether
     * the current test had any defect.
     */
    private volatile boolean passed;         // 测试是否通过
    /**
     * Counted here rather than taken from TestResult, which reports only errors and failures.
     */
    private int passedCount;                // 通过数目
    private final PrintStream writer;

    public ResultPrinter() {
        writer = System.out;
    }

    /**
     * Finishes the line that startTest began with the test's name.
     */
    public void addError(Test test, Throwable t) {
        writer.println(" ERROR");
        passed = false;
    }

    public void addFailure(Test test, AssertionFailedError t) {
        writer.println(" FAILED");
        passed = false;
    }

    /**
     * 测试集开始
     */
    void beginTestSuite(TestSuite testSuite) {
        writer.print("Test: ");
        writer.println(testSuite.getName());
        writer.print("Runs: ");
        writer.println(testSuite.countTestCases());
        writer.println();
    }

    /**
     * 测试用例结束
     */
    public void endTest(Test test) {
        // A test that reported an error or failure already ended its line in addError or
        // addFailure, so nothing is printed here for it.
        if (passed) {
            writer.println(" PASSED");
            passedCount++;
        }
    }

    /**
     * 测试套件结束
     */
    void endTest(TestResult result, long runTime) {
        writer.println();
        writer.print("Time:   ");
        // Converts milliseconds to seconds with the default locale's format, e.g. 1500 gives 1.5
        // in an English locale.
        writer.print(NumberFormat.getInstance().format(runTime / 1000.0));
        writer.println(" s");
        writer.print("Passed: ");
        writer.println(passedCount);
        writer.print("Error:  ");
        int errorCount = result.errorCount();
        writer.println(errorCount);
        writer.print("Failed: ");
        int failureCount = result.failureCount();
        writer.println(failureCount);
        writer.println();
        // A defect section appears only when its count is non-zero, so a clean run goes straight
        // from the totals to the status line.
        if (errorCount > 0) {
            printDefects(result.errors(), errorCount, "error");
        }
        if (failureCount > 0) {
            printDefects(result.failures(), failureCount, "failure");
        }
        writer.print("Status: ");
        if (result.wasSuccessful()) {
            writer.println("OK");
        } else {
            writer.println("ERRORS !!!");
        }
    }

    /**
     * junit 的一些代码就不要了
     */
    private boolean isPrintableLine(String line) {
        // Returns true when a filtered name occurs after the first character of the line;
        // printDefect then skips that line.
        for (int i = FILTERED_METHODS.length - 1; i >= 0; i--) {
            if (line.indexOf(FILTERED_METHODS[i]) > 0) {
                return true;
            }
        }
        return false;
    }

    private void printDefect(TestFailure defect, int count) {
        writer.print(count);
        writer.print(") ");
        writer.println(defect.failedTest());
        // The trace is read line by line so that each frame can be filtered on its own and
        // indented with a tab.
        BufferedReader br = new BufferedReader(new StringReader(defect
                .trace()));
        try {
            String line = br.readLine();
            while (line != null) {
                if (isPrintableLine(line) == false) {
                    writer.print('\t');
                    writer.println(line);
                }
                line = br.readLine();
            }
        } catch (IOException ioe) {
            // reading from a string is not expected to fail
        }
    }

    private void printDefects(Enumeration defects, int count, String type) {
        // Picks singular or plural wording, e.g. 1 gives "There was 1 error:" and 3 gives "There
        // were 3 errors:".
        if (count == 1) {
            writer.print("There was ");
            writer.print(count);
            writer.print(" ");
            writer.print(type);
            writer.println(":");
        } else {
            writer.print("There were ");
            writer.print(count);
            writer.print(" ");
            writer.print(type);
            writer.println("s:");
        }
        // Defects are numbered from 1 in the order the enumeration returns them.
        int i = 1;
        while (defects.hasMoreElements()) {
            printDefect((TestFailure) defects.nextElement(), i);
            i++;
        }
        writer.println();
    }

    /**
     * 测试用例开始
     */
    public void startTest(Test test) {
        passed = true;
        // Printed with no newline; endTest, addError or addFailure completes the line.
        writer.print(test);
    }
}
