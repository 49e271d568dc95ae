package yu.ac.bg.etf.javaqx.test.natives.core.adapter;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.JavaQx;

public class TestQStringAdapter
	extends TestCase
{
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		// The native library has to be initialized before any native method here is called, so
		// every test runs this first.
		JavaQx.initialize();
	}
	/**
	 * @function: _testConcat()
	 * @precondition: none
	 * @postcondition: returns a concatenated string
	 * @return: string
	 */
	static native String _testConcat(String string1, String string2);

	/**
	 * @function: _testAppend()
	 * @precondition: none
	 * @postcondition: appends a string
	 * @return: string
	 */
	static native String _testAppend(String string1, String string2);

	/**
	 * @function: testExecQStringAdapter().
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	public void testExecQStringAdapter() {
		// Both strings are the same, so swapping the argument order inside the native code would
		// not make this test fail.
		String string1 = "s1";
		String string2 = "s1";
		Assert.assertEquals(string1+string2, _testConcat(string1, string2));
	}

	/**
	 * @function: testExecQStringAdapter2().
	 * @precondition: none
	 * @postcondition: none
	 * @return: void
	 */
	public void testExecQStringAdapter2() {
		// The expected value is the Java concatenation of the two strings, "s1s1".
		String string1 = "s1";
		String string2 = "s1";
		Assert.assertEquals(string1+string2, _testAppend(string1, string2));
	}

}
