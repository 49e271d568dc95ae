package yu.ac.bg.etf.javaqx.qswing.styles;

/**
 * A simple, generic theme implementation that returns the name, color
 * pallete and font set it was constructed with.
 */
public abstract class AbstractTheme extends Theme {
    private final ColorPalette colorPalette;
    private final FontSet fontSet;
    private int hashCode;
    private final String name;

    /**
     * Called only from subclass to initialize the theme with a color pallette
     * and a font set. The name is {@code null}.
     *
     * @param colorPalette
     * 		A {@linkplain ColorPalette color pallette} which has been used
     * 		to return from {@linkplain #getColorPalette() colorPalette}.
     * @param fontSet
     * 		A {@linkplain FontSet font set} that has been used to return from
     * 		{@linkplain #getFontSet() fontSet}.
     */
    protected AbstractTheme(ColorPalette colorPalette, FontSet fontSet) {
        // Themes built through this constructor always report a null name.
        this(null, colorPalette, fontSet);
    }

    /**
     * Called only from subclass to initialize the theme with a name, color
     * pallette and a font set.
     *
     * @param colorPalette
     * 		A {@linkplain ColorPalette color pallette} which has been used
     * 		to return from {@linkplain #getColorPalette() colorPalette}.
     * @param fontSet
     * 		A {@linkplain FontSet font set} that has been used to return from
     * 		{@linkplain #getFontSet() fontSet}.
     * @param name
     * 		A name that has been used to return from {@linkplain #getName()}.
     */
    protected AbstractTheme(String name, ColorPalette colorPalette, FontSet fontSet) {
        // None of the arguments is checked, so any getter may return null. The values never change
        // after construction.
        this.name = name;
        this.colorPalette = colorPalette;
        this.fontSet = fontSet;
    }

    @Override
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    @Override
    public FontSet getFontSet() {
        return fontSet;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // The inherited hash is computed once and cached. Zero doubles as "not yet computed", so
        // an inherited hash of zero is simply recomputed each time with the same result.
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
