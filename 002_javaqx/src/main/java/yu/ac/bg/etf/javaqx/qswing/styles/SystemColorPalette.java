/*
 * Supplies a color palette whose active, disabled and inactive color getters each forward to a
 * CustomColorPalette built from this object's name. The backing palettes sit in one static
 * WeakHashMap keyed by name. All instances with the same name therefore read from the same object
 * while its cache entry exists. getColorPalette is the only route to that cache: it looks the name
 * up under the map's lock and creates and stores a palette on a miss. Equality rests on the name,
 * which the constructor requires to be non-null.
 */
package yu.ac.bg.etf.javaqx.qswing.styles;

import java.util.WeakHashMap;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;

/**
 * Default implementation of a system-specific color palette.
 *
 *  @see ColorPalette
 */
public final class SystemColorPalette extends ColorPalette {

    /**
     * Serves as the cache key and is the only field equals compares; the constructor guarantees it
     * is never null.
     */
    final String name;

    /**
     * Shared by every instance and only touched under its own lock. Keys are held weakly, so an
     * entry lasts only while the String object stored as its key stays strongly reachable. Once
     * the entry is cleared, the next lookup for that name builds a new CustomColorPalette.
     */
    private static WeakHashMap paletteCache = new WeakHashMap();

    /** 
     * Create a default system-specific color palette.
     */
    public SystemColorPalette() {
        // Every instance made this way uses the name "System" and so shares that name's cache
        // entry.
        this("System");
    }

    /**
     * Package-private, so only code in this package, such as SystemTheme, picks the name; null is
     * refused here because equals calls name.equals.
     */
    SystemColorPalette(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Null name");
        }
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another SystemColorPalette can match, and two match exactly when their names are
        // equal, whichever palette objects they currently resolve to.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        SystemColorPalette other = (SystemColorPalette)obj;
        return name.equals(other.name);
    }

    /**
     * Like every color getter below, this resolves the backing palette on each call instead of
     * keeping a reference. Each lookup therefore takes the cache lock, and it may get a fresh
     * palette if the entry was cleared.
     */
    public Color getActiveAlternateBaseColor() {
        return getColorPalette().getActiveAlternateBaseColor();
    }

    public Color getActiveBackgroundColor() {
        return getColorPalette().getActiveBackgroundColor();
    }

    public Color getActiveBaseColor() {
        return getColorPalette().getActiveBaseColor();
    }

    public Color getActiveBrightTextColor() {
        return getColorPalette().getActiveBrightTextColor();
    }

    public Color getActiveButtonColor() {
        return getColorPalette().getActiveButtonColor();
    }

    public Color getActiveButtonTextColor() {
        return getColorPalette().getActiveButtonTextColor();
    }

    public Color getActiveDarkColor() {
        return getColorPalette().getActiveDarkColor();
    }

    public Color getActiveForegroundColor() {
        return getColorPalette().getActiveForegroundColor();
    }

    public Color getActiveHighlightColor() {
        return getColorPalette().getActiveHighlightColor();
    }

    public Color getActiveHighlightedTextColor() {
        return getColorPalette().getActiveHighlightedTextColor();
    }

    public Color getActiveLightColor() {
        return getColorPalette().getActiveLightColor();
    }

    public Color getActiveLinkColor() {
        return getColorPalette().getActiveLinkColor();
    }

    public Color getActiveLinkVisitedColor() {
        return getColorPalette().getActiveLinkVisitedColor();
    }

    public Color getActiveMidColor() {
        return getColorPalette().getActiveMidColor();
    }

    public Color getActiveMidlightColor() {
        return getColorPalette().getActiveMidlightColor();
    }

    public Color getActiveShadowColor() {
        return getColorPalette().getActiveShadowColor();
    }

    public Color getActiveTextColor() {
        return getColorPalette().getActiveTextColor();
    }

    /**
     * Lookup and insertion share one synchronized block because WeakHashMap is not thread-safe,
     * and a separate check and put could let two threads build two palettes for one name. Example:
     * the first call for "System" misses, then creates and stores the palette; later calls with an
     * equal name return that same object.
     */
    private CustomColorPalette getColorPalette() {
        synchronized(paletteCache) {
            CustomColorPalette palette = (CustomColorPalette)paletteCache.get(name);
            if (palette == null) {
                palette = new CustomColorPalette(name);
                paletteCache.put(name, palette);
            }
            return palette;
        }
    }

    /**
     * Disabled-state colors follow the same forwarding pattern as the active ones.
     */
    public Color getDisabledAlternateBaseColor() {
        return getColorPalette().getDisabledAlternateBaseColor();
    }

    public Color getDisabledBackgroundColor() {
        return getColorPalette().getDisabledBackgroundColor();
    }

    public Color getDisabledBaseColor() {
        return getColorPalette().getDisabledBaseColor();
    }

    public Color getDisabledBrightTextColor() {
        return getColorPalette().getDisabledBrightTextColor();
    }

    public Color getDisabledButtonColor() {
        return getColorPalette().getDisabledButtonColor();
    }

    public Color getDisabledButtonTextColor() {
        return getColorPalette().getDisabledButtonTextColor();
    }

    public Color getDisabledDarkColor() {
        return getColorPalette().getDisabledDarkColor();
    }

    public Color getDisabledForegroundColor() {
        return getColorPalette().getDisabledForegroundColor();
    }

    public Color getDisabledHighlightColor() {
        return getColorPalette().getDisabledHighlightColor();
    }

    public Color getDisabledHighlightedTextColor() {
        return getColorPalette().getDisabledHighlightedTextColor();
    }

    public Color getDisabledLightColor() {
        return getColorPalette().getDisabledLightColor();
    }

    public Color getDisabledLinkColor() {
        return getColorPalette().getDisabledLinkColor();
    }

    public Color getDisabledLinkVisitedColor() {
        return getColorPalette().getDisabledLinkVisitedColor();
    }

    public Color getDisabledMidColor() {
        return getColorPalette().getDisabledMidColor();
    }

    public Color getDisabledMidlightColor() {
        return getColorPalette().getDisabledMidlightColor();
    }

    public Color getDisabledShadowColor() {
        return getColorPalette().getDisabledShadowColor();
    }

    public Color getDisabledTextColor() {
        return getColorPalette().getDisabledTextColor();
    }

    /**
     * Inactive-state colors are likewise read from the cached palette for this name.
     */
    public Color getInactiveAlternateBaseColor() {
        return getColorPalette().getInactiveAlternateBaseColor();
    }

    public Color getInactiveBackgroundColor() {
        return getColorPalette().getInactiveBackgroundColor();
    }

    public Color getInactiveBaseColor() {
        return getColorPalette().getInactiveBaseColor();
    }

    public Color getInactiveBrightTextColor() {
        return getColorPalette().getInactiveBrightTextColor();
    }

    public Color getInactiveButtonColor() {
        return getColorPalette().getInactiveButtonColor();
    }

    public Color getInactiveButtonTextColor() {
        return getColorPalette().getInactiveButtonTextColor();
    }

    public Color getInactiveDarkColor() {
        return getColorPalette().getInactiveDarkColor();
    }

    public Color getInactiveForegroundColor() {
        return getColorPalette().getInactiveForegroundColor();
    }

    public Color getInactiveHighlightColor() {
        return getColorPalette().getInactiveHighlightColor();
    }

    public Color getInactiveHighlightedTextColor() {
        return getColorPalette().getInactiveHighlightedTextColor();
    }

    public Color getInactiveLightColor() {
        return getColorPalette().getInactiveLightColor();
    }

    public Color getInactiveLinkColor() {
        return getColorPalette().getInactiveLinkColor();
    }

    public Color getInactiveLinkVisitedColor() {
        return getColorPalette().getInactiveLinkVisitedColor();
    }

    public Color getInactiveMidColor() {
        return getColorPalette().getInactiveMidColor();
    }

    public Color getInactiveMidlightColor() {
        return getColorPalette().getInactiveMidlightColor();
    }

    public Color getInactiveShadowColor() {
        return getColorPalette().getInactiveShadowColor();
    }

    public Color getInactiveTextColor() {
        return getColorPalette().getInactiveTextColor();
    }

    /**
     * Get the name of this color palette.
     *
     * @return the color palette name string
     */
    public String getName() {
        return name;
    }

    /**
     * Taken from the cached palette, while equals compares names. Equal names resolve to one cache
     * entry, so while that entry lasts they share a palette and hence a hash.
     */
    public int hashCode() {
        return getColorPalette().hashCode();
    }

}
