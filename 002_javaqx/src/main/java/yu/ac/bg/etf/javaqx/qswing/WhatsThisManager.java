package yu.ac.bg.etf.javaqx.qswing;

/**
 * Provides methods to enter and exit <b>What's This?</b> mode, to show or hide
 * <b>What's This</b> text and to query, enable or disable whether
 * <b>What's This</b> is enabled [default=enabled].
 * <p>
 * To enter <b>What's This?</b> mode the method <code>enterWhatsThisMode()</code>
 * is called.<br>
 * To exit <b>What's This?</b> mode the method <code>exitWhatsThisMode()</code>
 * is called.
 * <p>
 * To show a <b>What's This?</b> text for a component use
 * <code>showWhatsThis()</code>.
 */
public final class WhatsThisManager {
	/**
	 * Whatsthis enabled flag, [default=true].
	 */
	private static boolean enabled = true;

	static {
		// Runs once when the class is first loaded, so the shared QSwing state is set up before
		// any native method here can be called.
		QSwing.initialize();
	}

	/**
	 * Not instantiable.
	 */
	private WhatsThisManager() {
	}

	/**
	 * Enter <b>What's This?</b> mode.
	 */
	public static void enterWhatsThisMode() {
		// Every native call here is made while holding the shared QSwing class lock, after the
		// check that QSwing has not been disposed.
		synchronized (QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			WhatsThisManager._enterWhatsThisMode();
		}
	}

	/**
	 * Exits <b>What's This?</b> mode.
	 */
	public static void exitWhatsThisMode() {
		synchronized (QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			WhatsThisManager._exitWhatsThisMode();
		}
	}

	/**
	 * Hides the <b>What's This</b> tool tip appearing on screen.
	 */
	public static void hideWhatsThis() {
		synchronized (QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			WhatsThisManager._hideText();
		}
	}

	/**
	 * True if <b>What's This?</b> mode is active; otherwise returns false.
	 * 
	 * @return If What's This mode is active or not.
	 */
	public static boolean isInWhatsThisMode() {
		synchronized (QSwing.CLASS_LOCK) {
			QSwing.disposedCheck();
			// The mode is read from the native side on each call and never cached on the Java
			// side.
			return _isInWhatsThisMode();
		}
	}

	/**
	 * Returns true if What's This is enabled; otherwise returns false, [default=enabled].
	 * @return If The <b>What's this</b> is enabled or not.
	 */
	public static boolean isWhatsThisEnabled() {
		// Read without the lock or the disposed check; this returns the Java-side flag, which
		// changes only in setWhatsThisEnabled.
		return enabled;
	}

	/**
	 * Set if What's This is enabled or not.
	 * 
	 * @param val
	 *            If'true' enable What's This.
	 */
	public static void setWhatsThisEnabled(boolean val) {
		// Only a real change reaches the native side, so repeating the current value costs no lock
		// and no native call.
		if (enabled != val) {
			synchronized (QSwing.CLASS_LOCK) {
				QSwing.disposedCheck();
				WhatsThisManager._setEnabled(val);
			}
			// The flag is updated only after the native call returns, so if the disposed check or
			// the native call throws, the flag keeps its old value.
			enabled = val;
		}
	}

	static native void _enterWhatsThisMode();

	static native void _exitWhatsThisMode();

	/**
	 * If the What's This text is visible hide it.
	 */
	static native void _hideText();

	static native boolean _isInWhatsThisMode();

	static native void _setEnabled(boolean val);

	/**
	 * The component argument is the component's bridge handle, and 0 stands for no component.
	 */
	static native void _showText(String text, int x, int y, long component);

	/**
	 * Shows <code>text</code> as a What's This? tool tip at the given
	 * position, related to a <code>component</code> if given. Nothing is shown
	 * if <code>text</code> is null.
	 * 
	 * @param text
	 *            The <code>String</code> What's This text.
	 * @param x
	 *            The x offset.
	 * @param y
	 *            The y offset.
	 * @param component
	 *            The <code>JQComponent</code> for which the What's This text
	 *            appears, or null.
	 */
	public static void showWhatsThis(String text, int x, int y, JQComponent component) {
		// A null text is dropped before taking the lock, so it is never passed to the native side.
		if (text != null) {
			synchronized (QSwing.CLASS_LOCK) {
				QSwing.disposedCheck();
				if (component == null) {
					// With no component, 0 is passed as the handle, meaning the text is not tied
					// to any component.
					WhatsThisManager._showText(text, x, y, 0);
				} else {
					WhatsThisManager._showText(text, x, y, component._bridge);
				}
			}
		}
	}

	/**
	 * Call <code>showWhatsThis(String,int,int,null)</code>.
	 * 
	 * @param text
	 *            The <code>String</code> What's This text.
	 * @param x
	 *            The x offset.
	 * @param y
	 *            The y offset.
	 * @see #showWhatsThis(String, int, int, JQComponent)
	 */
	public static void showWhatsThis(String text, int x, int y) {
		WhatsThisManager.showWhatsThis(text, x, y, null);
	}
}
