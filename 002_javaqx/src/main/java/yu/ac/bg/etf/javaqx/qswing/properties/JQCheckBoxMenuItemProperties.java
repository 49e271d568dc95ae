package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for check box menu items.
 */
public interface JQCheckBoxMenuItemProperties {

    /**
     * Key for the checked state of a check box menu item.
     */
    public static final String PROPERTY_CHECKED = "checked";
}
