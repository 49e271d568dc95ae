/*
 * Names the string keys for button properties: action, action command, model and several icon
 * states, added to the text and mnemonic keys inherited from JQTextProperty.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQAbstractButtonProperties extends JQTextProperty {

    public static final String PROPERTY_ACTION = "action",
            PROPERTY_ACTION_COMMAND = "actionCommand",
            PROPERTY_DISABLED_ICON = "disabledIcon",
            PROPERTY_ICON = "icon",
            PROPERTY_MODEL = "model",
            PROPERTY_PRESSED_ICON = "pressedIcon",
            PROPERTY_ROLLOVER_ICON = "rolloverIcon";
}
