package yu.ac.bg.etf.javaqx.qswingx.text.code;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits one text block (a paragraph) of C++ source into the tokens that CppHighlighter colours.
 * A block that starts with a preprocessor directive gives it as type 9 and the &lt;file&gt; of an
 * #include as type 10; the rest is scanned by a JavaScanner with the C++ keywords.
 */
public class CppScanner {
    private static final Set KEYWORDS = new HashSet(Arrays.asList(new String[] { "alignas",
            "alignof", "asm", "auto", "bool", "break", "case", "catch", "char", "char16_t",
            "char32_t", "class", "const", "const_cast", "constexpr", "continue", "decltype",
            "default", "delete", "do", "double", "dynamic_cast", "else", "enum", "explicit",
            "export", "extern", "false", "float", "for", "friend", "goto", "if", "inline", "int",
            "long", "mutable", "namespace", "new", "noexcept", "nullptr", "operator", "private",
            "protected", "public", "register", "reinterpret_cast", "return", "short", "signed",
            "sizeof", "static", "static_assert", "static_cast", "struct", "switch", "template",
            "this", "thread_local", "throw", "true", "try", "typedef", "typeid", "typename",
            "union", "unsigned", "using", "virtual", "void", "volatile", "wchar_t", "while" }));
    /**
     * Group 1 is the directive (type 9), group 2 the &lt;file&gt; (type 10).
     */
    private static final Pattern DIRECTIVE = Pattern.compile("\\s*(#\\s*\\w*)(?:\\s*(<[^>]*>?))?");

    private final JavaScanner scanner;
    private Matcher directive;
    private int group; // the last group given as a token; 2 when none is left

    public CppScanner(String text) {
        // One JavaScanner for the whole document, so an open block comment carries across blocks.
        scanner = new JavaScanner(KEYWORDS);
        continueScan(text);
    }

    public void continueScan(String text) {
        // Resets only the text and position; isInComment still tells whether the last block ended
        // in a comment.
        scanner.continueScan(text);
        directive = DIRECTIVE.matcher(text);
        // A block that goes on in an open comment has no directive.
        if (scanner.isInComment() || !directive.lookingAt()) {
            group = 2;
        } else {
            group = 0;
        }
    }

    public CppToken nextToken() {
        CppToken token = new CppToken();
        while (group < 2) {
            // Incrementing first gives the directive, then the file, one per call.
            group++;
            token.start = directive.start(group);
            // A directive without a <file> leaves group 2 unmatched, at -1.
            if (token.start >= 0) {
                token.type = group + 8;
                token.length = directive.end(group) - token.start;
                // The JavaScanner goes on after the directive or the file.
                scanner.skipTo(directive.end(group));
                return token;
            }
        }
        // Past both groups the JavaScanner takes over; null at the end of the block.
        return scanner.scan(token) ? token : null;
    }
}
