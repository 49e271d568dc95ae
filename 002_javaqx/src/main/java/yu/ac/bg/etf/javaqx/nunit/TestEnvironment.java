/*
 * Finds a Java launcher and builds the command that starts a child JVM with this JVM's class path
 * and native library path. getJavaCommand checks the javaqx.test.jvm property first, then
 * candidates under java.home, then bare names on the search path. verifyJVM accepts a candidate
 * only if it runs ExecTestSuite and reports the same java.home. getLaunchArguments caches that
 * launch as an argument list and appends the caller's arguments, while getLaunchCommand caches it
 * as one string. The close helpers print any IOException and swallow it.
 */
package yu.ac.bg.etf.javaqx.nunit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TestEnvironment {
    /**
     * Carries a space on each side so it can be spliced into a command string; it is trimmed when
     * used as a list element.
     */
    static final String STRING_CLASSPATH = " -classpath ";
    static final String STRING_DOUBLE_QUOTE = "\"";
    static final String STRING_EMPTY = "";
    static final String STRING_GIJ = "gij";
    static final String STRING_JAVA = "java";
    static final String STRING_JAVAW = "javaw";
    static final String STRING_JAVA_HOME = "java.home";
    static final String STRING_NO_JAVA_COMMAND = "Could not find java command";
    static final String STRING_SPACE = " ";
    /**
     * Class resolved on first use and run by verifyJVM to ask a candidate JVM for its java.home.
     */
    static Class execTestSuiteClass;
    /**
     * Cached launch prefix from getLaunchCommand, ending in a space.
     */
    private static String commandStart;
    /**
     * Cached by getLaunchArguments: the same launch as commandStart, as an argument list.
     */
    private static List launchStart;

    private TestEnvironment() {
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static void closeReader(Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                System.err.println("Error closing reader");
                e.printStackTrace();
            }
        }
    }

    static void closeStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                System.err.println("Error closing stream");
                e.printStackTrace();
            }
        }
    }

    static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                System.err.println("Error closing stream");
                e.printStackTrace();
            }
        }
    }

    /**
     * Runtime.exec splits this string at whitespace into separate arguments.
     */
    public static Process execProcess(String execLine, File workingDir) throws IOException {
        return Runtime.getRuntime().exec(execLine, (String[]) null, workingDir);
    }

    /**
     * Each element of command is passed on as one argument, so paths that contain spaces stay
     * whole.
     */
    public static Process execProcess(String[] command, File workingDir) throws IOException {
        return Runtime.getRuntime().exec(command, (String[]) null, workingDir);
    }

    /**
     * Tries javaw, java and gij as bare names, each first checked with verifyJVM. If none passes,
     * the first that merely starts with -version is taken. If none starts, a RuntimeException is
     * thrown.
     */
    static String findJavaCommand() {
        if (verifyJVM("javaw")) {
            return "javaw";
        }
        if (verifyJVM("java")) {
            return "java";
        }
        if (verifyJVM("gij")) {
            return "gij";
        }
        if (testJVM("javaw")) {
            return "javaw";
        }
        if (testJVM("java")) {
            return "java";
        }
        if (testJVM("gij")) {
            return "gij";
        }
        throw new RuntimeException(STRING_NO_JAVA_COMMAND);
    }

    /**
     * Wraps a Windows-style path in double quotes so a string command keeps it as one word.
     */
    public static String getClassPath() {
        String path = System.getProperty("java.class.path");
        if (path == null) {
            return STRING_EMPTY;
        }
        if (isWinPath(path)) {
            return new StringBuffer().append(STRING_DOUBLE_QUOTE).append(path).append(STRING_DOUBLE_QUOTE).toString();
        }
        return path;
    }

    /**
     * Example: for java.home /opt/jdk and a VM name starting with "java", the candidates are
     * /opt/jdk/bin/javaw, /opt/jdk/bin/java, then /opt/jdk/java. A name starting with "gnu" tries
     * bin/gij and gij under /opt/jdk instead. Any other name tries only /opt/jdk/java before
     * findJavaCommand.
     */
    public static String getJavaCommand() {
        String testJVM = System.getProperty("javaqx.test.jvm");
        if (testJVM != null) {
            return testJVM;
        }
        String dir = getJavaHome();
        if (dir != null) {
            String slash = new StringBuffer().append(dir).append(File.separator).toString();
            String vmName = System.getProperty("java.vm.name").toLowerCase();
            String bin = new StringBuffer().append(slash).append("bin").append(File.separator).toString();
            if (vmName.startsWith(STRING_JAVA)) {
                String test = new StringBuffer().append(bin).append(STRING_JAVAW).toString();
                if (verifyJVM(test)) {
                    return test;
                }
                String test2 = new StringBuffer().append(bin).append(STRING_JAVA).toString();
                if (verifyJVM(test2)) {
                    return test2;
                }
            } else if (vmName.startsWith("gnu")) {
                String test3 = new StringBuffer().append(bin).append(STRING_GIJ).toString();
                if (verifyJVM(test3)) {
                    return test3;
                }
                String test4 = new StringBuffer().append(slash).append(STRING_GIJ).toString();
                if (verifyJVM(test4)) {
                    return test4;
                }
            }
            String test5 = new StringBuffer().append(slash).append(STRING_JAVA).toString();
            if (verifyJVM(test5)) {
                return test5;
            }
        }
        return findJavaCommand();
    }

    /**
     * Returns the empty string, never null, when java.home is unset.
     */
    public static String getJavaHome() {
        return System.getProperty(STRING_JAVA_HOME, STRING_EMPTY);
    }

    /**
     * Example: library path L and class path C give "<java> -Djava.library.path=L -classpath C "
     * with a trailing space for the main class; an empty path leaves its option out.
     */
    public static String getLaunchCommand() {
        if (commandStart == null) {
            StringBuffer launchLine = new StringBuffer(getJavaCommand());
            String path = getLibraryPath();
            String paths = getClassPath();
            String classpath = path.trim();
            String classpath2 = paths.trim();
            if (classpath.length() > 0) {
                launchLine.append(" -Djava.library.path=");
                launchLine.append(classpath);
            }
            if (classpath2.length() > 0) {
                launchLine.append(STRING_CLASSPATH);
                launchLine.append(classpath2);
            }
            launchLine.append(STRING_SPACE);
            commandStart = launchLine.toString();
        }
        return commandStart;
    }

    /**
     * The launch of getLaunchCommand followed by arguments, as an argument list for
     * execProcess(String[], File). The paths are taken as they are, without the quotes that
     * getLibraryPath and getClassPath add for Windows, since each one is already a single argument.
     */
    public static String[] getLaunchArguments(String[] arguments) {
        // Built once. Each call copies it before appending, so the caller's arguments never reach
        // the cache. Example: {main, X, testExecY, e, f} becomes {java, -Djava.library.path=L,
        // -classpath, C, main, X, testExecY, e, f}.
        if (launchStart == null) {
            List launch = new ArrayList();
            launch.add(getJavaCommand());
            String libraryPath = System.getProperty("java.library.path", STRING_EMPTY).trim();
            String classPath = System.getProperty("java.class.path", STRING_EMPTY).trim();
            if (libraryPath.length() > 0) {
                launch.add("-Djava.library.path=" + libraryPath);
            }
            if (classPath.length() > 0) {
                launch.add(STRING_CLASSPATH.trim());
                launch.add(classPath);
            }
            launchStart = launch;
        }
        List command = new ArrayList(launchStart);
        command.addAll(Arrays.asList(arguments));
        return (String[]) command.toArray(new String[command.size()]);
    }

    public static String getLibraryPath() {
        String path = System.getProperty("java.library.path");
        if (path == null) {
            return STRING_EMPTY;
        }
        // Quotes inside the path are removed before the whole path is quoted, so the result holds
        // one pair of quotes.
        if (isWinPath(path)) {
            return new StringBuffer().append(STRING_DOUBLE_QUOTE).append(path.replaceAll(STRING_DOUBLE_QUOTE, STRING_EMPTY)).append(STRING_DOUBLE_QUOTE).toString();
        }
        return path;
    }

    /**
     * Looks for ":\" after the first character. "C:\lib" finds it at index 1 and gives true, while
     * "/usr/lib" gives -1 and false.
     */
    static boolean isWinPath(String string) {
        return string.indexOf(":\\") > 0;
    }

    /**
     * Counts a command as usable if it can be started at all; the process is neither waited for
     * nor checked.
     */
    static boolean testJVM(String command) {
        try {
            execProcess(new StringBuffer().append(command).append(" -version").toString(), null);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Runs the candidate with this class path, main class ExecTestSuite and the argument
     * java.home. It passes only if it exits with 0 and its first output line equals this JVM's
     * java.home. Any exception counts as a miss.
     */
    static boolean verifyJVM(String command) {
        BufferedReader reader = null;
        try {
            Process process = execProcess(new StringBuffer().append(command).append(STRING_SPACE).append(STRING_CLASSPATH).append(getClassPath()).append(STRING_SPACE).append((execTestSuiteClass == null ? (execTestSuiteClass = loadClass("yu.ac.bg.etf.javaqx.nunit.ExecTestSuite")) : execTestSuiteClass).getName()).append(STRING_SPACE).append(STRING_JAVA_HOME).toString(), null);
            if (process.waitFor() != 0) {
                return false;
            }
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return getJavaHome().equals(reader.readLine());
        } catch (Throwable th) {
            return false;
        } finally {
            closeReader(reader);
        }
    }
}
