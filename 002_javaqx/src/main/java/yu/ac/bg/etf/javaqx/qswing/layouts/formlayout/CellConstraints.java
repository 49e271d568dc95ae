package yu.ac.bg.etf.javaqx.qswing.layouts.formlayout;

/**
 * The cell of a component in a {@link FormLayout}: 1-based column and row, spans, and optional
 * alignments such as "r, b" (horizontal l/c/r/f, vertical t/c/b/f) that override the column's and
 * row's own. Each method sets all of them and returns this, so one instance serves many adds.
 */
public class CellConstraints {

	/**
	 * Column, row, column span, row span, horizontal and vertical alignment letter (0 takes the
	 * column's or row's). Each call makes a new array, so FormLayout keeps the one it is given.
	 */
	int[] cell = {1, 1, 1, 1, 0, 0};

	/**
	 * Both spans are 1 and there are no alignment letters, so the column's and row's own apply.
	 */
	public CellConstraints xy(int col, int row) {
		return set(col, row, 1, 1, null);
	}

	public CellConstraints xy(int col, int row, String encodedAlignments) {
		return set(col, row, 1, 1, encodedAlignments);
	}

	public CellConstraints xyw(int col, int row, int colSpan) {
		return set(col, row, colSpan, 1, null);
	}

	public CellConstraints xyw(int col, int row, int colSpan, String encodedAlignments) {
		return set(col, row, colSpan, 1, encodedAlignments);
	}

	public CellConstraints xyh(int col, int row, int rowSpan) {
		return set(col, row, 1, rowSpan, null);
	}

	public CellConstraints xyh(int col, int row, int rowSpan, String encodedAlignments) {
		return set(col, row, 1, rowSpan, encodedAlignments);
	}

	private CellConstraints set(int col, int row, int colSpan, int rowSpan, String encodedAlignments) {
		int h = 0, v = 0;
		if (encodedAlignments != null) {
			// " r, b" splits into " r" and " b", which alignment trims; anything but two parts
			// throws.
			String[] a = encodedAlignments.split(",");
			if (a.length != 2)
				throw new IllegalArgumentException("Alignments must be \"h, v\": " + encodedAlignments);
			h = alignment(a[0], "lcrf");
			v = alignment(a[1], "tcbf");
		}
		cell = new int[] {col, row, colSpan, rowSpan, h, v};
		return this;
	}

	private static int alignment(String a, String allowed) {
		a = a.trim();
		if (a.length() != 1 || allowed.indexOf(a.charAt(0)) < 0)
			throw new IllegalArgumentException("Unknown alignment: " + a);
		// Stored as the letter's char code, so 'r' is 114 and 0 stays free to mean none.
		return a.charAt(0);
	}
}
