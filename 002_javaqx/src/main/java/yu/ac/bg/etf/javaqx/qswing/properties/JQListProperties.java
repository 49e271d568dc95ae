package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for lists.
 */
public interface JQListProperties {

    /**
     * Key for the list's model, such as an ArrayListModel.
     */
    public static final String PROPERTY_MODEL = "model";
}
