package yu.ac.bg.etf.javaqx.test.natives.core.jni;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.JavaQx;

public class TestJVMWrapper
	extends TestCase
{
	/**
	 * @function: _testExit()
	 * @precondition: none
	 * @postcondition: exits the JVM
	 * @return: void
	 */
	static native void _testExit();

	/**
	 * @function: setUp()
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	public void setUp() throws Exception {
		JavaQx.initialize();
	}

	/**
	 * @function: testExecExit().
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	public void testExecExit() {
    // When the native call really ends the JVM, the next line never runs. The test only fails if
    // control comes back to Java.
    _testExit();
    Assert.fail("JVM did not exit");
  }
}
