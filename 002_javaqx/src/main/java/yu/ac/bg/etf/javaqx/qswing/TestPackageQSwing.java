package yu.ac.bg.etf.javaqx.qswing;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

/**
 * Runs the test cases.
 */
public class TestPackageQSwing extends TestPackage {

    /** The <code>Class</code> object for the 
     * <code>TestPackageQSwing</code> class. */
    static Class testPackageQSwingClass;
    
    /** The <code>Class</code> object for the 
     * <code>TestQSwing</code> class. */
    static Class testQSwingClass;
    
    /**
     * Returns the <code>Class</code> object associated with the class or 
     * interface with the given string name. 
     * 
     * @param name  Name of a class.
     * @return The <code>Class</code> object for the class or 
     *         interface.
     * @see Class#forName(String)
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Application entry point.
     * 
     * @param args
     *            command line arguments
     */
    public static void main(String[] args) {
        // The class lookup is cached in a static field after the first call.
        startTextTestRunner(
            testPackageQSwingClass == null 
                ? (testPackageQSwingClass = classForName(
                    "yu.ac.bg.etf.javaqx.qswing.TestPackageQSwing")) 
                : testPackageQSwingClass, 
            args
        );
    }
    
    /**
     * Returns an instance of the <b>TestSuite</b> class.
     * 
     * @return the <b>Test</b> instance to be run.
     */
    public static Test suite() {
        TestSuite suite = createTestSuite(
            testPackageQSwingClass == null 
                ? (testPackageQSwingClass = classForName(
                    "yu.ac.bg.etf.javaqx.qswing.TestPackageQSwing")) 
                : testPackageQSwingClass
        );
        // Only TestQSwing is added; new test classes must be added here to run.
        suite.addTestSuite(
            testQSwingClass == null 
                ? (testQSwingClass = classForName(
                    "yu.ac.bg.etf.javaqx.qswing.TestQSwing")) 
                : testQSwingClass
        );
        return suite;
    }

}
