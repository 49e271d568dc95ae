package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for text panes.
 */
public interface JQTextPaneProperties {

    /**
     * Key for whether a text pane wraps its lines.
     */
    public static final String PROPERTY_WRAP_TEXT = "wrapText";
}
