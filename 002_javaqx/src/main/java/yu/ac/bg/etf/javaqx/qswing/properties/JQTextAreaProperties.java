package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for text areas.
 */
public interface JQTextAreaProperties {

    /**
     * Key for whether a text area wraps its lines.
     */
    public static final String PROPERTY_WRAP_TEXT = "wrapText";
}
