package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Font;

/**
 * Java QSwing font chooser dialog.
 *
 * Returns a font selected by the user.
 *
 */
public final class JQFontChooser extends JQDialog {

  /**
   * Not instantiable.
   *
   * @see #getFont(JQComponent parent, Font initial, String caption)
   */
  private JQFontChooser() {
  }

  /**
   * Native font dialog.
   *
   * @param bridge parent bridge
   * @param initial default font
   * @param caption dialog caption
   * @return font chosen
   * @see #getFont
   */
  static native Font _getFont(long bridge, Font initial, String caption);

  /**
   * Display font dialog,
   * allowing the user to choose a font.
   *
   * @param parent parent component
   * @param initial default font
   * @param caption dialog caption
   * @return font selected
   */
  public static Font getFont(JQComponent parent, Font initial, String caption) {
    // If parent not null
    if (parent != null) {
      // Return dialog created and executed at native side
      return _getFont(parent._bridge, initial, caption);
    }
    else {
      // Return null parent dialog
      return _getFont(0, initial, caption);
    }
  }

  /**
   * Call {@link #getFont(JQComponent parent, Font initial, String caption)} for dialog with no title.
   *
   * @see #getFont
   */
  public static Font getFont(JQComponent parent, Font initial) {
    // A null caption means the dialog has no caption of its own.
    return getFont(parent, initial, null);
  }

  /**
   * Call {@link #getFont(JQComponent parent, Font initial, String caption)} for dialog with no title,
   * and no initial font.
   *
   * @see #getFont
   */
  public static Font getFont(JQComponent parent) {
    // No initial font and no caption; a null parent gives the native side 0 as its bridge.
    return getFont(parent, null, null);
  }
}
