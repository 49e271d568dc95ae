/*
 * Builds the JUnit suite of the opengl package through the TestPackage helpers, and runs it from
 * main with the text test runner.
 */
package yu.ac.bg.etf.javaqx.opengl;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

/**
 * Test suite runner for the opengl package.
 */
public class TestPackageOpenGL extends TestPackage {

	public static Test suite() {
		// No tests are added between the $JUnit markers below, so the suite holds only what
		// createTestSuite puts in it.
		TestSuite suite = createTestSuite(TestPackageOpenGL.class);

		// $JUnit-BEGIN$
		// $JUnit-END$

		return suite;
	}

	public static void main(String[] args) {
		startTextTestRunner(TestPackageOpenGL.class, args);
	}

}
