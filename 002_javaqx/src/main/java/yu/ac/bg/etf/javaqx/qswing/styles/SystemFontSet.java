/*
 * Supplies a font set that forwards each font lookup to a CustomFontSet built from its name. That
 * font set is cached in one static WeakHashMap shared by all instances, so instances with the same
 * name read the same backing object while its entry exists. Equality compares names only, and the
 * name must be non-null.
 */
package yu.ac.bg.etf.javaqx.qswing.styles;

import java.util.WeakHashMap;

import yu.ac.bg.etf.javaqx.qswing.graphics.Font;

/**
 * Default implementation of a system-specific set of fonts.
 *
 * @see FontSet
 */
public final class SystemFontSet extends FontSet {

    final String name;

    private static WeakHashMap fontSetCache = new WeakHashMap();

    /**
     * Create a default system-specific set of fonts.
     */
    public SystemFontSet() {
        this("System");
    }

    SystemFontSet(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Null name");
        }
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        SystemFontSet other = (SystemFontSet)obj;
        return name.equals(other.name);
    }

    public Font getButtonFont() {
        return getFontSet().getButtonFont();
    }

    public Font getComponentFont() {
        return getFontSet().getComponentFont();
    }

    public Font getDefaultFont() {
        return getFontSet().getDefaultFont();
    }

    public Font getFixedFont() {
        return getFontSet().getFixedFont();
    }

    /**
     * Checks and fills the cache under its lock, so concurrent first calls for one name still
     * yield a single CustomFontSet. If the weakly held key was cleared, a new one is built.
     */
    private CustomFontSet getFontSet() {
        synchronized(fontSetCache) {
            CustomFontSet fontSet = (CustomFontSet)fontSetCache.get(name);
            if (fontSet == null) {
                fontSet = new CustomFontSet(name);
                fontSetCache.put(name, fontSet);
            }
            return fontSet;
        }
    }

    public Font getMenuBarFont() {
        return getFontSet().getMenuBarFont();
    }

    public Font getMenuFont() {
        return getFontSet().getMenuFont();
    }

    /**
     * Get the name of this font set.
     *
     * @return the font set name string
     */
    public String getName() {
        return name;
    }

    public Font getTextFont() {
        return getFontSet().getTextFont();
    }

    public Font getToolTipFont() {
        return getFontSet().getToolTipFont();
    }

    /**
     * Taken from the cached font set, not from the name that equals compares.
     */
    public int hashCode() {
        return getFontSet().hashCode();
    }

}
