package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle;

/**
 * Java QSwing desktop properties.
 *
 * <li> Desktop bounds
 * <li> Screen size
 * <li> Screen resolution
 * <li> Takes screen shots
 */
public final class JQDesktop {

  /**
   * Load QSwing library in static.
   */
  static {
    // The static block runs QSwing.initialize before any native method of this class can be
    // called.
    QSwing.initialize();
  }

  /**
   * Not instantiable.
   */
  private JQDesktop() {
  }

  /**
   * Get desktop bounds.
   *
   * @return desktop bounds
   */
  static native Rectangle _getDesktopBounds();

  /**
   * Get physical screen resolution in dpi.
   *
   * @return screen resolution
   */
  static native int _getScreenResolution();

  /**
   * Get screen size.
   *
   * @return screen size
   */
  static native Dimension _getScreenSize();

  /**
   * Takes screenshot.
   *
   * @param bridge component bridge, 0 for the desktop
   * @param imageType image format
   * @see #takeScreenShot
   */
  static native QSwingImage _takeScreenshot(long bridge, String imageType);

  /**
   * Holds desktop bounds.
   *
   * @see #getDesktopBounds()
   */
  private static Rectangle desktopBounds;

  /**
   * Holds screen resolution from operating system.
   *
   * @see #getScreenResolution()
   */
  private static int screenResolution;

  /**
   * Holds screen size.
   *
   * @see #getScreenSize()
   */
  private static Dimension screenSize;

  /**
   * Get desktop bounds.
   *
   * @return desktop bounds
   */
  public static Rectangle getDesktopBounds() {
    // The value is fetched from the native side once and cached for the life of the class. Later
    // changes to the desktop bounds are not seen.
    synchronized (QSwing.CLASS_LOCK) {
      // If desktop bounds unknown
      if (desktopBounds == null) {
        // Check disposed
        QSwing.disposedCheck();

        // Get from operating system
        desktopBounds = _getDesktopBounds();
      }

      // Return desktop bounds
      return desktopBounds;
    }
  }

  /**
   * Get physical screen resolution in dpi.
   *
   * Returns cached value once known.
   *
   * @return screen resolution in dpi
   */
  public static int getScreenResolution() {
    // Zero means not fetched yet. If the native call itself returns 0, it is called again every
    // time.
    synchronized (QSwing.CLASS_LOCK) {
      // Check if disposed
      QSwing.disposedCheck();

      // Check cache
      if (screenResolution == 0) {
        // Get from operating system
        screenResolution = _getScreenResolution();
      }

      // Return cached value
      return screenResolution;
    }
  }

  /**
   * Get screen size.
   *
   * @return screen size
   */
  public static Dimension getScreenSize() {
    // Fetched once under the class lock and cached after that.
    synchronized (QSwing.CLASS_LOCK) {
      // If screen size unknown
      if (screenSize == null) {
        // Check disposed
        QSwing.disposedCheck();

        // Get from operating system
        screenSize = _getScreenSize();
      }

      // Return screen size
      return screenSize;
    }
  }

  /**
   * Take component screen shot,
   * or desktop screen shot if component is null.
   *
   * @param c component to take screen shot of
   * @param imageType image format
   * @return screen shot of desktop (or component)
   */
  public static Image takeScreenShot(JQComponent c, String imageType) {
    // Check component
    if ((c != null) && c.isDisposed()) { throw new IllegalArgumentException("Component disposed"); }
    // Check image type
    if (imageType == null) { throw new IllegalArgumentException("Null image format"); }
    // Check if disposed
    QSwing.disposedCheck();
    // Take component screen shot
    return (c == null) ? _takeScreenshot(0, imageType) : _takeScreenshot(c._bridge, imageType);
  }

  /**
   * Take screenshot with PNG type.
   *
   * @see #takeScreenShot
   */
  public static Image takeScreenShot(JQComponent c) {
    // Shortcut that asks for a PNG image; a null component means the whole desktop.
    return takeScreenShot(c, "PNG");
  }
}
