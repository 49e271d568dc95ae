package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * This class is used to set the color palette and font set of the style.
 *
 * @see Style
 * @see ColorPalette
 * @see FontSet
 */
public abstract class Theme {

    public boolean equals(final Object obj) {
	if (obj == this) {
	    return true;
	}
	// Exact class match keeps equals symmetric across Theme subclasses.
	if (obj == null || obj.getClass() != getClass()) {
	    return false;
	}
	final Theme other = (Theme)obj;
	// Utilities.equals compares fields that may be null, since a theme may leave palette or font
	// set unchanged.
	return isSupported() == other.isSupported() &&
	    Utilities.equals(getName(), other.getName()) &&
	    Utilities.equals(getColorPalette(), other.getColorPalette()) &&
	    Utilities.equals(getFontSet(), other.getFontSet());
    }

    /**
     * Get the color palette of this theme. The color palette is automatically
     * applied with the theme.
     *
     * @return the color palette instance or null if no color palette entries
     * are changed in this theme
     * @see ColorPalette
     */
    public abstract ColorPalette getColorPalette();

    /**
     * Get the font set of this theme. The font set is automatically
     * applied with the theme.
     *
     * @return the font set instance or null if no font set entries
     * are changed in this theme
     * @see FontSet
     */
    public abstract FontSet getFontSet();

    /**
     * Get the name of this theme.
     *
     * @return theme name string
     */
    public abstract String getName();

    public int hashCode() {
	// Null parts are skipped, consistent with equals treating two nulls as equal; each present
	// part is folded in with multiplier 439.
	int hash = 491;
	final String name = getName();
	if (name != null) {
	    hash = 439 * hash + name.hashCode();
	}
	final ColorPalette colorPalette = getColorPalette();
	if (colorPalette != null) {
	    hash = 439 * hash + colorPalette.hashCode();
	}
	final FontSet fontSet = getFontSet();
	if (fontSet != null) {
	    hash = 439 * hash + fontSet.hashCode();
	}
	return hash;
    }

    /**
     * Checks whether theme can be used on the current operating system.  
     *
     * @return <b>true</b>  if theme can be used</br>
     * <b>false</b> otherwise
     *
     */
    public abstract boolean isSupported();

    public String toString() {
	// May return null if the subclass has no name.
	return getName();
    }

}
