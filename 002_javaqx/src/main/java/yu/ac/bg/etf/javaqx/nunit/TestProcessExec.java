package yu.ac.bg.etf.javaqx.nunit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class TestProcessExec {

    static final String STRING_TEST_PASSED = "Exec Test Passed.";
    static final String STRING_TEST_FAILED = "Exec Test Failed.";
    static final String STRING_TEST = "test";
    
    /**
     * Private constructor: prevents instantiation.
     */
    private TestProcessExec() {
    }
    
    /**
     * Launches the TestProcessExec class as a separate process with the
     * 'test' option, using the launch command from
     * <code>TestEnvironment.getLaunchArguments(String[])</code> and the method
     * <code>TestEnvironment.execProcess(String[], File)</code>, inside the
     * current working directory.
     * If the process exits with 0 and its first output line is
     * <code>TestProcessExec.STRING_TEST_PASSED</code>, then it returns true.
     * @return true if executed code passed test
     */
    public static boolean testProcessExec() {
        File folder = new File(System.getProperty("user.dir"));
        BufferedReader reader = null;
        try {
            String[] execCommand = TestEnvironment.getLaunchArguments(
                    new String[] {TestProcessExec.class.getName(), STRING_TEST});
            System.out.print("Executing: ");
            System.out.println(String.join(" ", execCommand));
            System.out.print("in folder: ");
            System.out.println(folder);
            // Launch Test of JavaVM
            Process javaProcess = TestEnvironment.execProcess(execCommand, folder);
            // The child's output streams are read only after waitFor returns, so a child that
            // fills the pipe buffer before exiting can block this wait.
            if (javaProcess.waitFor() == 0) {
                // Check if test passed
                reader = new BufferedReader(
                        new InputStreamReader(javaProcess.getInputStream()));
                // Only the first line of standard output is compared; a child that prints anything
                // before the marker counts as failed even with exit code 0.
                return STRING_TEST_PASSED.equals(reader.readLine());
            } else {
                // Print the Exit value
                System.out.print("Exit value: ");
                System.out.println(javaProcess.exitValue());
                // Print error stream
                reader = new BufferedReader(
                        new InputStreamReader(javaProcess.getErrorStream()));
                // Only the error stream is printed on failure; standard output from the failed
                // child is not shown.
                String line = reader.readLine();
                while (line != null) {
                    System.out.println(line);
                    line = reader.readLine();
                }
            }
        } catch (Throwable thr) {
            // Any failure, including an interrupted wait or a launch error, is reported and falls
            // through to return false.
            thr.printStackTrace();
        } finally {
            TestEnvironment.closeReader(reader);
        }
        return false;
    }
    
    /**
     * Prints <code>STRING_TEST_PASSED</code> if invoked with the single
     * argument <code>STRING_TEST</code> (case-insensitive).
     * Otherwise runs <code>testProcessExec()</code>: if the test passed, prints
     * <code>STRING_TEST_PASSED</code> and exits virtual machine with code 0;
     * if not, prints <code>STRING_TEST_FAILED</code> and exits virtual machine
     * with code -1.
     * @param args command line arguments (used with <code>STRING_TEST</code>)
     */
    public static void main(String[] args) {
        // This branch is what the child process runs: it prints the marker and returns normally,
        // giving exit code 0, which is exactly what testProcessExec checks.
        if (args != null && args.length == 1 && STRING_TEST.equalsIgnoreCase(args[0])) {
            System.out.println(STRING_TEST_PASSED);
        } else {
            // Any other arguments, including none, start a new child process, so the parent and
            // the child share this entry point.
            if (testProcessExec()) {
                System.out.println(STRING_TEST_PASSED);
                System.exit(0);
            } else {
                System.out.println(STRING_TEST_FAILED);
                System.exit(-1);
            }                    
        }
    }
    
}
