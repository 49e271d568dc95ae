package yu.ac.bg.etf.javaqx.qswingx.text.code;

import junit.framework.TestCase;

public class TestJavaScanner extends TestCase {
	/**
	 * Tokens as "type:start,length". The first block leaves a block comment open (EOCB 7); the
	 * second closes it (COMMENT_END 1) and ends with an inline comment (2).
	 */
	public void testScanBlocks() {
		JavaScanner scanner = new JavaScanner("return \"a\\\"b\" + 42; /* open");
		// The escaped quote does not end the string: "a\"b" is 6 characters at 7; "+" and ";" give
		// no token.
		assertEquals("6:0,6 5:7,6 3:16,2 7:20,7 ", tokens(scanner));
		scanner.continueScan("still */ x // end");
		assertEquals("1:0,8 2:11,6 ", tokens(scanner));
	}

	private static String tokens(JavaScanner scanner) {
		StringBuilder result = new StringBuilder();
		for (JavaToken t = scanner.nextToken(); t != null; t = scanner.nextToken()) {
			result.append(t.type + ":" + t.start + "," + t.length + " ");
		}
		return result.toString();
	}
}
