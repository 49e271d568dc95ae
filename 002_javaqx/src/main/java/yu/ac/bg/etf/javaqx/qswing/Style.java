package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.styles.Theme;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * An abstract pluggable look and feel.
 */
public abstract class Style {
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj   Reference object with which to compare.
     * @return <code>true</code> if this object is the same as the 
     *         <code>obj</code> argument; <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Exact class match, so instances of a subclass never equal the parent.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Style style= (Style)obj;
        // equals compares the description and supported flag too, which hashCode omits; equal
        // styles still hash equally.
        return isSupported() == style.isSupported() && 
            Utilities.equals(getName(), style.getName()) &&
            Utilities.equals(getDescription(), style.getDescription()) &&
            Utilities.equals(getTheme(), style.getTheme());
    }
        
    /**
     * Returns a style description for user option display.
     * 
     * @return style description
     */
    public abstract String getDescription();
    
    /**
     * Returns the user-friendly name of this look and feel.
     * Not for switching, just for displaying in the GUI.
     * 
     * @return a name for use in user interface
     */
    public abstract String getName();
    
    /**
     * Returns theme of this style.
     * 
     * @return a Theme.
     */
    public abstract Theme getTheme();
        
    /**
     * Returns a hash code value for this style.
     * 
     * @return A hash code value.
     */
    public int hashCode() {
        // Null name or theme is simply skipped; e.g. both null gives 131.
        int hash = 131;
        String name = getName();
        if (name != null) {
            hash = 163 * hash + name.hashCode();
        }
        Theme theme = getTheme();
        if (theme != null) {
            hash = 163 * hash + theme.hashCode();
        }
        return hash;
    }
            
    /**
     * Returns a value that indicates if this style is a platform style.
     * 
     * @return a value that is <code>true</code> if this is a platform style,
     *         otherwise <code>false</code>.
     */
    public abstract boolean isPlatformStyle();
    
    /**
     * Returns a value that indicates if this style is supported on the current 
     * platform.
     * 
     * @return a value that is <code>true</code> if this style is supported
     *         on the current platform, otherwise <code>false</code>.
     */
    public abstract boolean isSupported();
    
    /**
     * Returns the name of this style to be displayed in lists.
     * 
     * @return The name of this style.
     */
    public String toString() {
        // Returns null when getName does.
        return getName();
    }

    
}
