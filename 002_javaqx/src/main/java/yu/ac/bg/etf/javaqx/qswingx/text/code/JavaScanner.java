package yu.ac.bg.etf.javaqx.qswingx.text.code;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Splits one text block (a paragraph) of Java source into the tokens that JavaHighlighter colours.
 * Operators, separators and identifiers that are not keywords give no token. Only whether a block
 * comment is still open carries over to the next block. CppScanner scans with it too, giving its
 * own keywords.
 */
public class JavaScanner {
    private static final Set KEYWORDS = new HashSet(Arrays.asList(new String[] { "abstract",
            "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
            "continue", "default", "do", "double", "else", "enum", "extends", "false", "final",
            "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
            "interface", "long", "native", "new", "null", "package", "private", "protected",
            "public", "return", "short", "static", "strictfp", "super", "switch", "synchronized",
            "this", "throw", "throws", "transient", "true", "try", "void", "volatile", "while" }));

    private final Set keywords;
    private String text;
    private int position;
    private boolean inComment;

    /**
     * Scans the first block with the Java keywords; later blocks go through continueScan.
     */
    public JavaScanner(String text) {
        this(KEYWORDS);
        continueScan(text);
    }

    /**
     * The keywords are a set of Strings; CppScanner gives the C++ ones.
     */
    JavaScanner(Set keywords) {
        // The set is kept, not copied.
        this.keywords = keywords;
    }

    public void continueScan(String text) {
        this.text = text;
        // inComment is left as it is, so a comment open at the end of the last block stays open.
        position = 0;
    }

    /**
     * Whether a block comment is open at the end of the text scanned so far.
     */
    boolean isInComment() {
        return inComment;
    }

    /**
     * Scanning goes on from the given position of the current block, skipping what is before it.
     */
    void skipTo(int position) {
        // A position at or past the end of the block leaves no more tokens.
        this.position = position;
    }

    public JavaToken nextToken() {
        JavaToken token = new JavaToken();
        return scan(token) ? token : null;
    }

    /**
     * Fills token with the next token of the block and returns true, or returns false at the end
     * of the block. A block comment gives one COMMENT_END token if it closes in this block, else
     * one EOCB token up to the end of the block.
     */
    boolean scan(CodeToken token) {
        int length = text.length();
        while (position < length) {
            int start = position;
            // position moves past this character first, so below it points at the next one.
            char character = text.charAt(position++);
            // && binds tighter than ||: either an open comment, or a '/' followed by '*'.
            if (inComment || character == '/' && text.startsWith("*", position)) {
                // An open comment may close at the start of the block; a new one only after its
                // star, so "/*/" does not close.
                int end = text.indexOf("*/", inComment ? start : position + 1);
                inComment = end < 0;
                if (inComment) {
                    position = length;
                    token.type = CodeToken.EOCB;
                } else {
                    position = end + 2;
                    token.type = CodeToken.COMMENT_END;
                }
            } else if (character == '/' && text.startsWith("/", position)) {
                // A line comment takes the rest of the block.
                position = length;
                token.type = CodeToken.INLINE_COMMENT;
            } else if (character == '"' || character == '\'') {
                // An escape skips the next character; an unclosed literal ends with the block.
                while (position < length && text.charAt(position) != character) {
                    // In "a\"b" the escaped quote is skipped and the literal ends at the last
                    // quote.
                    if (text.charAt(position) == '\\') {
                        position++;
                    }
                    position++;
                }
                // Past the closing quote, or at the block end when none was found.
                position = Math.min(position + 1, length);
                token.type = character == '"' ? CodeToken.STRING : CodeToken.CHAR;
            } else if (Character.isDigit(character) || character == '.' && position < length
                    && Character.isDigit(text.charAt(position))) {
                // Digits, letters, '_' and '.' (0x1F, 1_000L, 2.5f), and the sign of an exponent.
                char previous = character;
                while (position < length) {
                    char next = text.charAt(position);
                    if (!Character.isLetterOrDigit(next) && next != '_' && next != '.'
                            && !((next == '+' || next == '-') && "eEpP".indexOf(previous) >= 0)) {
                        break;
                    }
                    previous = next;
                    position++;
                }
                token.type = CodeToken.NUMBER;
            } else if (Character.isJavaIdentifierStart(character)) {
                while (position < length && Character.isJavaIdentifierPart(text.charAt(position))) {
                    position++;
                }
                // The whole identifier is consumed first, so "ifx" gives no token rather than
                // "if".
                if (!keywords.contains(text.substring(start, position))) {
                    continue;
                }
                token.type = CodeToken.KEYWORD;
            } else {
                // Any other character is skipped one at a time.
                continue;
            }
            token.start = start;
            token.length = position - start;
            return true;
        }
        return false;
    }
}
