package yu.ac.bg.etf.javaqx.qswingx.text.code;

import java.util.Set;

/**
 * Splits one text block (a paragraph) of Java source into the tokens that JavaHighlighter colours.
 * Operators, separators and identifiers that are not keywords give no token. Only whether a block
 * comment is still open carries over to the next block. CppScanner scans with it too, giving its
 * own keywords.
 */
public class JavaScanner {
    private static final Set<String> KEYWORDS = Set.of("abstract", "assert", "boolean", "break",
            "byte", "case", "catch", "char", "class", "const", "continue", "default", "do", "double",
            "else", "enum", "extends", "false", "final", "finally", "float", "for", "goto", "if",
            "implements", "import", "instanceof", "int", "interface", "long", "native", "new",
            "null", "package", "private", "protected", "public", "return", "short", "static",
            "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient",
            "true", "try", "void", "volatile", "while");

    private final Set<String> keywords;
    private String text;
    int pos;
    boolean inComment;

    public JavaScanner(String text) {
        this(KEYWORDS);
        continueScan(text);
    }

    JavaScanner(Set<String> keywords) {
        this.keywords = keywords;
    }

    public void continueScan(String text) {
        this.text = text;
        pos = 0;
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
        int n = text.length();
        while (pos < n) {
            int start = pos;
            char c = text.charAt(pos++);
            if (inComment || c == '/' && text.startsWith("*", pos)) {
                int end = text.indexOf("*/", inComment ? start : pos + 1);
                inComment = end < 0;
                pos = inComment ? n : end + 2;
                token.type = inComment ? CodeToken.EOCB : CodeToken.COMMENT_END;
            } else if (c == '/' && text.startsWith("/", pos)) {
                pos = n;
                token.type = CodeToken.INLINE_COMMENT;
            } else if (c == '"' || c == '\'') {
                // An escape skips the next character; an unclosed literal ends with the block.
                for (; pos < n && text.charAt(pos) != c; pos++) {
                    if (text.charAt(pos) == '\\') {
                        pos++;
                    }
                }
                pos = Math.min(pos + 1, n);
                token.type = c == '"' ? CodeToken.STRING : CodeToken.CHAR;
            } else if (Character.isDigit(c)
                    || c == '.' && pos < n && Character.isDigit(text.charAt(pos))) {
                // Digits, letters, '_' and '.' (0x1F, 1_000L, 2.5f), and the sign of an exponent.
                for (char prev = c; pos < n; prev = text.charAt(pos++)) {
                    char ch = text.charAt(pos);
                    if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '.'
                            && !((ch == '+' || ch == '-') && "eEpP".indexOf(prev) >= 0)) {
                        break;
                    }
                }
                token.type = CodeToken.NUMBER;
            } else if (Character.isJavaIdentifierStart(c)) {
                while (pos < n && Character.isJavaIdentifierPart(text.charAt(pos))) {
                    pos++;
                }
                if (!keywords.contains(text.substring(start, pos))) {
                    continue;
                }
                token.type = CodeToken.KEYWORD;
            } else {
                continue;
            }
            token.start = start;
            token.length = pos - start;
            return true;
        }
        return false;
    }
}
