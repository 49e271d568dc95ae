package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.QSwing;

/**
 * This class represents the system-specific default style
 * for supported operating systems.
 *
 */
public final class SystemStyle extends AbstractStyle {

    /**
     * System style name.
     */
    public static final String STYLE_NAME;

    public static final String STYLE_DESCRIPTION;

    static {
        // Native setup must run before the native name and description calls below.
        QSwing.initialize();
        STYLE_NAME = _getSystemStyleName();
        STYLE_DESCRIPTION = _getSystemStyleDescription();
    }

    private final boolean platformStyle;

    /**
     * Used for named styles whose theme reads palette and fonts cached under the same name.
     */
    SystemStyle(String name, String description, boolean platformStyle) {
        super(name, description, new SystemTheme(name));
        this.platformStyle = platformStyle;
    }

    /**
     * Create system-specific default style.
     */
    public SystemStyle() {
        // Default style pairs the native name with the theme named "System", not with the native
        // name.
        super(STYLE_NAME, STYLE_DESCRIPTION, new SystemTheme());
        platformStyle = true;
    }

    private static native String _getSystemStyleDescription();

    private static native String _getSystemStyleName();

    /**
     * Is this style a platform style?
     *
     * @see Style
     */
    public boolean isPlatformStyle() {
        return platformStyle;
    }

    public boolean isSupported() {
        return true;
    }

}
