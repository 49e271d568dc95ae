/*
 * Names the toggle button keys for selected, disabled-selected and rollover-selected icons.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQToggleButtonProperties {

    public static final String PROPERTY_DISABLED_SELECTED_ICON = "disabledSelectedIcon",
            PROPERTY_ROLLOVER_SELECTED_ICON = "rolloverSelectedIcon",
            PROPERTY_SELECTED_ICON = "selectedIcon";
}
