package yu.ac.bg.etf.javaqx.nunit;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * Runs a package suite through <code>TestPackage.startTextTestRunner</code> in a child JVM, as
 * the TestPackage* mains do, and checks the project's text runner report and exit code.
 */
public class TestStartTextTestRunner extends TestCase {

	/**
	 * Suite with one passing and one failing test. The names avoid the "testExec" and "testFail"
	 * prefixes that ExecTestSuite treats specially.
	 */
	public static class Sample extends TestCase {

		public void testPass() {
		}

		public void testBroken() {
			fail("broken on purpose");
		}

		public static Test suite() {
			TestSuite suite = TestPackage.createTestSuite(Sample.class);
			// These two tests make "Runs: 2". The report's first line names the package, not this
			// class.
			suite.addTestSuite(Sample.class);
			return suite;
		}

		public static void main(String[] args) {
			TestPackage.startTextTestRunner(Sample.class, args);
		}
	}

	public void testReportAndExitCode() throws Exception {
		Process process = new ProcessBuilder(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), Sample.class.getName())
				.redirectErrorStream(true).start();
		// Read to the end before waitFor, so the child cannot block on a full output pipe.
		String output = Utilities.toString(process.getInputStream());

		// Exit code 1 because one test fails. The output is the message, so a mismatch shows the
		// whole report.
		assertEquals(output, 1, process.waitFor());
		String sample = Sample.class.getName();
		assertTrue(output, output.startsWith("Test: yu.ac.bg.etf.javaqx.nunit\nRuns: 2\n"));
		assertTrue(output, output.contains("testPass(" + sample + ") PASSED\n"));
		assertTrue(output, output.contains("testBroken(" + sample + ") FAILED\n"));
		assertTrue(output, output.contains("Passed: 1\nError:  0\nFailed: 1\n"));
		assertTrue(output, output.contains("There was 1 failure:\n1) testBroken(" + sample + ")\n"));
		assertTrue(output, output.contains("broken on purpose"));
		// The report must end with this status line, after the failure details.
		assertTrue(output, output.endsWith("Status: ERRORS !!!\n"));
	}

}
