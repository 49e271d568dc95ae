/*
 * Colours C++ source block by block: highlightBlock feeds each block's text to a CppScanner and
 * applies a keyword, comment, string or macro format to every returned token's range. The scanner
 * is kept between calls so its state from one block carries into the next, and it is rebuilt
 * whenever a block starts before the last one seen.
 */
package yu.ac.bg.etf.javaqx.qswingx.text.code;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.text.CharacterFormat;
import yu.ac.bg.etf.javaqx.qswing.text.TextHighlighter;

public class CppHighlighter extends TextHighlighter {
    private final CharacterFormat keywordFormat = new CharacterFormat();
    private final CharacterFormat commentFormat;
    private final CharacterFormat stringFormat;
    private final CharacterFormat macroFormat;
    /**
     * Start of the last block that ran to the end of highlightBlock; used only to decide whether
     * the scanner can be reused.
     */
    private int lastBlockStart;
    private CppScanner cppScanner;

    public CppHighlighter() {
        keywordFormat.setColor(new Color(0, 0, 113));
        keywordFormat.setFontBold(true);
        commentFormat = new CharacterFormat();
        commentFormat.setColor(new Color(0, 113, 0));
        stringFormat = new CharacterFormat();
        stringFormat.setColor(new Color(0, 0, 208));
        macroFormat = new CharacterFormat();
        macroFormat.setColor(new Color(113, 0, 0));
    }

    protected void highlightBlock(int blockStart, String text) {
        // Reuse only while blocks arrive at or after the last start; going back, e.g. from 120 to
        // 40, starts a fresh scanner with no carried-over state.
        if ((cppScanner != null) && (blockStart >= lastBlockStart)) {
            cppScanner.continueScan(text);
        } else {
            cppScanner = new CppScanner(text);
        }
        try {
            for (CppToken token = cppScanner.nextToken(); token != null; token = cppScanner
                    .nextToken()) {
                // Token types without a case here, such as COMMENT_START and EOF, get no format.
                switch (token.type) {
                case CodeToken.NUMBER:
                case CodeToken.STRING:
                case 10:
                    setFormat(token.start, token.length, stringFormat);
                    break;

                case CodeToken.KEYWORD:
                	setFormat(token.start, token.length, keywordFormat);
                    break;

                case CodeToken.COMMENT_END:
                	setFormat(token.start, token.length, commentFormat);
                    break;

                // These tokens end highlighting of the block; returning here skips the
                // lastBlockStart update below.
                case CodeToken.INLINE_COMMENT:
                case CodeToken.EOCB:
                    setFormat(token.start, token.length, commentFormat);
                    return;

                case 9: // macro
                    setFormat(token.start, token.length, macroFormat);
                    break;
                }
            }
        } catch (Throwable th) {

        }
        lastBlockStart = blockStart;
    }
}
