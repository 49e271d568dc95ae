package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;

/**
 * Instances of this class represent a custom set of fonts.
 */
public class CustomFontSet extends FontSet
{
    /**
     * Runs once on class load, so QSwing.initialize() precedes the native fill in the String
     * constructor.
     */
    static 
    {
        QSwing.initialize();
    }

    /**
     * Cache for hashCode(), cleared by every setter. FontSet.hashCode() returns 439 when the name
     * and all fonts are null, so 0 arises only from arithmetic that wraps to it. In that case the
     * hash is recomputed on every call.
     */
    private int hashCode;
    protected String name;

    protected Font buttonFont;
    protected Font componentFont;
    protected Font defaultFont;
    protected Font fixedFont;
    protected Font menuBarFont;
    protected Font menuFont;
    protected Font textFont;
    protected Font toolTipFont;

    /** 
     * Constructs new font set instance with the given default font.
     *
     * @param defaultFont the default font.
     */
    public CustomFontSet(Font defaultFont) 
    {
        // The name is null for sets built this way, so toString() returns null.
        this(null, defaultFont);
    }

    /** 
     * Constructs new font set instance.
     *
     * @param name the name of the set.
     */
    public CustomFontSet(String name) {
        this.name = name;

        // This is the only constructor that takes fonts from native code. The name is stored first
        // and is not checked for null.
        _fillFontSet(name);
    }

    /** 
     * Constructs new font set instance.
     *
     * @param name the name of the set.
     * @param defaultFont the default font.
     */
    public CustomFontSet(String name, Font defaultFont) 
    {
        this.name = name;
        this.defaultFont = defaultFont;

        // Six roles share the default font. fixedFont is not assigned and stays null. A null
        // defaultFont leaves every font null.
        this.componentFont = defaultFont;
        this.buttonFont = defaultFont;
        this.menuFont = defaultFont;
        this.menuBarFont = defaultFont;
        this.textFont = defaultFont;
        this.toolTipFont = defaultFont;
    }

    /** 
     * Constructs new font set instance.
     */
    public CustomFontSet() {
    }

    native void _fillFontSet(String fontSetName);

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getButtonFont() 
    {
        return buttonFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getComponentFont() 
    {
        return componentFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getDefaultFont() 
    {
        return defaultFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getFixedFont() 
    {
        return fixedFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getMenuBarFont() 
    {
        return menuBarFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getMenuFont() 
    {
        return menuFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() 
    {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getTextFont() 
    {
        return textFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getToolTipFont() 
    {
        return toolTipFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() 
    {
        // With only the default font set to a font whose hash is 5, FontSet gives 107 * 439 + 5 =
        // 46978, which stays cached until a setter runs.
        if (hashCode == 0) 
        {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    /**
     * Sets the button font.
     */
    public void setButtonFont(Font pFont) 
    {
        // Each setter accepts null and replaces only its own field. Roles that were copied from
        // the default font keep the old font.
        buttonFont = pFont;
        // Clearing the cache keeps hashCode() consistent with equals(), which always reads the
        // current fields.
        hashCode = 0;
    }

    /**
     * Sets the component font.
     */
    public void setComponentFont(Font pFont) 
    {
        componentFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the default font.
     */
    public void setDefaultFont(Font pFont) 
    {
        defaultFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the fixed font.
     */
    public void setFixedFont(Font pFont) 
    {
        fixedFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the menu bar font.
     */
    public void setMenuBarFont(Font pFont) 
    {
        menuBarFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the menu font.
     */
    public void setMenuFont(Font pFont) 
    {
        menuFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the text font.
     */
    public void setTextFont(Font pFont) 
    {
        textFont = pFont;
        hashCode = 0;
    }

    /**
     * Sets the toolTip font.
     */
    public void setToolTipFont(Font pFont) 
    {
        toolTipFont = pFont;
        hashCode = 0;
    }
}
