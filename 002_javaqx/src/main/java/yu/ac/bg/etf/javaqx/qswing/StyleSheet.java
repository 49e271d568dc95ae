package yu.ac.bg.etf.javaqx.qswing;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * The <code>StyleSheet</code> class maintains a set of rules
 * for the look and feel of Qt components.
 */
public class StyleSheet {
    
    /** Set if style sheet is converted. */
    private boolean converted;
    
    /** The text of the style sheet. */
    private String text;
    
    /**
     * The converted text of this style sheet.
     * 
     * @see #convertStyleSheet(String)
     */
    private WeakReference textCache;

    /** Set if style sheet is valid. */
    private boolean valid;

    /**
     * Creates a new style sheet.
     * 
     * @param text                          The text of style sheet.
     * @throws IllegalArgumentException If null style sheet is specified.
     */
    public StyleSheet(String text) {
        super();
        if (text == null) {
            throw new IllegalArgumentException("Null style sheet");
        }
        this.text = text;
    }

    /**
     * Creates a new style sheet from a file.
     * 
     * @param file  The file containing the style sheet.
     */
    public StyleSheet(File file) throws IOException {
        // The reader created here is passed on and not closed in this class.
        this(Utilities.toString(new FileReader(file)));
    }

    /**
     * Creates a new style sheet from a input stream.
     * 
     * @param in    The input stream containing the style sheet.
     */
    public StyleSheet(InputStream in) throws IOException {
        this(Utilities.toString(in));
    }
    
    /**
     * Converts the style sheet to a Qt Style Sheet. Name selectors
     * are turned into <code>QWidget[QSwing_name]</code> selectors and
     * comments are dropped.
     *
     * @param text The style sheet text.
     * @return Converted text or <code>null</code> if a '/' is not
     *         followed by '*'
     */
    private String convertStyleSheet(String text) {
        int len = text.length();
        // Capacity is doubled because each name selector grows by the QWidget wrapper and prefix.
        StringBuffer styleSheetText = new StringBuffer(len << 1);
        int nestingRuleCount = 0;
        StringBuffer styleName = new StringBuffer();
        // state 0 is top level, 1 and 2 are selectors, 101 to 103 comments, 201 and 202 inside a
        // rule.
        loop:
        for (int i = 0, state = 0; i < len; i++) {
            char ch = text.charAt(i);
            switch (state) {
                case 0: // default state
                    if (ch == '/') {
                        // The slash is not copied; it is resolved only once the next character is
                        // known.
                        state = 101;
                        continue loop;
                    }
                    if (ch == '{') {
                        styleSheetText.append(ch);
                        state = 201;
                        continue loop;
                    }
                    // Every identifier at top level is taken as a name selector; e.g. "button {"
                    // becomes "QWidget[QSwing_button] {".
                    if (Character.isJavaIdentifierStart(ch)) {
                        styleName.setLength(0);
                        styleName.append("QSwing_");
                        styleName.append(ch);
                        state = 1;
                        continue loop;
                    }
                    styleSheetText.append(ch);
                    continue loop;
                case 1: // name selector
                    if (Character.isJavaIdentifierPart(ch)) {
                        // style name
                        styleName.append(ch);
                    } else {
                        if (ch == '/') {
                            // look-ahead for comment ('*')
                            state = 101;
                        } else
                        if (ch == '{') {
                            state = 201;
                        } else
                        if (ch == ':') {
                            state = 2;
                        } else {
                            state = 0;
                        }
                        // The wrapped name is written when the first non-name character arrives,
                        // then that character itself.
                        styleSheetText.append("QWidget[");
                        styleSheetText.append(styleName);
                        styleSheetText.append(']');
                        styleSheetText.append(ch);
                    }
                    continue loop;
                case 2: // sub-object selector
                    // Sub-object names pass through unchanged, e.g. "::item".
                    if (ch == ':' || Character.isJavaIdentifierPart(ch)) {
                        // sub-object name
                        styleSheetText.append(ch);
                    } else {
                        state = (ch == '{') ? 201 : 0;
                        styleSheetText.append(ch);
                    }
                    continue loop;

                // COMMENT
                // look-ahead for comment
                case 101:
                    // A lone '/' outside a parenthesized value makes the whole sheet invalid.
                    if (ch != '*') return null;
                    state = 102;
                    continue loop;
                // in comment
                case 102:
                    if (ch == '*') state = 103;
                    continue loop;
                // look for comment's end
                case 103:
                    if (ch != '/') {
                        state = 102;
                        continue loop;
                    }
                    // nestingRuleCount is set when a comment starts inside a rule, so such a
                    // comment returns to that rule.
                    if (nestingRuleCount != 0) {
                        nestingRuleCount = 0;
                        state = 201;
                    } else {
                        state = 0;
                    }
                    continue loop;

                // STYLE RULE
                case 201: // style declaration parser
                    if (ch == '/') {
                        // look-ahead for comment ('*')
                        nestingRuleCount = 1;
                        state = 101;
                        continue loop;
                    } else
                    if (ch == '(') {
                        state = 202;
                    } else
                    if (ch == '}') {
                        state = 0;
                    }
                    styleSheetText.append(ch);
                    continue loop;
                case 202: // parenthesized value
                    // Braces and slashes inside parentheses are copied as is, so a "/" in url(...)
                    // is allowed.
                    if (ch == ')') {
                        state = 201;
                    }
                    styleSheetText.append(ch);
                    continue loop;
            }
        }
        // A name selector still pending at end of text is dropped without output.
        return styleSheetText.toString();
    }
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj   Reference object with which to compare.
     * @return <code>true</code> if this object is the same as the 
     *         <code>obj</code> argument; <code>false</code> otherwise.
     * @see #hashCode()
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        // Equality is on the original text, not the converted form.
        return text.equals(((StyleSheet)obj).text);
    }
    
    /**
     * Gets the style sheet converted text. 
     * If the style sheet is not valid, <code>null</code> is returned. 
     * Otherwise the cached value is returned, or the text is converted
     * again if the cache has been cleared.
     * 
     * @return Converted style sheet, or <code>null</code> if is not valid
     * @see #text
     * @see #textCache
     */
    String getStyleSheetText() {
        if (!converted) {
            makeCache();
        }
        if (valid) {
            // The converted text is held weakly and rebuilt on demand, trading memory for
            // reconversion.
            String styleSheetText = (String)textCache.get();
            // reconvert if garbage collector collect the cache
            if (styleSheetText == null) {
                // Reconversion gives the same result as the first one since text never changes, so
                // valid stays true.
                styleSheetText = convertStyleSheet(text);
                textCache = new WeakReference(styleSheetText);
            }
            return styleSheetText;
        }
        return null;
    }

    /**
     * Gets the style sheet text in plain-text form.
     *
     * @return The style sheet text.
     * @see StyleSheet#StyleSheet(String)
     */
    public final String getText() {
        return text;
    }
    
    /**
     * Returns a hash code value for this style sheet.
     * 
     * @return A hash code value.
     */
    public int hashCode() {
        return text.hashCode();
    }
    
    /**
     * Returns <code>true</code> if style sheet is valid. The style
     * sheet is converted on the first call.
     * 
     * @return <code>true</code> if style sheet is valid.
     */
    public final boolean isValid() {
        if (!converted) {
            makeCache();
        }
        return valid;
    }
    
    /**
     * Convert the style sheet and cache the result.
     */
    private void makeCache() {
        // Conversion runs once to decide validity; an invalid sheet never sets textCache.
        String textCache = convertStyleSheet(text);
        if (textCache == null) {
            valid = false;
        } else {
            this.textCache = new WeakReference(textCache);
            valid = true;
        }
        converted = true;
    }

    
}
