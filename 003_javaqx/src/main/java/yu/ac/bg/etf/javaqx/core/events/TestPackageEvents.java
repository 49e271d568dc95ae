/*
 * Builds the suite for the events package, which holds the TestEventListenerList cases.
 * TestPackageCore nests it, and main runs it on its own.
 */
package yu.ac.bg.etf.javaqx.core.events;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.nunit.TestPackage;

public class TestPackageEvents extends TestPackage {

	public static Test suite() {
        TestSuite suite = createTestSuite(TestPackageEvents.class);

        //$JUnit-BEGIN$
        suite.addTestSuite(TestEventListenerList.class);
        //$JUnit-END$

        return suite;
    }

    public static void main(String[] args) {
        startTextTestRunner(TestPackageEvents.class, args);
    }	
	
}
