/*
 * Assembles the top-level JUnit suite for the native tests. It holds the core package suite,
 * followed by the native tests gathered by NativeTest when that group has at least one case. main
 * passes the same cached class to the inherited text runner.
 */
package yu.ac.bg.etf.javaqx.test.natives;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.NativeTest;
import yu.ac.bg.etf.javaqx.nunit.TestPackage;
import yu.ac.bg.etf.javaqx.test.natives.core.TestPackageCore;

public class TestPackageNatives
	extends TestPackage
{
	public static final boolean TEST_NATIVES = true;	
	
	/**
	 * Cached Class of this type, null until main or suite first needs it; both check for null, so
	 * later calls reuse it instead of looking it up by name again.
	 */
	static Class testPackageNativesClass;
	/**
	* @function: main()
	* @precondition: none
	* @postcondition: runs all test TestSuite tests
	* @return: void
	*/
	public static void main(String args[]) {
		startTextTestRunner((testPackageNativesClass==null) ?
		(testPackageNativesClass = 
		classForName("yu.ac.bg.etf.javaqx.test.natives.TestPackageNatives"))
		: testPackageNativesClass, args);
	}

	/**
	* @function: suite()
	* @precondition: none
	* @postcondition: none
	* @return: Test
	*/
	public static Test suite() {
		TestSuite suite= createTestSuite((testPackageNativesClass==null) ?
		(testPackageNativesClass = 
			classForName("yu.ac.bg.etf.javaqx.test.natives.TestPackageNatives"))
			: testPackageNativesClass);
		suite.addTest(TestPackageCore.suite());
		Test nativeTests = NativeTest.getNativeTests();
		// An empty native group is left out, so the suite never holds a child with zero cases.
		if (nativeTests.countTestCases() > 0)
			suite.addTest(nativeTests);
		return suite;
	}

	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException cnfe) {
			// A missing class is rethrown as an unchecked error, so main and suite need no
			// checked-exception handling and the lookup failure stops the run.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
