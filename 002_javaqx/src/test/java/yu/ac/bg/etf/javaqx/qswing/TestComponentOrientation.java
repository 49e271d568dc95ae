package yu.ac.bg.etf.javaqx.qswing;

import java.util.Locale;

import junit.framework.TestCase;

public class TestComponentOrientation extends TestCase {
	/**
	 * Java 17 reports Hebrew as "he", no longer "iw"; both must give RIGHT_TO_LEFT.
	 */
	public void testGetOrientation() {
		assertSame(ComponentOrientation.RIGHT_TO_LEFT, ComponentOrientation.getOrientation(new Locale("he", "IL")));
		// A non-RTL language must give LEFT_TO_RIGHT. assertSame compares the shared constants by
		// identity.
		assertSame(ComponentOrientation.LEFT_TO_RIGHT, ComponentOrientation.getOrientation(Locale.ENGLISH));
	}
}
