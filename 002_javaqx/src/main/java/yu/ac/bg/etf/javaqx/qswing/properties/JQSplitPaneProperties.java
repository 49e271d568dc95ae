/*
 * Names split pane property keys covering continuous layout, divider location and size, one-touch
 * expansion, orientation and resize weight.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQSplitPaneProperties {

    public static final String PROPERTY_CONTINUOUS_LAYOUT = "continuousLayout",
            PROPERTY_DIVIDER_LOCATION = "dividerLocation",
            PROPERTY_DIVIDER_SIZE = "dividerSize",
            PROPERTY_ONE_TOUCH_EXPANDABLE = "oneTouchExpandable",
            PROPERTY_ORIENTATION = "orientation",
            PROPERTY_RESIZE_WEIGHT = "resizeWeight";
}
