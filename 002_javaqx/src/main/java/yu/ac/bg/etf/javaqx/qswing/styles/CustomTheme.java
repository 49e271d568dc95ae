package yu.ac.bg.etf.javaqx.qswing.styles;

/**
 * Instances of this class represent a custom theme.
 */
public class CustomTheme extends AbstractTheme
{
    /**
     * Creates a new instance of the class.
     *
     * @param name the name of the theme.
     * @param pColorPalette the color palette of the theme.
     * @param pFontSet the font set of the theme.
     */
    public CustomTheme(String name, ColorPalette pColorPalette, FontSet pFontSet) 
    {
        super(name, pColorPalette, pFontSet);
    }

    /**
     * Creates a new instance of the class.
     *
     * @param pColorPalette the color palette of the theme.
     * @param pFontSet the font set of the theme.
     */
    public CustomTheme(ColorPalette pColorPalette, FontSet pFontSet) 
    {
        // No name is passed, so naming is left to AbstractTheme.
        super(pColorPalette, pFontSet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSupported() 
    {
        // Always true. Neither the palette nor the font set is checked.
        return true;
    }
}
