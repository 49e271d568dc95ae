package yu.ac.bg.etf.javaqx.qswingx.text.code;

import junit.framework.TestCase;

public class TestCppScanner extends TestCase {
	/**
	 * Tokens as "type:start,length": 9 is a directive, 10 the file of an #include. The second
	 * block leaves a block comment open (EOCB 7); the third closes it (COMMENT_END 1).
	 */
	public void testScanBlocks() {
		CppScanner scanner = new CppScanner("#include <vector> // v");
		// "#include" is at 0 with length 8, "<vector>" at 9 with 8, and "// v" at 18 with 4.
		assertEquals("9:0,8 10:9,8 2:18,4 ", tokens(scanner));
		scanner.continueScan("  # define N 10 /* a");
		// The directive includes its inner space, "# define" at 2 with 8; N gives no token.
		assertEquals("9:2,8 3:13,2 7:16,4 ", tokens(scanner));
		scanner.continueScan("b */ const char *s = \"x\";");
		assertEquals("1:0,4 6:5,5 6:11,4 5:21,3 ", tokens(scanner));
	}

	private static String tokens(CppScanner scanner) {
		StringBuilder result = new StringBuilder();
		for (CppToken t = scanner.nextToken(); t != null; t = scanner.nextToken()) {
			result.append(t.type + ":" + t.start + "," + t.length + " ");
		}
		return result.toString();
	}
}
