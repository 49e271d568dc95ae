package yu.ac.bg.etf.javaqx.qswingx.text.code;

/**
 * A token of CppScanner: a CodeToken type, or 9 for a preprocessor directive and 10 for the
 * &lt;file&gt; that follows it.
 */
public class CppToken extends CodeToken {
}
