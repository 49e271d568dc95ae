package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.QSwing;

/**
 * Default implementation of a system-specific theme.
 *
 * @see Theme
 */
public final class SystemTheme extends AbstractTheme {

    /**
     * Create a default system-specific theme.
     */
    public SystemTheme() {
        super("System", new SystemColorPalette(), new SystemFontSet());
    }

    /*package*/ SystemTheme(String name) {
        super(name, new SystemColorPalette(name), new SystemFontSet(name));
    }

    public boolean isSupported() {
        return true;
    }

    static {
        // Native setup runs when the class loads, before any theme is created.
        QSwing.initialize();
    }

}
