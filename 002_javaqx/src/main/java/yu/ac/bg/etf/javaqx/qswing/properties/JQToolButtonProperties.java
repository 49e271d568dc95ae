/*
 * Names the tool button keys for the menu, its popup mode and the button style.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQToolButtonProperties {

    public static final String PROPERTY_MENU = "menu",
            PROPERTY_MENU_POPUP_MODE = "menuPopupMode",
            PROPERTY_TOOL_BUTTON_STYLE = "toolButtonStyle";
}
