package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;

/**
 * Static class which manages global tooltips.
**/
public final class JQToolTip extends JQComponent
{
	
	/**
	 * Cached flag; setToolTipsEnabled pushes to native code only when this differs from the
	 * request.
	 */
	private static boolean toolTipsEnabled = true;
	
	/*
	 * Initialization
	 */
	
	private JQToolTip() {}
	
	/*
	 * Other
	 */
	
	static native void _hideText();
	static native void _setNullBackground();
	static native void _setNullForeground();
	static native void _setBackground(int color);
	static native void _setEnabled(boolean enabled);
	static native void _setFont(Font font);
	static native void _setForeground(int color);
	static native void _showText(String text, int x, int y, long wptr);
	
	public static boolean areToolTipsEnabled() {
		return toolTipsEnabled;
	}
	
	/**
	 * Immediately hides the tooltip.
	 * 
	 * @see #showToolTip
	**/
	public static void hideToolTip() {
		synchronized(QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			_hideText();
		}
	}
	
	/**
	 * Manually sets the background color of the tooltips.
	 * 
	 * If set to <code>null</code>, the <code>QStyle</code> sets the background color.
	 * 
	 * @param color the background color
	 * 
	 * @see #setToolTipsForeground
	**/
	public static void setToolTipsBackground(Color color) {
		synchronized(QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			// Null hands the background colour back to the style instead of passing a colour
			// value.
			if( color == null ) {
				_setNullBackground();
			} else {
				_setBackground(color.getARGB());
			}
		}
	}
	
	/**
	 * Enables or disables tooltips globally.
	 * 
	 * @param enabled <code>true</code> to enable tooltips
	**/
	public static void setToolTipsEnabled(boolean enabled) {
		// The comparison is done outside the lock, so two threads racing on the same change may
		// both reach the native call.
		if( toolTipsEnabled != enabled ) {
			synchronized(QSwing.CLASS_LOCK) {
				QSwing.disposedCheck();
				_setEnabled(enabled);
				toolTipsEnabled = enabled;
			}
		}
	}
	
	/**
	 * Manually sets the foreground color of the tooltips.
	 * 
	 * If set to <code>null</code>, the <code>QStyle</code> sets the foreground color.
	 * 
	 * @param color the foreground color
	 * 
	 * @see #setToolTipsBackground
	**/
	public static void setToolTipsForeground(Color color) {
		synchronized(QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			// Null hands the foreground colour back to the style, as for the background.
			if( color == null ) {
				_setNullForeground();
			} else {
				_setForeground(color.getARGB());
			}
		}
	}
	
	public static void showToolTip(String text, int x, int y, JQComponent lockToComponent) {
		// A null text is ignored silently: no disposed check and no native call.
		if( text != null ) {
			synchronized(QSwing.CLASS_LOCK) {
				QSwing.disposedCheck();
				// A null component is passed as a zero pointer, so the tooltip is not tied to any
				// widget.
				if( lockToComponent == null ) {
					_showText(text, x, y, 0L);
				} else {
					_showText(text, x, y, lockToComponent._bridge);
				}
			}
		}
	}
	
	/**
	 * Immediatelly shows text at the specified location.
	 * 
	 * @param text the text to display
	 * @param x the X position in pixels
	 * @param y the Y position in pixels
	 * 
	 * @see #hideToolTip
	**/
	public static void showToolTip(String text, int x, int y) {
		showToolTip(text, x, y, null);
	}
	
}
