package yu.ac.bg.etf.javaqx.qswingx;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

/**
 * Test suite runner for QSwingX package.
 */
public class TestPackageQSwingX extends TestPackage {

	/**
	 * Class objects are cached lazily after the first lookup by name.
	 */
	static Class testJQStyleMenuClass;
	static Class testJQThemeMenuClass;
	static Class testPackageQSwingXClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * The entry point to a program to run tests.
     * Just calls the TestPackage method with the name of the test suite class to run it.
     * @param args any command line arguments
     */
    public static void main(String args[]) {
        // Passes this suite class to the shared runner; the cached Class is loaded on first use.
        TestPackage.startTextTestRunner((testPackageQSwingXClass == null) ? testPackageQSwingXClass = loadClass("yu.ac.bg.etf.javaqx.qswingx.TestPackageQSwingX") : testPackageQSwingXClass,args);
    }

    /**
     * Returns the test suite.
     * The order of the added tests determines the order of execution of these tests.
     *
     * @return the test suite
     */
    public static Test suite() {
        TestSuite suite = TestPackage.createTestSuite((testPackageQSwingXClass == null) ? testPackageQSwingXClass = loadClass("yu.ac.bg.etf.javaqx.qswingx.TestPackageQSwingX") : testPackageQSwingXClass);

        // Suites run in the order added, styles before themes.
        suite.addTestSuite((testJQStyleMenuClass == null) ? testJQStyleMenuClass = loadClass("yu.ac.bg.etf.javaqx.qswingx.TestJQStyleMenu") : testJQStyleMenuClass);
        suite.addTestSuite((testJQThemeMenuClass == null) ? testJQThemeMenuClass = loadClass("yu.ac.bg.etf.javaqx.qswingx.TestJQThemeMenu") : testJQThemeMenuClass);

        return suite;
    }

}

//------------------------------------------------------------ End of File ---
