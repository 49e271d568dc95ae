/*
 * Toggle button for tool bars that adds an optional drop-down menu, a menu popup mode and a
 * text/icon layout style, each pushed to the native control when it changes. A menu attached
 * through setMenu is acquired by this button; while it owns the menu, style sheet changes,
 * orientation, localization and destruction are forwarded to it. Until setMenuPopupMode has been
 * called, the popup mode follows whether a menu is attached.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQToolButtonProperties;

public class JQToggleToolButton extends JQToggleButton
    implements JQToolButtonProperties
{

  private JQMenu menu;
  private int menuPopupMode;
  /**
   * Set by any setMenuPopupMode call, even one with the current value; from then on setMenu leaves
   * the popup mode alone.
   */
  private boolean menuPopupModeSet;
  private int toolButtonStyle;

  public JQToggleToolButton(Action action)
  {
    super(action);
  }

  public JQToggleToolButton(Icon icon)
  {
    this(icon, null);
  }

  public JQToggleToolButton(String text)
  {
    this(null, text);
  }

  public JQToggleToolButton(Icon icon, String text)
  {
    super(text, icon);
    // Buttons built through this constructor never take focus; the Action constructor does not
    // pass through here.
    focusable = false;
    // Only a button with both icon and text shows text beside the icon; otherwise the style field
    // stays 0, STYLE_ICON_ONLY.
    if(icon != null && text != null)
      setToolButtonStyle(STYLE_TEXT_BESIDE_ICON);
  }

  public JQToggleToolButton()
  {
    this(null, null);
  }

  native long _create();

  native void _setMenu(long controlPointer, long menuPointer);

  native void _setPopupMode(long controlPointer, int popupMode);

  native void _setToolButtonStyle(long controlPointer, int toolButtonStyle);

  void _styleSheetChanged(boolean inherited)
  {
    if(isOwnerOf(menu))
      menu._styleSheetChanged(inherited);
    super._styleSheetChanged(inherited);
  }

  void componentDestroyed()
  {
    super.componentDestroyed();
    // The menu is disposed only when this button owns it.
    if(isOwnerOf(menu))
      menu.dispose();
  }

  public JQMenu getMenu()
  {
    return menu;
  }

  public int getMenuPopupMode()
  {
    return menuPopupMode;
  }

  public int getToolButtonStyle()
  {
    return toolButtonStyle;
  }

  protected String paramString()
  {
    StringBuffer params = new StringBuffer(super.paramString());
    if(isOwnerOf(menu))
    {
      params.append(",menu=");
      params.append(menu);
    }
    return params.toString();
  }

  public void setComponentOrientation(ComponentOrientation orientation)
  {
    if(isOwnerOf(menu))
      menu.setComponentOrientation(orientation);
    super.setComponentOrientation(orientation);
  }

  public JQMenu setMenu(JQMenu menu)
  {
    JQMenu oldMenu = this.menu;
    if(oldMenu != menu)
    {
      disposedCheck();
      // The old menu is released first, then the new one is acquired and handed to the control by
      // its handle, or 0 when there is none.
      releaseComponent(oldMenu);
      if(menu == null)
        _setMenu(_bridge, 0L);
      else
      {
        if(menu.isDisposed())
          throw new IllegalArgumentException("Menu disposed");
        acquireFreeComponent(menu);
        _setMenu(_bridge, menu._bridge);
      }
      this.menu = menu;
      firePropertyChange("menu", oldMenu, menu);
      if(!menuPopupModeSet)
      {
        // Attaching a menu sets POPUP_MENU_BUTTON (1); removing it sets POPUP_MENU_DELAYED (0).
        menuPopupMode = menu == null ? POPUP_MENU_DELAYED : POPUP_MENU_BUTTON;
        _setPopupMode(_bridge, menuPopupMode);
      }
    }
    return oldMenu;
  }

  public void setMenuPopupMode(int popupMode)
  {
    // Valid modes are the three POPUP_MENU constants, 0 to 2.
    if(popupMode < 0 || popupMode > 2)
      throw new IllegalArgumentException("Invalid menu popup mode");
    menuPopupModeSet = true;
    int oldMenuPopupMode = menuPopupMode;
    if(oldMenuPopupMode != popupMode)
    {
      disposedCheck();
      _setPopupMode(_bridge, popupMode);
      menuPopupMode = popupMode;
      firePropertyChange("menuPopupMode", oldMenuPopupMode, popupMode);
    }
  }

  public void setToolButtonStyle(int toolButtonStyle)
  {
    // Valid styles are the four STYLE constants, 0 to 3.
    if(toolButtonStyle < 0 || toolButtonStyle > 3)
      throw new IllegalArgumentException("Invalid tool button style");
    int oldToolButtonStyle = this.toolButtonStyle;
    if(oldToolButtonStyle != toolButtonStyle)
    {
      disposedCheck();
      _setToolButtonStyle(_bridge, toolButtonStyle);
      this.toolButtonStyle = toolButtonStyle;
      firePropertyChange("toolButtonStyle", oldToolButtonStyle, toolButtonStyle);
    }
  }

  public void updateLocalization()
  {
    if(isOwnerOf(menu))
      menu.updateLocalization();
    super.updateLocalization();
  }

  public static final int POPUP_MENU_DELAYED = 0;
  public static final int POPUP_MENU_BUTTON = 1;
  public static final int POPUP_MENU_INSTANT = 2;
  public static final int STYLE_ICON_ONLY = 0;
  public static final int STYLE_TEXT_ONLY = 1;
  public static final int STYLE_TEXT_BESIDE_ICON = 2;
  public static final int STYLE_TEXT_UNDER_ICON = 3;
}
