/*
 * Names label property keys for border, icon, alignment, text format and wrapping, on top of the
 * inherited text and mnemonic keys; borderStyle and borderWidth match the panel key values.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQLabelProperties extends JQTextProperty {

    public static final String PROPERTY_BORDER_STYLE = "borderStyle",
            PROPERTY_BORDER_TYPE = "borderType",
            PROPERTY_BORDER_WIDTH = "borderWidth",
            PROPERTY_DISABLED_ICON = "disabledIcon",
            PROPERTY_HORIZONTAL_ALIGNMENT = "horizontalAlignment",
            PROPERTY_ICON = "icon",
            PROPERTY_TEXT_FORMAT = "textFormat",
            PROPERTY_VERTICAL_ALIGNMENT = "verticalAlignment",
            PROPERTY_WRAP_TEXT = "wrapText";
}
