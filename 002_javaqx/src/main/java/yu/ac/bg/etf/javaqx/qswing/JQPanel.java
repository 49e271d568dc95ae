/*
 * A container panel whose border style, border width and panel type are kept in Java fields and
 * mirrored to a native peer through _bridge. Each setter follows the same order: it validates the
 * argument, returns if the value is unchanged, checks for disposal, calls the native setter,
 * stores the field and then fires a property change. Because the field is stored after the native
 * call, a failure on disposal or in native code leaves the old value in place and fires no event.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.FlowLayout;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQPanelProperties;

public class JQPanel extends JQContainer implements JQPanelProperties {
    public static final int BORDER_STYLE_PLAIN = 0x10;
    public static final int BORDER_STYLE_RAISED = 0x20;
    public static final int BORDER_STYLE_SUNKEN = 0x30;
    public static final int PANEL_TYPE_BOX = 1;
    public static final int PANEL_TYPE_CLASSIC = 3;
    public static final int PANEL_TYPE_FLAT = 0;
    public static final int PANEL_TYPE_STANDARD = 2;
    public static final int PANEL_TYPE_STYLED = 6;
    /**
     * borderStyle starts as PLAIN, while borderWidth and panelType keep the Java default 0, and 0
     * is PANEL_TYPE_FLAT.
     */
    private int borderStyle = BORDER_STYLE_PLAIN;

    private int borderWidth;

    private int panelType;

    /**
     * Kreira novu prazna panel
     */
    public JQPanel(LayoutManager layout) {
        super(layout);
        // Panels are made opaque from the start.
        setOpaque(true);
    }

    public JQPanel() {
        // The no-argument form uses a new FlowLayout.
        this(new FlowLayout());
    }

    native long _create();
    
    native void _setBorderStyle(long bridge, int borderStyle);
    
    native void _setBorderWidth(long bridge, int borderWidth);
    
    native void _setPanelType(long bridge, int panelType);

    /**
     * Dobavlja stil okvira ovog panela
     * @return stil okvira
     * @see #setBorderStyle
     */
    public int getBorderStyle() {
        return borderStyle;
    }

    /**
     * Dobavlja sirinu okivra ovog panela
     * @return sirina okvira
     * @see #setBorderWidth
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Dobavlja tip panela 
     * @return tip
     * @see #setPanelType
     */
    public int getPanelType() {
        return panelType;
    }

    public void setBorderStyle(int borderStyle) {
        // Only 0x10, 0x20 and 0x30 are accepted, and any other value throws even if the panel is
        // disposed.
        if (borderStyle != BORDER_STYLE_PLAIN && borderStyle != BORDER_STYLE_RAISED && borderStyle != BORDER_STYLE_SUNKEN) {
            throw new IllegalArgumentException("Invalid border style");
        }
        int oldBorderStyle = this.borderStyle;
        if (oldBorderStyle != borderStyle) {
            disposedCheck();

            _setBorderStyle(_bridge, borderStyle);
            this.borderStyle = borderStyle;
            firePropertyChange("borderStyle", oldBorderStyle, borderStyle);
        }
    }
    
    public void setBorderWidth(int borderWidth) {
        // Zero is allowed. Only negative widths are rejected.
        if (borderWidth < 0) {
            throw new IllegalArgumentException("Invalid border width");
        }
        int oldBorderWidth = this.borderWidth;
        if (oldBorderWidth != borderWidth) {
            disposedCheck();

            _setBorderWidth(_bridge, borderWidth);
            this.borderWidth = borderWidth;
            firePropertyChange("borderWidth", oldBorderWidth, borderWidth);
        }
    }
    
    /**
     * Setuje tip ovog panela
     * @param panelType novi tip (FLAT, BOX, STANDARD, CLASSIC, STYLED)
     * @see #getPanelType
     */
    public void setPanelType(int panelType) {
        // The accepted values are 0, 1, 2, 3 and 6, so 4 and 5 throw IllegalArgumentException.
        if (panelType != PANEL_TYPE_FLAT && panelType != PANEL_TYPE_BOX && panelType != PANEL_TYPE_STANDARD && panelType != PANEL_TYPE_CLASSIC && panelType != PANEL_TYPE_STYLED) {
            throw new IllegalArgumentException("Invalid panel type");
        }
        int oldPanelType = this.panelType;
        if (oldPanelType != panelType) {
            disposedCheck();

            _setPanelType(_bridge, panelType);
            this.panelType = panelType;
            // Listeners receive boxed old and new ints, for example 0 to 3 when changing FLAT to
            // CLASSIC.
            firePropertyChange("panelType", oldPanelType, panelType);
        }
    }
}
