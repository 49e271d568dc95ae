/*
 * Names window property keys for always-on-top, default close operation, icon image, opacity,
 * shape and title.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQWindowProperties {

    public static final String PROPERTY_ALWAYS_ON_TOP = "alwaysOnTop",
            PROPERTY_DEFAULT_CLOSE_OPERATION = "defaultCloseOperation",
            PROPERTY_ICON_IMAGE = "iconImage",
            PROPERTY_OPACITY = "opacity",
            PROPERTY_SHAPE = "shape",
            PROPERTY_TITLE = "title";
}
