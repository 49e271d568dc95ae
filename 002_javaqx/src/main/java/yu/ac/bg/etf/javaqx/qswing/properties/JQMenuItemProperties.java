/*
 * Names menu item property keys, including accelerator, action and icons; the text and mnemonic
 * keys come from JQTextProperty.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQMenuItemProperties extends JQTextProperty {

    public static final String PROPERTY_ACCELERATOR = "accelerator",
            PROPERTY_ACTION = "action",
            PROPERTY_ACTION_COMMAND = "actionCommand",
            PROPERTY_DISABLED_ICON = "disabledIcon",
            PROPERTY_ICON = "icon",
            PROPERTY_ROLLOVER_ICON = "rolloverIcon";
}
