/*
 * Names framework-wide keys for custom properties, locale, style, style sheet, theme and
 * translation; the locale and styleSheet values match the component keys.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface QSwingProperties {

    public static final String PROPERTY_CUSTOM = "customProperty",
            PROPERTY_LOCALE = "locale",
            PROPERTY_STYLE = "style",
            PROPERTY_STYLE_SHEET = "styleSheet",
            PROPERTY_THEME = "theme",
            PROPERTY_TRANSLATION = "translation";
}
