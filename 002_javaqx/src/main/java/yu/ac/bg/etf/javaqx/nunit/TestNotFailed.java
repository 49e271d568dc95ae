/*
 * A JUnit assertion failure that always carries the fixed message "Test not failed".
 */
package yu.ac.bg.etf.javaqx.nunit;

import java.io.PrintStream;

import junit.framework.AssertionFailedError;

/**
 * Test case marked as Fail was successful
 */
public class TestNotFailed extends AssertionFailedError {

	private static final long serialVersionUID = -7173755307911918680L;

	public TestNotFailed() {
		super("Test not failed");
	}
	
	/**
	 * Writes only the message line to the given stream, with no stack frames.
	 */
	public void printStackTrace(PrintStream s) {
		s.println(getMessage());
	}
}
