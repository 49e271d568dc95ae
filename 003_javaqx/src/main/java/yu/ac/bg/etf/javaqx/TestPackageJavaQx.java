/*
 * Builds the top-level JUnit suite by nesting the core, QSwing, QSwingX, OpenGL and util package
 * suites, then the TestJavaQx cases, and last the native library tests, so one run covers all of
 * them. The main method passes this class to the inherited text runner helper.
 */
package yu.ac.bg.etf.javaqx;

import junit.framework.Test;
import junit.framework.TestSuite;

import yu.ac.bg.etf.javaqx.core.TestPackageCore;
import yu.ac.bg.etf.javaqx.nunit.TestPackage;
import yu.ac.bg.etf.javaqx.opengl.TestPackageOpenGL;
import yu.ac.bg.etf.javaqx.qswing.TestPackageQSwing;
import yu.ac.bg.etf.javaqx.qswingx.TestPackageQSwingX;
import yu.ac.bg.etf.javaqx.test.natives.TestPackageNatives;
import yu.ac.bg.etf.javaqx.util.TestPackageUtil;

public class TestPackageJavaQx extends TestPackage {

	public static Test suite() {
        TestSuite suite = createTestSuite(TestPackageJavaQx.class);

        //$JUnit-BEGIN$
        suite.addTest(TestPackageCore.suite());
        suite.addTest(TestPackageQSwing.suite());
        suite.addTest(TestPackageQSwingX.suite());
        suite.addTest(TestPackageOpenGL.suite());
        suite.addTest(TestPackageUtil.suite());
        // addTestSuite wraps a TestCase class, whereas addTest takes a suite each package has
        // already built.
        suite.addTestSuite(TestJavaQx.class);
        //$JUnit-END$
        
        // native library tests
        suite.addTest(TestPackageNatives.suite());

        return suite;
    }

    public static void main(String[] args) {
        startTextTestRunner(TestPackageJavaQx.class, args);
    }

}
