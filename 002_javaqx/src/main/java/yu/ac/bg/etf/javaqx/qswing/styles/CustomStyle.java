package yu.ac.bg.etf.javaqx.qswing.styles;

/**
 * Instances of this class represent a custom style.
 */
public class CustomStyle extends AbstractStyle
{
    /**
     * Creates a new instances of the class with given data.
     *
     * @param name the unique name of the style.
     * @param baseName the name of the base style.
     * @param defaultTheme the theme owning this style.
     */
    public CustomStyle(String name, String baseName, Theme defaultTheme) 
    {
        super(name, baseName, defaultTheme);
    }

    /**
     * Creates a new instance of the class with given data.
     *
     * @param name the unique name of the style.
     * @param defaultTheme the theme owning this style.
     */
    public CustomStyle(String name, Theme defaultTheme) 
    {
        // Same as the three-argument constructor, with no base style name.
        super(name, null, defaultTheme);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPlatformStyle() 
    {
        // Always true, regardless of the name or base name.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSupported() 
    {
        // Always true. No platform check is made.
        return true;
    }
}
