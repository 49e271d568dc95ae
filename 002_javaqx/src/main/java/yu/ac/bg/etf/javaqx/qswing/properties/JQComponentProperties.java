/*
 * Lists the string keys for properties shared by all components, such as colors, font, sizes,
 * insets, visibility, focus, orientation, locale and tip texts.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQComponentProperties {

    /**
     * Keys are compared as plain strings, so any code using them must match these spellings
     * exactly; the locale and styleSheet values are also declared, with the same text, in
     * QSwingProperties.
     */
    public static final String PROPERTY_BACKGROUND = "background",
            PROPERTY_COMPONENT_ORIENTATION = "componentOrientation",
            PROPERTY_CONTEXT_MENU = "contextMenu",
            PROPERTY_ENABLED = "enabled",
            PROPERTY_FIXED_SIZE = "fixedSize",
            PROPERTY_FOCUSABLE = "focusable",
            PROPERTY_FONT = "font",
            PROPERTY_FOREGROUND = "foreground",
            PROPERTY_INSETS = "insets",
            PROPERTY_LOCALE = "locale",
            PROPERTY_MAXIMUM_SIZE = "maximumSize",
            PROPERTY_MINIMUM_SIZE = "minimumSize",
            PROPERTY_NAME = "name",
            PROPERTY_OPAQUE = "opaque",
            PROPERTY_PREFERRED_SIZE = "preferredSize",
            PROPERTY_RESOURCE_BUNDLE_NAME = "resourceBundleName",
            PROPERTY_STATUS_TIP_TEXT = "statusTipText",
            PROPERTY_STYLE_SHEET = "styleSheet",
            PROPERTY_TOOL_TIP_TEXT = "toolTipText",
            PROPERTY_VISIBLE = "visible",
            PROPERTY_WHATS_THIS_TEXT = "whatsThisText";
}
