package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for separators.
 */
public interface JQSeparatorProperties {

    /**
     * Keys for a separator's orientation and its text.
     */
    public static final String PROPERTY_ORIENTATION = "orientation",
            PROPERTY_TEXT = "text";
}
