/*
 * Token type codes that the highlighters compare against scanner tokens, plus a mutable token
 * record.
 */
package yu.ac.bg.etf.javaqx.qswingx.text.code;

public class CodeToken {
	public static final int COMMENT_START = 0;
	public static final int COMMENT_END = 1;
	public static final int INLINE_COMMENT = 2;
	public static final int NUMBER = 3;
	public static final int CHAR = 4;
	public static final int STRING = 5;
	public static final int KEYWORD = 6;
	public static final int EOCB = 7;
	public static final int EOF = 8;
	
	/**
	 * start and length give the token's character range, passed unchanged to setFormat by the
	 * highlighters.
	 */
	public int type, start, length;
}
