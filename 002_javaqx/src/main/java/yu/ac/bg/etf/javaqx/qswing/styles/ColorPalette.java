package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * Represents the {@linkplain Color colors} a look and feel consists of, each
 * for the active, inactive and disabled state. The class implements
 * {@code hashCode} and {@code equals} so it is possible to use
 * {@code ColorPalette} in a {@linkplain java.util.Map} and other collections.
 */
public abstract class ColorPalette {
    /**
     * Returns the background color for the active state.
     */
    public abstract Color getActiveBackgroundColor();
    /**
     * Returns the background color for the inactive state.
     */
    public abstract Color getInactiveBackgroundColor();
    /**
     * Returns the background color for the disabled state.
     */
    public abstract Color getDisabledBackgroundColor();

    /**
     * Returns the foreground color for the active state.
     */
    public abstract Color getActiveForegroundColor();
    /**
     * Returns the foreground color for the inactive state.
     */
    public abstract Color getInactiveForegroundColor();
    /**
     * Returns the foreground color for the disabled state.
     */
    public abstract Color getDisabledForegroundColor();

    /**
     * Returns the base color for the active state.
     */
    public abstract Color getActiveBaseColor();
    /**
     * Returns the base color for the inactive state.
     */
    public abstract Color getInactiveBaseColor();
    /**
     * Returns the base color for the disabled state.
     */
    public abstract Color getDisabledBaseColor();

    /**
     * Returns the alternate base color for the active state.
     */
    public abstract Color getActiveAlternateBaseColor();
    /**
     * Returns the alternate base color for the inactive state.
     */
    public abstract Color getInactiveAlternateBaseColor();
    /**
     * Returns the alternate base color for the disabled state.
     */
    public abstract Color getDisabledAlternateBaseColor();

    /**
     * Returns the text color for the active state.
     */
    public abstract Color getActiveTextColor();
    /**
     * Returns the text color for the inactive state.
     */
    public abstract Color getInactiveTextColor();
    /**
     * Returns the text color for the disabled state.
     */
    public abstract Color getDisabledTextColor();

    /**
     * Returns the button color for the active state.
     */
    public abstract Color getActiveButtonColor();
    /**
     * Returns the button color for the inactive state.
     */
    public abstract Color getInactiveButtonColor();
    /**
     * Returns the button color for the disabled state.
     */
    public abstract Color getDisabledButtonColor();

    /**
     * Returns the button text color for the active state.
     */
    public abstract Color getActiveButtonTextColor();
    /**
     * Returns the button text color for the inactive state.
     */
    public abstract Color getInactiveButtonTextColor();
    /**
     * Returns the button text color for the disabled state.
     */
    public abstract Color getDisabledButtonTextColor();

    /**
     * Returns the bright text color for the active state.
     */
    public abstract Color getActiveBrightTextColor();
    /**
     * Returns the bright text color for the inactive state.
     */
    public abstract Color getInactiveBrightTextColor();
    /**
     * Returns the bright text color for the disabled state.
     */
    public abstract Color getDisabledBrightTextColor();

    /**
     * Returns the light color for the active state.
     */
    public abstract Color getActiveLightColor();
    /**
     * Returns the light color for the inactive state.
     */
    public abstract Color getInactiveLightColor();
    /**
     * Returns the light color for the disabled state.
     */
    public abstract Color getDisabledLightColor();

    /**
     * Returns the midlight color for the active state.
     */
    public abstract Color getActiveMidlightColor();
    /**
     * Returns the midlight color for the inactive state.
     */
    public abstract Color getInactiveMidlightColor();
    /**
     * Returns the midlight color for the disabled state.
     */
    public abstract Color getDisabledMidlightColor();

    /**
     * Returns the dark color for the active state.
     */
    public abstract Color getActiveDarkColor();
    /**
     * Returns the dark color for the inactive state.
     */
    public abstract Color getInactiveDarkColor();
    /**
     * Returns the dark color for the disabled state.
     */
    public abstract Color getDisabledDarkColor();

    /**
     * Returns the mid color for the active state.
     */
    public abstract Color getActiveMidColor();
    /**
     * Returns the mid color for the inactive state.
     */
    public abstract Color getInactiveMidColor();
    /**
     * Returns the mid color for the disabled state.
     */
    public abstract Color getDisabledMidColor();

    /**
     * Returns the shadow color for the active state.
     */
    public abstract Color getActiveShadowColor();
    /**
     * Returns the shadow color for the inactive state.
     */
    public abstract Color getInactiveShadowColor();
    /**
     * Returns the shadow color for the disabled state.
     */
    public abstract Color getDisabledShadowColor();

    /**
     * Returns the background color of the selected text for the active state.
     */
    public abstract Color getActiveHighlightColor();
    /**
     * Returns the background color of the selected text for the inactive state.
     */
    public abstract Color getInactiveHighlightColor();
    /**
     * Returns the background color of the selected text for the disabled state.
     */
    public abstract Color getDisabledHighlightColor();

    /**
     * Returns the foreground color of the selected text for the active state.
     */
    public abstract Color getActiveHighlightedTextColor();
    /**
     * Returns the foreground color of the selected text for the inactive state.
     */
    public abstract Color getInactiveHighlightedTextColor();
    /**
     * Returns the foreground color of the selected text for the disabled state.
     */
    public abstract Color getDisabledHighlightedTextColor();

    /**
     * Returns the link text color for the active state.
     */
    public abstract Color getActiveLinkColor();
    /**
     * Returns the link text color for the inactive state.
     */
    public abstract Color getInactiveLinkColor();
    /**
     * Returns the link text color for the disabled state.
     */
    public abstract Color getDisabledLinkColor();

    /**
     * Returns the visited link text color for the active state.
     */
    public abstract Color getActiveLinkVisitedColor();
    /**
     * Returns the visited link text color for the inactive state.
     */
    public abstract Color getInactiveLinkVisitedColor();
    /**
     * Returns the visited link text color for the disabled state.
     */
    public abstract Color getDisabledLinkVisitedColor();
    
    /**
     * Returns a name of the color palette.
     */ 
    public abstract String getName();

    /**
     * Two palettes are equal when they are the same class and report equal names and equal colors
     * for every role and state. Because the values come from the abstract getters, the result
     * follows whatever the subclass returns at call time.
     */
    @Override
    public boolean equals(Object o) {
        // Same instance: skip the long comparison below.
        if (o == this) {
            return true;
        }

        // This uses an exact class match, not instanceof. A subclass palette is never equal to a
        // palette of another class, even when every color matches. This keeps equals symmetric
        // across subclasses.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }

        // The cast cannot fail here because the classes were just checked to be identical.
        ColorPalette pallette = (ColorPalette) o;
        // The name is compared first, and the chain stops at the first pair that differs. Adding a
        // new color role to the class needs a matching line here and in hashCode. Otherwise equal
        // palettes could differ in hash, or unequal ones compare equal.
        return Utilities.equals(getName(), pallette.getName())
                && Utilities.equals(getActiveBackgroundColor(), pallette.getActiveBackgroundColor())
                && Utilities.equals(getInactiveBackgroundColor(), pallette.getInactiveBackgroundColor())
                && Utilities.equals(getDisabledBackgroundColor(), pallette.getDisabledBackgroundColor())
                && Utilities.equals(getActiveForegroundColor(), pallette.getActiveForegroundColor())
                && Utilities.equals(getInactiveForegroundColor(), pallette.getInactiveForegroundColor())
                && Utilities.equals(getDisabledForegroundColor(), pallette.getDisabledForegroundColor())
                && Utilities.equals(getActiveBaseColor(), pallette.getActiveBaseColor())
                && Utilities.equals(getInactiveBaseColor(), pallette.getInactiveBaseColor())
                && Utilities.equals(getDisabledBaseColor(), pallette.getDisabledBaseColor())
                && Utilities.equals(getActiveAlternateBaseColor(), pallette.getActiveAlternateBaseColor())
                && Utilities.equals(getInactiveAlternateBaseColor(), pallette.getInactiveAlternateBaseColor())
                && Utilities.equals(getDisabledAlternateBaseColor(), pallette.getDisabledAlternateBaseColor())
                && Utilities.equals(getActiveTextColor(), pallette.getActiveTextColor())
                && Utilities.equals(getInactiveTextColor(), pallette.getInactiveTextColor())
                && Utilities.equals(getDisabledTextColor(), pallette.getDisabledTextColor())
                && Utilities.equals(getActiveButtonColor(), pallette.getActiveButtonColor())
                && Utilities.equals(getInactiveButtonColor(), pallette.getInactiveButtonColor())
                && Utilities.equals(getDisabledButtonColor(), pallette.getDisabledButtonColor())
                && Utilities.equals(getActiveButtonTextColor(), pallette.getActiveButtonTextColor())
                && Utilities.equals(getInactiveButtonTextColor(), pallette.getInactiveButtonTextColor())
                && Utilities.equals(getDisabledButtonTextColor(), pallette.getDisabledButtonTextColor())
                && Utilities.equals(getActiveBrightTextColor(), pallette.getActiveBrightTextColor())
                && Utilities.equals(getInactiveBrightTextColor(), pallette.getInactiveBrightTextColor())
                && Utilities.equals(getDisabledBrightTextColor(), pallette.getDisabledBrightTextColor())
                && Utilities.equals(getActiveLightColor(), pallette.getActiveLightColor())
                && Utilities.equals(getInactiveLightColor(), pallette.getInactiveLightColor())
                && Utilities.equals(getDisabledLightColor(), pallette.getDisabledLightColor())
                && Utilities.equals(getActiveMidlightColor(), pallette.getActiveMidlightColor())
                && Utilities.equals(getInactiveMidlightColor(), pallette.getInactiveMidlightColor())
                && Utilities.equals(getDisabledMidlightColor(), pallette.getDisabledMidlightColor())
                && Utilities.equals(getActiveDarkColor(), pallette.getActiveDarkColor())
                && Utilities.equals(getInactiveDarkColor(), pallette.getInactiveDarkColor())
                && Utilities.equals(getDisabledDarkColor(), pallette.getDisabledDarkColor())
                && Utilities.equals(getActiveMidColor(), pallette.getActiveMidColor())
                && Utilities.equals(getInactiveMidColor(), pallette.getInactiveMidColor())
                && Utilities.equals(getDisabledMidColor(), pallette.getDisabledMidColor())
                && Utilities.equals(getActiveShadowColor(), pallette.getActiveShadowColor())
                && Utilities.equals(getInactiveShadowColor(), pallette.getInactiveShadowColor())
                && Utilities.equals(getDisabledShadowColor(), pallette.getDisabledShadowColor())
                && Utilities.equals(getActiveHighlightColor(), pallette.getActiveHighlightColor())
                && Utilities.equals(getInactiveHighlightColor(), pallette.getInactiveHighlightColor())
                && Utilities.equals(getDisabledHighlightColor(), pallette.getDisabledHighlightColor())
                && Utilities.equals(getActiveHighlightedTextColor(), pallette.getActiveHighlightedTextColor())
                && Utilities.equals(getInactiveHighlightedTextColor(), pallette.getInactiveHighlightedTextColor())
                && Utilities.equals(getDisabledHighlightedTextColor(), pallette.getDisabledHighlightedTextColor())
                && Utilities.equals(getActiveLinkColor(), pallette.getActiveLinkColor())
                && Utilities.equals(getInactiveLinkColor(), pallette.getInactiveLinkColor())
                && Utilities.equals(getDisabledLinkColor(), pallette.getDisabledLinkColor())
                && Utilities.equals(getActiveLinkVisitedColor(), pallette.getActiveLinkVisitedColor())
                && Utilities.equals(getInactiveLinkVisitedColor(), pallette.getInactiveLinkVisitedColor())
                && Utilities.equals(getDisabledLinkVisitedColor(), pallette.getDisabledLinkVisitedColor());
    }

    /**
     * This is built from the same getters that equals compares, so equal palettes produce equal
     * hashes. Each non-null value is folded in as hash = 43 * hash + value hash, in the fixed
     * order written below. Swapping two colors between roles therefore changes the result. The int
     * arithmetic may overflow and wrap, which only changes the value, never throws.
     */
    @Override
    public int hashCode() {
        // null values are skipped and leave the hash unchanged
        int hash = 179;
        // The name is folded in first. Example: starting from 179, a name whose hash is h gives 43
        // * 179 + h = 7697 + h.
        String name = getName();
        // A null name adds nothing, so the hash is the same as for any palette whose name is the
        // only difference and is null.
        if (name != null) {
            hash = 43 * hash + name.hashCode();
        }
        // One local is reused for every color role. Each block reads its getter exactly once.
        Color color = getActiveBackgroundColor();
        // As with the name, a null color leaves the hash untouched rather than mixing in a
        // constant.
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveBackgroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveBackgroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledBackgroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // Foreground colors follow the background colors, active, inactive, then disabled. That is
        // the same per-role state order used throughout.
        color = getActiveForegroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveForegroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledForegroundColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // The base and alternate base colors come next.
        color = getActiveBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveAlternateBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveAlternateBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledAlternateBaseColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // The text colors and button colors come next.
        color = getActiveTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveButtonColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveButtonColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledButtonColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveButtonTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveButtonTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledButtonTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // The bright text, light, midlight, dark and mid colors come next.
        color = getActiveBrightTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveBrightTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledBrightTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveLightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveLightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledLightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveMidlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveMidlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledMidlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveDarkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveDarkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledDarkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveMidColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveMidColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledMidColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // Shadow and selection colors come next: highlight is the selected text background, and
        // highlighted text is its foreground.
        color = getActiveShadowColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveShadowColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledShadowColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveHighlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveHighlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledHighlightColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveHighlightedTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveHighlightedTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledHighlightedTextColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // The link colors are folded in last, so any role added later changes every hash that
        // follows it.
        color = getActiveLinkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveLinkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledLinkColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getActiveLinkVisitedColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getInactiveLinkVisitedColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        color = getDisabledLinkVisitedColor();
        if (color != null) {
            hash = 43 * hash + color.hashCode();
        }
        // The hash is not cached, because subclasses may return different colors over time.
        return hash;
    }

    /**
     * This returns the palette name as is. That is null when the subclass reports no name, so
     * string concatenation would show "null".
     */
    @Override
    public String toString() {
        return getName();
    }
}
