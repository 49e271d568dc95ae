package yu.ac.bg.etf.javaqx.nunit;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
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
			suite.addTestSuite(Sample.class);
			return suite;
		}

		public static void main(String[] args) {
			TestPackage.startTextTestRunner(Sample.class, args);
		}
	}

	/**
	 * Tests that ExecTestSuite runs in child JVMs.
	 */
	public static class ExecSample extends TestCase {

		public void testExecPass() {
		}

		public void testExecBroken() {
			fail("broken on purpose");
		}
	}

	/**
	 * The child gets the stream file paths as whole arguments even when their folder name holds a
	 * space, so it runs the test and the failure comes back.
	 */
	public void testStreamFilesInFolderWithSpace() throws Exception {
		final File folder = new File(System.getProperty("java.io.tmpdir"), "JavaQx exec test");
		folder.mkdirs();
		ExecTestSuite suite = new ExecTestSuite(ExecSample.class) {
			protected File createErrorStreamFile() {
				return new File(folder, "error stream.test");
			}

			protected File createFailureStreamFile() {
				return new File(folder, "failure stream.test");
			}
		};
		TestResult result = new TestResult();
		suite.run(result);
		folder.delete();

		assertEquals(2, result.runCount());
		assertEquals(0, result.errorCount());
		assertEquals(1, result.failureCount());
		assertTrue(result.failures().nextElement().toString().contains("broken on purpose"));
	}

	public void testReportAndExitCode() throws Exception {
		Process process = new ProcessBuilder(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), Sample.class.getName())
				.redirectErrorStream(true).start();
		String output = Utilities.toString(process.getInputStream());

		assertEquals(output, 1, process.waitFor());
		String sample = Sample.class.getName();
		assertTrue(output, output.startsWith("Test: yu.ac.bg.etf.javaqx.nunit\nRuns: 2\n"));
		assertTrue(output, output.contains("testPass(" + sample + ") PASSED\n"));
		assertTrue(output, output.contains("testBroken(" + sample + ") FAILED\n"));
		assertTrue(output, output.contains("Passed: 1\nError:  0\nFailed: 1\n"));
		assertTrue(output, output.contains("There was 1 failure:\n1) testBroken(" + sample + ")\n"));
		assertTrue(output, output.contains("broken on purpose"));
		assertTrue(output, output.endsWith("Status: ERRORS !!!\n"));
	}

}
