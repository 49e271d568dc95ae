package yu.ac.bg.etf.javaqx.logging;

import java.io.File;
import java.io.FileInputStream;

import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.logging.simple.SimpleFileLogger;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * Logger picks its adapter once, from the system property javaqx.logging.class, so the warning is
 * logged in a fresh child JVM started with the properties set.
 */
public class TestLoggerAdapterProperty extends TestCase {

	/** Child JVM entry point: logs one warning through the facade. */
	public static class Warn {
		/**
		 * Run only in the child JVM, where the logging properties were given on the command line.
		 */
		public static void main(String[] args) {
			Logger.logWarning("disk almost full");
		}
	}

	public void testWarningGoesToNamedFileAdapter() throws Exception {
		// The adapter writes here. The file is removed when this JVM exits.
		File logFile = File.createTempFile("javaqx", ".log");
		logFile.deleteOnExit();
		// The child uses this JVM's java binary and class path, so it can load Warn and the file
		// adapter.
		Process process = new ProcessBuilder(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"),
				"-Djavaqx.logging.class=" + SimpleFileLogger.class.getName(),
				"-Djavaqx.logging.file=" + logFile.getAbsolutePath(),
				Warn.class.getName())
				.redirectErrorStream(true).start();
		// The fallback SimpleLogger would print the warning here, on stderr.
		String output = Utilities.toString(process.getInputStream());

		// The output is read to its end before waiting, so a full pipe cannot stall the child. It
		// is the message here, so a failing child shows what it printed.
		assertEquals(output, 0, process.waitFor());
		// Empty output means nothing reached stdout or stderr, which rules out the fallback
		// logger.
		assertEquals("", output);
		// The timestamp is 19 characters of digits, dashes, spaces and colons. The '$' of the
		// nested class name is escaped for the regex.
		String logged = Utilities.toString(new FileInputStream(logFile));
		// The source is the caller of the facade: stack frame 2 seen from the adapter.
		assertTrue(logged, logged.matches("\\[[-0-9 :]{19}\\]\\[WARN\\]\\[" + Warn.class.getName().replace("$", "\\$")
				+ "\\.main\\(TestLoggerAdapterProperty\\.java:\\d+\\)\\] disk almost full\n"));
	}

}
