package yu.ac.bg.etf.javaqx.util;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

/**
 * Test suite runner for the util package.
 */
public class TestPackageUtil extends TestPackage {

	public static Test suite() {
		// No tests are added between the JUnit markers below, so the suite is only what
		// createTestSuite builds.
		TestSuite suite = createTestSuite(TestPackageUtil.class);

		// $JUnit-BEGIN$
		// $JUnit-END$

		return suite;
	}

	public static void main(String[] args) {
		startTextTestRunner(TestPackageUtil.class, args);
	}

}
