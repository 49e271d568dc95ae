package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;

/**
 * Instances of this class represent a custom palette.
 */
public class CustomColorPalette extends ColorPalette {
    /**
     * Runs once when the class is first loaded, so QSwing.initialize() has been called before any
     * constructor can reach the native fill methods below.
     */
    static 
    {
        QSwing.initialize();
    }

    /**
     * Cache for hashCode(), where 0 means not yet computed. Every setter resets it to 0 so the
     * next call recomputes from the current colors. If the computed hash is itself 0, it is
     * recomputed on every call.
     */
    private int hashCode;
    /**
     * Set only by the String constructor. The other constructors leave it null, and there is no
     * setter.
     */
    protected String name;

    /**
     * One field per color role for each of three states (active, disabled, inactive), 17 roles
     * each. All start null, and no constructor here assigns any of them directly. A non-null value
     * comes only from a native fill call or a setter. Writing these protected fields directly
     * instead of through the setters does not clear the private hash cache, so a hash computed
     * earlier stays in place.
     */
    protected Color activeAlternateBaseColor;
    protected Color activeBackgroundColor;
    protected Color activeBaseColor;
    protected Color activeBrightTextColor;
    protected Color activeButtonColor;
    protected Color activeButtonTextColor;
    protected Color activeDarkColor;
    protected Color activeForegroundColor;
    protected Color activeHighlightColor;
    protected Color activeHighlightedTextColor;
    protected Color activeLightColor;
    protected Color activeLinkColor;
    protected Color activeLinkVisitedColor;
    protected Color activeMidColor;
    protected Color activeMidlightColor;
    protected Color activeShadowColor;
    protected Color activeTextColor;
    /**
     * Disabled-state counterparts of the active colors above, with the same 17 roles in the same
     * order.
     */
    protected Color disabledAlternateBaseColor;
    protected Color disabledBackgroundColor;
    protected Color disabledBaseColor;
    protected Color disabledBrightTextColor;
    protected Color disabledButtonColor;
    protected Color disabledButtonTextColor;
    protected Color disabledDarkColor;
    protected Color disabledForegroundColor;
    protected Color disabledHighlightColor;
    protected Color disabledHighlightedTextColor;
    protected Color disabledLightColor;
    protected Color disabledLinkColor;
    protected Color disabledLinkVisitedColor;
    protected Color disabledMidColor;
    protected Color disabledMidlightColor;
    protected Color disabledShadowColor;
    protected Color disabledTextColor;
    /**
     * Inactive-state counterparts, with the same 17 roles.
     */
    protected Color inactiveAlternateBaseColor;
    protected Color inactiveBackgroundColor;
    protected Color inactiveBaseColor;
    protected Color inactiveBrightTextColor;
    protected Color inactiveButtonColor;
    protected Color inactiveButtonTextColor;
    protected Color inactiveDarkColor;
    protected Color inactiveForegroundColor;
    protected Color inactiveHighlightColor;
    protected Color inactiveHighlightedTextColor;
    protected Color inactiveLightColor;
    protected Color inactiveLinkColor;
    protected Color inactiveLinkVisitedColor;
    protected Color inactiveMidColor;
    protected Color inactiveMidlightColor;
    protected Color inactiveShadowColor;
    protected Color inactiveTextColor;

    /** 
     * Constructs new color palette instance with the given color used for 
     * construction of rest of colors.
     *
     * @param background the used color.
     */
    public CustomColorPalette(Color background) {
        // Rejected before the native call, so the native side never receives a value derived from
        // a null color.
        if (background == null) {
            throw new IllegalArgumentException("Null background color");
        }

        // The color crosses to native code as a single ARGB int. The name stays null for palettes
        // built this way.
        _fillPaletteFromColor(background.getARGB());
    }

    /** 
     * Constructs new color palette instance.
     *
     * @param name the name of the palette.
     */
    public CustomColorPalette(String name) {
        // The name is stored and passed on without a null check.
        this.name = name;

        _fillPalette(name);
    }

    /** 
     * Constructs new color palette instance.
     */
    public CustomColorPalette() {
    }

    /**
     * Package-private native entry points. Neither constructor that calls them assigns any color
     * field itself.
     */
    native void _fillPalette(String name);

    native void _fillPaletteFromColor(int background);

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveAlternateBaseColor() {
        // Returns null until a fill call or a setter has supplied this color. The no-argument
        // constructor leaves every color null.
        return activeAlternateBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveBackgroundColor() {
        return activeBackgroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveBaseColor() {
        return activeBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveBrightTextColor() {
        return activeBrightTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveButtonColor() {
        return activeButtonColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveButtonTextColor() {
        return activeButtonTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveDarkColor() {
        return activeDarkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveForegroundColor() {
        return activeForegroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveHighlightColor() {
        return activeHighlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveHighlightedTextColor() {
        return activeHighlightedTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveLightColor() {
        return activeLightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveLinkColor() {
        return activeLinkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveLinkVisitedColor() {
        return activeLinkVisitedColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveMidColor() {
        return activeMidColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveMidlightColor() {
        return activeMidlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveShadowColor() {
        return activeShadowColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getActiveTextColor() {
        return activeTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledAlternateBaseColor() {
        return disabledAlternateBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledBackgroundColor() {
        return disabledBackgroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledBaseColor() {
        return disabledBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledBrightTextColor() {
        return disabledBrightTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledButtonColor() {
        return disabledButtonColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledButtonTextColor() {
        return disabledButtonTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledDarkColor() {
        return disabledDarkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledForegroundColor() {
        return disabledForegroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledHighlightColor() {
        return disabledHighlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledHighlightedTextColor() {
        return disabledHighlightedTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledLightColor() {
        return disabledLightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledLinkColor() {
        return disabledLinkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledLinkVisitedColor() {
        return disabledLinkVisitedColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledMidColor() {
        return disabledMidColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledMidlightColor() {
        return disabledMidlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledShadowColor() {
        return disabledShadowColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getDisabledTextColor() {
        return disabledTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveAlternateBaseColor() {
        return inactiveAlternateBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveBackgroundColor() {
        return inactiveBackgroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveBaseColor() {
        return inactiveBaseColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveBrightTextColor() {
        return inactiveBrightTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveButtonColor() {
        return inactiveButtonColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveButtonTextColor() {
        return inactiveButtonTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveDarkColor() {
        return inactiveDarkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveForegroundColor() {
        return inactiveForegroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveHighlightColor() {
        return inactiveHighlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveHighlightedTextColor() {
        return inactiveHighlightedTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveLightColor() {
        return inactiveLightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveLinkColor() {
        return inactiveLinkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveLinkVisitedColor() {
        return inactiveLinkVisitedColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveMidColor() {
        return inactiveMidColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveMidlightColor() {
        return inactiveMidlightColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveShadowColor() {
        return inactiveShadowColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getInactiveTextColor() {
        return inactiveTextColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Null unless the palette was built with the String constructor.
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Lazily computed from the superclass hash and kept until a setter changes a color.
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    /**
     * Sets the value of active alternate base color.
     */
    public void setActiveAlternateBaseColor(Color activeAlternateBaseColor) {
        // Null is accepted and clears the color, so the getter then returns null.
        this.activeAlternateBaseColor = activeAlternateBaseColor;
        // Every setter must clear the cache like this. Without it, hashCode() would keep returning
        // a value computed from the old color.
        hashCode = 0;
    }

    /**
     * Sets the value of active background color.
     */
    public void setActiveBackgroundColor(Color activeBackgroundColor) {
        this.activeBackgroundColor = activeBackgroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active base color.
     */
    public void setActiveBaseColor(Color activeBaseColor) {
        this.activeBaseColor = activeBaseColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active bright text color.
     */
    public void setActiveBrightTextColor(Color activeBrightTextColor) {
        this.activeBrightTextColor = activeBrightTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active button color.
     */
    public void setActiveButtonColor(Color activeButtonColor) {
        this.activeButtonColor = activeButtonColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active button text color.
     */
    public void setActiveButtonTextColor(Color activeButtonTextColor) {
        this.activeButtonTextColor = activeButtonTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active dark color.
     */
    public void setActiveDarkColor(Color activeDarkColor) {
        this.activeDarkColor = activeDarkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active foreground color.
     */
    public void setActiveForegroundColor(Color activeForegroundColor) {
        this.activeForegroundColor = activeForegroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active highlight color.
     */
    public void setActiveHighlightColor(Color activeHighlightColor) {
        this.activeHighlightColor = activeHighlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active highlighted text color.
     */
    public void setActiveHighlightedTextColor(Color activeHighlightedTextColor) {
        this.activeHighlightedTextColor = activeHighlightedTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active light color.
     */
    public void setActiveLightColor(Color activeLightColor) {
        this.activeLightColor = activeLightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active link color.
     */
    public void setActiveLinkColor(Color activeLinkColor) {
        this.activeLinkColor = activeLinkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active link visited color.
     */
    public void setActiveLinkVisitedColor(Color activeLinkVisitedColor) {
        this.activeLinkVisitedColor = activeLinkVisitedColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active mid color.
     */
    public void setActiveMidColor(Color activeMidColor) {
        this.activeMidColor = activeMidColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active mid light color.
     */
    public void setActiveMidlightColor(Color activeMidlightColor) {
        this.activeMidlightColor = activeMidlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active shadow color.
     */
    public void setActiveShadowColor(Color activeShadowColor) {
        this.activeShadowColor = activeShadowColor;
        hashCode = 0;
    }

    /**
     * Sets the value of active text color.
     */
    public void setActiveTextColor(Color activeTextColor) {
        this.activeTextColor = activeTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled alternate base color.
     */
    public void setDisabledAlternateBaseColor(Color disabledAlternateBaseColor) {
        this.disabledAlternateBaseColor = disabledAlternateBaseColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled background color.
     */
    public void setDisabledBackgroundColor(Color disabledBackgroundColor) {
        this.disabledBackgroundColor = disabledBackgroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled base color.
     */
    public void setDisabledBaseColor(Color disabledBaseColor) {
        this.disabledBaseColor = disabledBaseColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled bright text color.
     */
    public void setDisabledBrightTextColor(Color disabledBrightTextColor) {
        this.disabledBrightTextColor = disabledBrightTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled button color.
     */
    public void setDisabledButtonColor(Color disabledButtonColor) {
        this.disabledButtonColor = disabledButtonColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled button text color.
     */
    public void setDisabledButtonTextColor(Color disabledButtonTextColor) {
        this.disabledButtonTextColor = disabledButtonTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled dark color.
     */
    public void setDisabledDarkColor(Color disabledDarkColor) {
        this.disabledDarkColor = disabledDarkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled foreground color.
     */
    public void setDisabledForegroundColor(Color disabledForegroundColor) {
        this.disabledForegroundColor = disabledForegroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled highlight color.
     */
    public void setDisabledHighlightColor(Color disabledHighlightColor) {
        this.disabledHighlightColor = disabledHighlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled highlighted text color.
     */
    public void setDisabledHighlightedTextColor(Color disabledHighlightedTextColor) {
        this.disabledHighlightedTextColor = disabledHighlightedTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled light color.
     */
    public void setDisabledLightColor(Color disabledLightColor) {
        this.disabledLightColor = disabledLightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled link color.
     */
    public void setDisabledLinkColor(Color disabledLinkColor) {
        this.disabledLinkColor = disabledLinkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled link visited color.
     */
    public void setDisabledLinkVisitedColor(Color disabledLinkVisitedColor) {
        this.disabledLinkVisitedColor = disabledLinkVisitedColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled mid color.
     */
    public void setDisabledMidColor(Color disabledMidColor) {
        this.disabledMidColor = disabledMidColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled mid light color.
     */
    public void setDisabledMidlightColor(Color disabledMidlightColor) {
        this.disabledMidlightColor = disabledMidlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled shadow color.
     */
    public void setDisabledShadowColor(Color disabledShadowColor) {
        this.disabledShadowColor = disabledShadowColor;
        hashCode = 0;
    }

    /**
     * Sets the value of disabled text color.
     */
    public void setDisabledTextColor(Color disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive alternate base color.
     */
    public void setInactiveAlternateBaseColor(Color inactiveAlternateBaseColor) {
        this.inactiveAlternateBaseColor = inactiveAlternateBaseColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive background color.
     */
    public void setInactiveBackgroundColor(Color inactiveBackgroundColor) {
        this.inactiveBackgroundColor = inactiveBackgroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive base color.
     */
    public void setInactiveBaseColor(Color inactiveBaseColor) {
        this.inactiveBaseColor = inactiveBaseColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive bright text color.
     */
    public void setInactiveBrightTextColor(Color inactiveBrightTextColor) {
        this.inactiveBrightTextColor = inactiveBrightTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive button color.
     */
    public void setInactiveButtonColor(Color inactiveButtonColor) {
        this.inactiveButtonColor = inactiveButtonColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive button text color.
     */
    public void setInactiveButtonTextColor(Color inactiveButtonTextColor) {
        this.inactiveButtonTextColor = inactiveButtonTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive dark color.
     */
    public void setInactiveDarkColor(Color inactiveDarkColor) {
        this.inactiveDarkColor = inactiveDarkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive foreground color.
     */
    public void setInactiveForegroundColor(Color inactiveForegroundColor) {
        this.inactiveForegroundColor = inactiveForegroundColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive highlight color.
     */
    public void setInactiveHighlightColor(Color inactiveHighlightColor) {
        this.inactiveHighlightColor = inactiveHighlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive highlighted text color.
     */
    public void setInactiveHighlightedTextColor(Color inactiveHighlightedTextColor) {
        this.inactiveHighlightedTextColor = inactiveHighlightedTextColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive light color.
     */
    public void setInactiveLightColor(Color inactiveLightColor) {
        this.inactiveLightColor = inactiveLightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive link color.
     */
    public void setInactiveLinkColor(Color inactiveLinkColor) {
        this.inactiveLinkColor = inactiveLinkColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive link visited color.
     */
    public void setInactiveLinkVisitedColor(Color inactiveLinkVisitedColor) {
        this.inactiveLinkVisitedColor = inactiveLinkVisitedColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive mid color.
     */
    public void setInactiveMidColor(Color inactiveMidColor) {
        this.inactiveMidColor = inactiveMidColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive mid light color.
     */
    public void setInactiveMidlightColor(Color inactiveMidlightColor) {
        this.inactiveMidlightColor = inactiveMidlightColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive shadow color.
     */
    public void setInactiveShadowColor(Color inactiveShadowColor) {
        this.inactiveShadowColor = inactiveShadowColor;
        hashCode = 0;
    }

    /**
     * Sets the value of inactive text color.
     */
    public void setInactiveTextColor(Color inactiveTextColor) {
        this.inactiveTextColor = inactiveTextColor;
        hashCode = 0;
    }
}
