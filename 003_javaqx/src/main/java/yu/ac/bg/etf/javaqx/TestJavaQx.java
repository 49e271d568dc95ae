/*
 * Checks that JavaQx reports itself initialized once setUp has called its initialize method.
 */
package yu.ac.bg.etf.javaqx;

import junit.framework.TestCase;

public class TestJavaQx extends TestCase {

	@Override
	public void setUp() throws Exception {
		JavaQx.initialize();
	}
	
	public void testExecInitialized() {
		assertTrue(JavaQx.isInitialized());
	}

}
