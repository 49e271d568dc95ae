package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * Instances of this class contain fonts used by a theme.
 */
public abstract class FontSet
{
    /**
     * Returns <code>true</code> if the object is of the same class as <code>this</code> and 
     * all fields are equal. Overrides <code>equals()</code> method from <code>Object</code>.
     *
     * @return <code>true</code> if the given object is the same as this object, otherwise <code>false</code>
     * @see #hashCode()
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) 
    {
        if(other == this) 
        {
            return true;
        }

        // Exact class comparison: instances of different subclasses are never equal, even with
        // identical names and fonts.
        if(other == null || other.getClass() != getClass()) 
        {
            return false;
        }
        FontSet o = (FontSet) other;
        // Values are read through the getters, so subclasses that override them change what counts
        // as equal. hashCode() reads the same nine values.
        return Utilities.equals(getName(), o.getName()) && Utilities.equals(getDefaultFont(), o.getDefaultFont()) 
                && Utilities.equals(getFixedFont(), o.getFixedFont()) && Utilities.equals(getComponentFont(), 
                        o.getComponentFont()) && Utilities.equals(getButtonFont(), o.getButtonFont()) && Utilities.equals(getMenuFont(), 
                                o.getMenuFont()) && Utilities.equals(getMenuBarFont(), o.getMenuBarFont()) && Utilities.equals(getTextFont(), 
                                        o.getTextFont()) && Utilities.equals(getToolTipFont(), o.getToolTipFont());
    }

    /**
     * Returns the button font.
     *
     * @return the button font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getButtonFont();

    /**
     * Returns the component font.
     *
     * @return the component font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getComponentFont();

    /**
     * Returns the default font.
     *
     * @return the default font.
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getDefaultFont();

    /**
     * Returns the fixed font.
     *
     * @return the fixed font.
     * @see #getDefaultFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getFixedFont();

    /**
     * Returns the menu bar font.
     *
     * @return the menu bar font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getMenuBarFont();

    /**
     * Returns the menu font.
     *
     * @return the menu font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getMenuFont();

    /**
     * Returns the name of the <code>FontSet</code>.
     *
     * @return the name of the <code>FontSet</code>.
     */
    public abstract String getName();

    /**
     * Returns the text font.
     *
     * @return the text font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getToolTipFont()
     * @see Font
     */
    public abstract Font getTextFont();

    /**
     * Returns the tooltip font.
     *
     * @return the tooltip font.
     * @see #getDefaultFont()
     * @see #getFixedFont()
     * @see #getComponentFont()
     * @see #getButtonFont()
     * @see #getMenuFont()
     * @see #getMenuBarFont()
     * @see #getTextFont()
     * @see Font
     */
    public abstract Font getToolTipFont();

    /**
     * Returns the hashCode for this object. Overrides <code>hashCode()</code> method from <code>Object</code>
     *
     * @return the hashCode for this object.
     * @see #equals(Object)
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() 
    {
        // Fonts that are not set leave the hash unchanged
        int hash = 439;
        // A null name or font is skipped rather than hashed. Sets that differ only in which role
        // holds a font can therefore collide: only a default font F and only a fixed font F both
        // give 107 * 439 + F.hashCode(). This is allowed, since only equal sets must share a hash.
        String name = getName();
        if (name != null) 
        {
            // A set with only a name whose hash is 3 gives 107 * 439 + 3 = 46976. The products
            // wrap silently on int overflow.
            hash = 107 * hash + name.hashCode();
        }
        Font defaultFont = getDefaultFont();
        if (defaultFont != null) 
        {
            hash = 107 * hash + defaultFont.hashCode();
        }
        Font fixedFont = getFixedFont();
        if (fixedFont != null) 
        {
            hash = 107 * hash + fixedFont.hashCode();
        }
        Font componentFont = getComponentFont();
        if (componentFont != null) 
        {
            hash = 107 * hash + componentFont.hashCode();
        }
        Font buttonFont = getButtonFont();
        if (buttonFont != null) 
        {
            hash = 107 * hash + buttonFont.hashCode();
        }
        Font menuFont = getMenuFont();
        if (menuFont != null) 
        {
            hash = 107 * hash + menuFont.hashCode();
        }
        Font textFont = getTextFont();
        if (textFont != null) 
        {
            hash += textFont.hashCode();
        }
        Font menuBarFont = getMenuBarFont();
        if (menuBarFont != null) 
        {
            hash = 107 * hash + menuBarFont.hashCode();
        }
        Font toolTipFont = getToolTipFont();
        if (toolTipFont != null) 
        {
            hash = 107 * hash + toolTipFont.hashCode();
        }

        return hash;
    }
    
    @Override
    public String toString()
    {
        // Returns null when the set has no name, as with a CustomFontSet built without one.
        return getName();
    }
}
