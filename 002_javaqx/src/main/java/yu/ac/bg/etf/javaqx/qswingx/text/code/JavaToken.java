package yu.ac.bg.etf.javaqx.qswingx.text.code;

/**
 * A token of JavaScanner; its type is one of the CodeToken constants.
 */
public class JavaToken extends CodeToken {
}
