package yu.ac.bg.etf.javaqx.qswing.styles;

/**
 * An exception indicating that a theme cannot be applied
 * on the current platform.
 * 
 */
public class UnsupportedThemeException extends Exception {

    private static final long serialVersionUID = 5774737898325876021L;

    /**
     * Creates an <code>UnsupportedThemeException</code> with
     * the specified description and cause.
     *
     * @param s description of the error.
     * @param cause cause of the error.
     */
    public UnsupportedThemeException(String s, Throwable cause) {
        super(s, cause);
    }

    /**
     * Creates an <code>UnsupportedThemeException</code>.
     */
    public UnsupportedThemeException() {
       // Delegates to the message constructor, so no cause is set.
       this("Theme is not supported");
    }

    /**
     * Creates an <code>UnsupportedThemeException</code> with
     * the specified description.
     *
     * @param s description of the error.
     */
    public UnsupportedThemeException(String s) {
        super(s);
    }

}
