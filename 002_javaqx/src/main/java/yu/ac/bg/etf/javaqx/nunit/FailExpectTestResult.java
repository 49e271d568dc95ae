/*
 * Inverts a test's outcome for the wrapped TestResult. Errors and failures stay in this object's
 * own lists and are not forwarded. Start and end are forwarded, and when nothing was recorded the
 * wrapped result gets a TestNotFailed failure.
 */
package yu.ac.bg.etf.javaqx.nunit;

import junit.framework.Test;
import junit.framework.TestResult;

public class FailExpectTestResult extends TestResult {
    private final TestResult testResult;

    public FailExpectTestResult(TestResult testResult) {
        this.testResult = testResult;
    }

    @Override // junit.framework.TestResult
    public void endTest(Test test) {
        if (wasSuccessful()) {
            this.testResult.addFailure(test, new TestNotFailed());
        }
        this.testResult.endTest(test);
    }

    @Override // junit.framework.TestResult
    public void startTest(Test test) {
        this.testResult.startTest(test);
    }
}
