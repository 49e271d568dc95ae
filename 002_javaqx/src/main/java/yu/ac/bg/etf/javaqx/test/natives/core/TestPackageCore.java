/*
 * Builds the JUnit suite for the native core tests by adding TestQStringAdapter, TestJNIObject and
 * TestJVMWrapper, in that order, to the suite created for this class. Each Class is looked up by
 * name the first time it is needed and kept in its own static field for reuse.
 */
package yu.ac.bg.etf.javaqx.test.natives.core;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

public class TestPackageCore
	extends TestPackage
{
		/**
		 * Caches this class for main and suite; it stays null until the first of them runs.
		 */
		static Class testPackageCoreClass;

			static Class testQStringAdapterClass;

			static Class testJNIObjectClass;

			static Class testJVMWrapperClass;

	/**
	* @function: main()
	* @precondition: none
	* @postcondition: runs all test TestSuite tests
	* @return: void
	*/
	public static void main(String args[]) {
		startTextTestRunner((testPackageCoreClass==null) ?
		(testPackageCoreClass = 
		classForName("yu.ac.bg.etf.javaqx.test.natives.core.TestPackageCore"))
		: testPackageCoreClass, args);
	}

	/**
	* @function: suite()
	* @precondition: none
	* @postcondition: none
	* @return: Test
	*/
	public static Test suite() {
		TestSuite suite= createTestSuite((testPackageCoreClass==null) ?
		(testPackageCoreClass = 
			classForName("yu.ac.bg.etf.javaqx.test.natives.core.TestPackageCore"))
			: testPackageCoreClass);
		suite.addTestSuite((testQStringAdapterClass==null) ?
		(testQStringAdapterClass = 
			classForName("yu.ac.bg.etf.javaqx.test.natives.core.adapter.TestQStringAdapter"))
			: testQStringAdapterClass);
		suite.addTestSuite((testJNIObjectClass==null) ?
		(testJNIObjectClass = 
			classForName("yu.ac.bg.etf.javaqx.test.natives.core.jni.TestJNIObject"))
			: testJNIObjectClass);
		// TestJVMWrapper is added last, so it runs after the adapter and JNI object suites. Its
		// only test calls a native method and fails if control comes back.
		suite.addTestSuite((testJVMWrapperClass==null) ?
		(testJVMWrapperClass = 
			classForName("yu.ac.bg.etf.javaqx.test.natives.core.jni.TestJVMWrapper"))
			: testJVMWrapperClass);		return suite;
	}

	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException cnfe) {
			// ClassNotFoundException becomes an unchecked NoClassDefFoundError, so an absent test
			// class stops building the suite instead of being skipped.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
