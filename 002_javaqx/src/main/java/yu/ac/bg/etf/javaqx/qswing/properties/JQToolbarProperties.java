package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for tool bars.
 */
public interface JQToolbarProperties {

    /**
     * Keys for whether a tool bar floats, and its orientation.
     */
    public static final String PROPERTY_FLOATABLE = "floatable",
            PROPERTY_ORIENTATION = "orientation";
}
