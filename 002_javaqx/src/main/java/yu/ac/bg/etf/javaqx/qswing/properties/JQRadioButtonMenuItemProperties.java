package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for radio button menu items.
 */
public interface JQRadioButtonMenuItemProperties {

    /**
     * Key for the selected state of a radio button menu item.
     */
    public static final String PROPERTY_SELECTED = "selected";
}
