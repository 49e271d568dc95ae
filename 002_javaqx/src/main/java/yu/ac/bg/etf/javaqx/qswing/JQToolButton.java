/*
 * Wraps a native tool button whose settings live on the native side behind _bridge. Each setter
 * checks its range, returns early when the value is unchanged, calls disposedCheck, pushes the
 * value through a native call, then stores it and fires a property change. A menu the button owns
 * (isOwnerOf) receives the button's style sheet, orientation and localization updates, and is
 * disposed when the button is destroyed. Until setMenuPopupMode is called, the popup mode is
 * driven by setMenu.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQToolButtonProperties;

public class JQToolButton extends JQAbstractButton
	implements JQToolButtonProperties
{
	
	/**
	 * Popup modes are 0 to 2, the only range setMenuPopupMode accepts.
	 */
	public static final int POPUP_MENU_BUTTON = 1;
	public static final int POPUP_MENU_DELAYED = 0;
	public static final int POPUP_MENU_INSTANT = 2;
	/**
	 * Styles are 0 to 3, the only range setToolButtonStyle accepts; the field defaults to 0, icon
	 * only.
	 */
	public static final int STYLE_ICON_ONLY = 0;
	public static final int STYLE_TEXT_BESIDE_ICON = 2;
	public static final int STYLE_TEXT_ONLY = 1;
	public static final int STYLE_TEXT_UNDER_ICON = 3;
	// menu
	private JQMenu menu;
	// menuPopupMode
	private int menuPopupMode;
	/**
	 * Set by the first setMenuPopupMode call, even one that passes the current mode; from then on
	 * setMenu leaves the popup mode alone.
	 */
	private boolean menuPopupModeSet;
	// toolButtonStyle
	private int toolButtonStyle;
	
	/*
	 * Initialization
	 */
	
	public JQToolButton() {
		this(null, null);
	}
	
	/**
	 * Unlike the other constructors, this one does not clear focusable and does not pick a style.
	 */
	public JQToolButton(Action action) {
		super(action);
	}
	
	public JQToolButton(Icon icon) {
		this(icon, null);
	}
	
	public JQToolButton(String text) {
		this(null, text);
	}
	
	public JQToolButton(Icon icon, String text) {
		super(text, icon);
		// With both an icon and text the style becomes text beside icon; with only one of them it
		// stays at the default 0.
		focusable = false;
		if( icon != null && text != null )
			setToolButtonStyle(STYLE_TEXT_BESIDE_ICON);
	}
	
	native long _create();
	
	/*
	 * Other
	 */
	
	void _styleSheetChanged(boolean force) {
		if( isOwnerOf(menu) ) menu._styleSheetChanged(force);
		super._styleSheetChanged(force);
	}
	
	void componentDestroyed() {
		super.componentDestroyed();
		// The owned menu is disposed only after the inherited teardown has run.
		if( isOwnerOf(menu) ) menu.dispose();
	}
	
	public JQMenu getMenu() {
		return menu;
	}
	
	public int getMenuPopupMode() {
		return menuPopupMode;
	}
	
	public int getToolButtonStyle() {
		return toolButtonStyle;
	}
	
	protected String paramString() {
		StringBuffer sb = new StringBuffer(super.paramString());
		if( isOwnerOf(menu) ) sb.append(",menu=").append(menu);
		return sb.toString();
	}
	
	public void setComponentOrientation(ComponentOrientation orientation) {
		if( isOwnerOf(menu) ) menu.setComponentOrientation(orientation);
		super.setComponentOrientation(orientation);
	}
	
	/**
	 * Returns the previous menu; passing the menu already set returns it and changes nothing. The
	 * old menu is released before the new one is validated and acquired, and null detaches by
	 * passing 0L as the native pointer.
	 */
	public JQMenu setMenu(JQMenu menu) {
		final JQMenu oldMenu = this.menu;
		if( oldMenu != menu ) {
			disposedCheck();
			releaseComponent(oldMenu);
			if( menu == null ) {
				_setMenu(_bridge, 0L);
			} else {
				if( menu.isDisposed() )
					throw new IllegalArgumentException("Menu disposed");
				acquireFreeComponent(menu);
				_setMenu(_bridge, menu._bridge);
			}
			this.menu = menu;
			firePropertyChange("menu", oldMenu, menu);
			// Until the popup mode is set explicitly, it follows the menu: delayed without one,
			// button popup with one. The stored menuPopupMode field follows along.
			if( !menuPopupModeSet ) {
				this.menuPopupMode = menu == null ? POPUP_MENU_DELAYED : POPUP_MENU_BUTTON;
				_setPopupMode(_bridge, this.menuPopupMode);
			}
		}
		return oldMenu;
	}
	
	public void setMenuPopupMode(int menuPopupMode) {
		if( menuPopupMode < 0 || menuPopupMode > 2 )
			throw new IllegalArgumentException("Invalid menu popup mode");
		// The flag is set before the comparison, so calling with the current mode still stops
		// setMenu from changing it.
		menuPopupModeSet = true;
		final int oldMode = this.menuPopupMode;
		if( oldMode != menuPopupMode ) {
			disposedCheck();
			_setPopupMode(_bridge, menuPopupMode);
			this.menuPopupMode = menuPopupMode;
			firePropertyChange("menuPopupMode", oldMode, menuPopupMode);
		}
	}
	
	public void setToolButtonStyle(int toolButtonStyle) {
		// For example, 4 or -1 throws before any state or native call is touched.
		if( toolButtonStyle < 0 || toolButtonStyle > 3 )
			throw new IllegalArgumentException("Invalid tool button style");
		final int oldStyle = this.toolButtonStyle;
		if( oldStyle != toolButtonStyle ) {
			disposedCheck();
			_setToolButtonStyle(_bridge, toolButtonStyle);
			this.toolButtonStyle = toolButtonStyle;
			firePropertyChange("toolButtonStyle", oldStyle, toolButtonStyle);
		}
	}
	
	native void _setMenu(long bptr, long menuPtr);
	native void _setPopupMode(long bptr, int mode);
	native void _setToolButtonStyle(long bptr, int style);
	
	public void updateLocalization() {
		if( isOwnerOf(menu) ) menu.updateLocalization();
		super.updateLocalization();
	}
	
}
