/*
 * Runs JUnit tests either in this JVM or, when a test's name starts with "testExec", in a new
 * child JVM, and merges the child's outcome into the parent's TestResult. The parent builds the
 * command through TestEnvironment and starts the child with this class as its main class. Two
 * InputStreamListener threads drain the child's output. The parent then reads back the errors and
 * failures that the child's ExecTestListener serialized into two temporary files. The child handle
 * is shared under lock so stopTest can kill it from another thread.
 */
package yu.ac.bg.etf.javaqx.nunit;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

public class ExecTestSuite extends TestSuite {
    /**
     * Class object for this class, resolved on first use; its name becomes the main class on the
     * child JVM's command line.
     */
    static Class execTestSuiteClass;
    /**
     * Guards jvm. stopTest therefore cannot run between the moment the process is stored and the
     * moment its readers are started.
     */
    private final Object lock = new Object();
    /**
     * Child process of the exec test now running; null before launch and again after its leftover
     * output is printed.
     */
    private Process jvm;

    public ExecTestSuite(Class theClass, String name) {
        super(theClass, name);
    }

    public ExecTestSuite(Class theClass) {
        super(theClass);
    }

    public ExecTestSuite(String name) {
        super(name);
    }

    public ExecTestSuite() {
    }

    /**
     * Wraps each added class in another ExecTestSuite instead of a plain TestSuite, so its tests
     * also go through runTest and its "testExec" and "Fail" name handling.
     */
    public void addTestSuite(Class theClass) {
        addTest(new ExecTestSuite(theClass));
    }

    /**
     * Turns a missing class into an error rather than a checked exception, so the lookup can sit
     * inside the expressions that build a command.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Falls back to a fixed name in the working directory when no temp file can be made. The file
     * is deleted before the child starts, so only its path is used.
     */
    protected File createErrorStreamFile() {
        try {
            return File.createTempFile("JavaQxNUnit_ErrorStream", ".test");
        } catch (IOException e) {
            return new File("JavaQxNUnit_ErrorStream.test");
        }
    }

    protected File createFailureStreamFile() {
        try {
            return File.createTempFile("JavaQxNUnit_FailureStream", ".test");
        } catch (IOException e) {
            return new File("JavaQxNUnit_FailureStream.test");
        }
    }

    private static void deleteStreamFiles(File error, File failure) {
        if (error.exists()) {
            error.delete();
        }
        if (failure.exists()) {
            failure.delete();
        }
    }

    /**
     * Child side for a native test: finds it in the NativeTest tree and runs it while
     * ExecTestListener serializes each error and failure. A missing test or any throwable exits
     * with -1, which the parent reports as a failed process.
     */
    private static void execNativeTest(String moduleName, String testCaseName, String testName, String errorFileName, String failureFileName) {
        try {
            Test test = NativeTest.findTest(moduleName, testCaseName, testName);
            if (test == null) {
                System.err.println("Could not find native test");
                System.exit(-1);
            }
            TestResult result = new TestResult();
            result.addListener(new ExecTestListener(result, errorFileName, failureFileName));
            test.run(result);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Child side for a Java test: TestSuite.createTest builds an instance of the named class for
     * the one named method. Its outcome reaches the parent only through the serialized files.
     */
    private static void execTest(String testCaseName, String testName, String errorFileName, String failureFileName) {
        try {
            Test test = TestSuite.createTest(Class.forName(testCaseName), testName);
            TestResult result = new TestResult();
            result.addListener(new ExecTestListener(result, errorFileName, failureFileName));
            test.run(result);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    protected void execTest(TestCase testCase, TestResult result) {
        final File workingDir = new File(System.getProperty("user.dir"));
        final File errorFile = createErrorStreamFile();
        final File failureFile = createFailureStreamFile();
        InputStreamListener errorListener = null;
        InputStreamListener outputListener = null;
        // Removes leftover files first. After the child exits, a file then exists only if the
        // child's listener wrote at least one error or failure to it.
        deleteStreamFiles(errorFile, failureFile);
        String[] commandToRun;
        // A NativeTest also passes its module name, giving five arguments after the main class; a
        // Java test gives four, and main tells the two apart by that count.
        if (testCase instanceof NativeTest) {
            NativeTest nativeTest = (NativeTest) testCase;
            commandToRun = TestEnvironment.getLaunchArguments(new String[] {(execTestSuiteClass == null ? (execTestSuiteClass = loadClass("yu.ac.bg.etf.javaqx.nunit.ExecTestSuite")) : execTestSuiteClass).getName(), nativeTest.moduleName, nativeTest.testCaseName, testCase.getName(), errorFile.getAbsolutePath(), failureFile.getAbsolutePath()});
        } else {
            commandToRun = TestEnvironment.getLaunchArguments(new String[] {(execTestSuiteClass == null ? (execTestSuiteClass = loadClass("yu.ac.bg.etf.javaqx.nunit.ExecTestSuite")) : execTestSuiteClass).getName(), testCase.getClass().getName(), testCase.getName(), errorFile.getAbsolutePath(), failureFile.getAbsolutePath()});
        }
        int exitValue;
        try {
            // The readers drain stderr and stdout while the child runs, so it is not blocked on
            // full pipe buffers. Setting them up under lock keeps stopTest out until all is in
            // place.
            synchronized (this.lock) {
                this.jvm = TestEnvironment.execProcess(commandToRun, workingDir);
                errorListener = new InputStreamListener(this.jvm.getErrorStream());
                outputListener = new InputStreamListener(this.jvm.getInputStream());
                errorListener.start();
                outputListener.start();
            }
            // Waits for exit, then for both readers to reach end of stream, so the collected text
            // is complete before it is judged below.
            exitValue = this.jvm.waitFor();
            errorListener.join();
            outputListener.join();
        } catch (Throwable e) {
            e.printStackTrace();
            exitValue = -1;
        } finally {
            // Stopping the readers here also covers the path where an exception skipped the joins.
            if (errorListener != null) {
                errorListener.stopListening();
            }
            if (outputListener != null) {
                outputListener.stopListening();
            }
        }
        // Prints whatever is still readable from the child's streams, then clears jvm so a later
        // stopTest has nothing to kill.
        synchronized (this.lock) {
            if (this.jvm != null) {
                printInputStream(this.jvm.getErrorStream(), System.err);
                printInputStream(this.jvm.getInputStream(), System.out);
            }
            this.jvm = null;
        }
        // The test is started on result only now, after the child has finished, so its listeners
        // see start, replayed outcome and end in order.
        result.startTest(testCase);
        // Exit value 0 means the child ran the test to the end, whether it passed or not; the
        // outcome comes from the files and from stderr.
        if (exitValue == 0) {
            if (errorFile.exists()) {
                ObjectInputStream deserializer = null;
                try {
                    // Reads Throwables one after another. ObjectInputStream signals the end of the
                    // file with EOFException, so that catch is the normal way out of the loop.
                    deserializer = new ObjectInputStream(new FileInputStream(errorFile));
                    Throwable cause = (Throwable) deserializer.readObject();
                    while (cause != null) {
                        result.addError(testCase, cause);
                        cause = (Throwable) deserializer.readObject();
                    }
                } catch (EOFException e) {
                    // end of the recorded errors
                } catch (Throwable e) {
                    System.err.println("Deserialization failed");
                    e.printStackTrace();
                } finally {
                    TestEnvironment.closeStream(deserializer);
                }
            }
            // Failures are replayed the same way from their own file, as AssertionFailedError
            // objects.
            if (failureFile.exists()) {
                ObjectInputStream failureDeserializer = null;
                try {
                    failureDeserializer = new ObjectInputStream(new FileInputStream(failureFile));
                    AssertionFailedError failure = (AssertionFailedError) failureDeserializer.readObject();
                    while (failure != null) {
                        result.addFailure(testCase, failure);
                        failure = (AssertionFailedError) failureDeserializer.readObject();
                    }
                } catch (EOFException e) {
                    // end of the recorded failures
                } catch (Throwable e) {
                    System.err.println("Deserialization failed");
                    e.printStackTrace();
                } finally {
                    TestEnvironment.closeStream(failureDeserializer);
                }
            }
            // Any text the child wrote to stderr, such as a stack trace, turns the test into a
            // failure whose message is that text.
            if (errorListener != null && errorListener.hasContent()) {
                result.addFailure(testCase, new AssertionFailedError(errorListener.getContent()));
            }
        } else {
            // A nonzero exit, such as -1 from a missing test in the child, yields a single error
            // and the recorded files are not read.
            result.addError(testCase, new RuntimeException("Test process failed"));
        }
        // The child's stdout is echoed whatever the exit value, but only when it is not empty.
        if (!(outputListener == null || !outputListener.hasContent())) {
            System.out.println(outputListener.getContent());
        }
        result.endTest(testCase);
        deleteStreamFiles(errorFile, failureFile);
    }

    /**
     * Example dispatch: five non-null arguments (module, test case, test, error file, failure
     * file) run a native test. Four (class, test, error file, failure file) run a Java test. A
     * single "java.home", in any letter case, prints this JVM's java.home for
     * TestEnvironment.verifyJVM. Anything else exits with -1.
     */
    public static void main(String[] args) {
        if (args == null || args.length != 5 || args[0] == null || args[1] == null || args[2] == null || args[3] == null || args[4] == null) {
            if (args != null && args.length == 4 && args[0] != null && args[1] != null && args[2] != null && args[3] != null) {
                execTest(args[0], args[1], args[2], args[3]);
                return;
            } else if (args == null || args.length != 1 || !TestEnvironment.STRING_JAVA_HOME.equalsIgnoreCase(args[0])) {
                System.exit(-1);
                return;
            } else {
                System.out.println(TestEnvironment.getJavaHome());
                return;
            }
        }
        execNativeTest(args[0], args[1], args[2], args[3], args[4]);
    }

    /**
     * Copies the stream to out line by line and closes the reader; a null stream or target is
     * ignored.
     */
    private static void printInputStream(InputStream stream, PrintStream out) {
        if (stream != null && out != null) {
            BufferedReader reader = null;
            try {
                String line;
                reader = new BufferedReader(new InputStreamReader(stream));
                for (line = reader.readLine(); line != null; line = reader.readLine()) {
                    out.println(line);
                }
            } catch (IOException e) {
                System.err.println("Print input stream error");
                e.printStackTrace();
            } finally {
                TestEnvironment.closeReader(reader);
            }
        }
    }

    @Override // junit.framework.TestSuite
    public void runTest(Test test, TestResult result) {
        TestResult testResult;
        if (test instanceof TestCase) {
            TestCase tc = (TestCase) test;
            String name = tc.getName();
            if (name != null) {
                // names like "testFail..." or "testExecFail..." expect the test to fail
                int possibleFailSubstringIndex = name.indexOf("Fail");
                if (possibleFailSubstringIndex == 4 || possibleFailSubstringIndex == 8) {
                    testResult = new FailExpectTestResult(result);
                } else {
                    testResult = result;
                }
                // Only names starting with "testExec" go to a child JVM. testResult is already the
                // FailExpectTestResult when the name asks for failure, so "testExecFailX" runs in
                // a child and must fail there.
                if (name.startsWith("testExec")) {
                    execTest(tc, testResult);
                    return;
                }
            } else {
                testResult = result;
            }
        } else {
            testResult = result;
        }
        // Suites, unnamed tests and all other names run in this JVM through the usual TestSuite
        // path.
        super.runTest(test, testResult);
    }

    /**
     * Kills the running child, if any, which ends the waitFor in execTest. Holding lock keeps jvm
     * from being cleared or replaced during the check.
     */
    public void stopTest() {
        synchronized (this.lock) {
            if (this.jvm != null) {
                this.jvm.destroy();
            }
        }
    }

    /**
     * Runs in the child and serializes the errors and failures of its single test into the files
     * named on the command line, for the parent to replay.
     */
    static class ExecTestListener implements TestListener {
        private ObjectOutputStream errorOutput;
        private final String errorFileName;
        private final String failureFileName;
        private ObjectOutputStream failureOutput;
        private final TestResult testResult;

        public ExecTestListener(TestResult testResult, String errorFileName, String failureFileName) {
            this.testResult = testResult;
            this.errorFileName = errorFileName;
            this.failureFileName = failureFileName;
        }

        @Override // junit.framework.TestListener
        public void addError(Test test, Throwable e) {
            try {
                // The stream is opened only on the first error, so a test with no errors leaves no
                // error file behind.
                if (this.errorOutput == null) {
                    this.errorOutput = new ObjectOutputStream(new FileOutputStream(this.errorFileName));
                }
                this.errorOutput.writeObject(e);
            } catch (IOException ioe) {
                // A failed write stops the run. Its stack trace goes to stderr, which the parent
                // also turns into a failure.
                this.testResult.stop();
                ioe.printStackTrace();
            }
        }

        @Override // junit.framework.TestListener
        public void addFailure(Test test, AssertionFailedError e) {
            try {
                if (this.failureOutput == null) {
                    this.failureOutput = new ObjectOutputStream(new FileOutputStream(this.failureFileName));
                }
                this.failureOutput.writeObject(e);
            } catch (IOException ioe) {
                this.testResult.stop();
                ioe.printStackTrace();
            }
        }

        /**
         * Closing here flushes the written objects to the files before the child's main returns;
         * closeStream skips a stream that was never opened.
         */
        @Override // junit.framework.TestListener
        public void endTest(Test test) {
            TestEnvironment.closeStream(this.errorOutput);
            TestEnvironment.closeStream(this.failureOutput);
        }

        @Override // junit.framework.TestListener
        public void startTest(Test test) {
        }
    }

    /**
     * Collects every line of one child stream in memory. As a daemon thread, a reader still
     * blocked at exit does not keep the JVM alive.
     */
    static class InputStreamListener extends Thread {
        private final BufferedReader reader;
        private boolean stopListening;
        private final StringWriter stringWriter;
        private final PrintWriter writer;

        public InputStreamListener(InputStream stream) {
            setDaemon(true);
            this.reader = new BufferedReader(new InputStreamReader(stream));
            this.stringWriter = new StringWriter();
            this.writer = new PrintWriter(this.stringWriter);
        }

        public String getContent() {
            return this.stringWriter.toString();
        }

        public boolean hasContent() {
            return this.stringWriter.getBuffer().length() > 0;
        }

        @Override // java.lang.Runnable, java.lang.Thread
        public void run() {
            try {
                // Loops until end of stream or until stopListening is set; the writer is closed on
                // every way out.
                while (!this.stopListening) {
                    Thread.yield();
                    String line = this.reader.readLine();
                    while (line != null && !this.stopListening) {
                        this.writer.println(line);
                        line = this.reader.readLine();
                    }
                    if (line == null) {
                        break;
                    }
                }
                this.writer.close();
            } catch (IOException e) {
                this.writer.close();
            } catch (Throwable th) {
                this.writer.close();
                throw th;
            }
        }

        /**
         * Sets the flag checked between lines and interrupts the thread.
         */
        public void stopListening() {
            this.stopListening = true;
            interrupt();
        }
    }
}
