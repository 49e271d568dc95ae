package yu.ac.bg.etf.javaqx.qswing;

import junit.framework.TestCase;

public class TestStyleSheet extends TestCase {

	/**
	 * Names at top level become name selectors and comments are dropped; a rule's body stays
	 * as written after a pseudo state right before its brace, and after a comment inside it.
	 */
	public void testConvertedText() {
		StyleSheet sheet = new StyleSheet("label:hover{ color: red } button { /* c */ color: blue }");
		// The two spaces after the second brace are the ones that stood around the dropped
		// comment.
		assertEquals("QWidget[QSwing_label]:hover{ color: red } QWidget[QSwing_button] {  color: blue }",
			sheet.getStyleSheetText());
	}
}
