/*
 * Names the panel property keys for border style, border width and panel type.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQPanelProperties {

    public static final String PROPERTY_BORDER_STYLE = "borderStyle",
            PROPERTY_BORDER_WIDTH = "borderWidth",
            PROPERTY_PANEL_TYPE = "panelType";
}
