/*
 * Groups the core package tests, the events package suite plus the AbstractDisposable cases.
 * TestPackageJavaQx nests this suite, and main runs it alone through the inherited runner helper.
 */
package yu.ac.bg.etf.javaqx.core;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.core.events.TestPackageEvents;
import yu.ac.bg.etf.javaqx.nunit.TestPackage;

public class TestPackageCore extends TestPackage {

	public static Test suite() {
		TestSuite suite = createTestSuite(TestPackageCore.class);

		// $JUnit-BEGIN$
		suite.addTest(TestPackageEvents.suite());
		suite.addTestSuite(TestAbstractDisposable.class);
		// $JUnit-END$

		return suite;
	}

	public static void main(String[] args) {
		startTextTestRunner(TestPackageCore.class, args);
	}

}
