package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Key event. This is analogous to <b>java.awt.event.KeyEvent</b>.<br>
 * The key code is the one the native toolkit reports.
 * 
 */
public class KeyEvent extends InputEvent {
	/**
	 * The event id of a typed character.
	 */
	public static final int KEY_TYPED = 400;
	/**
	 * The event id of a pressed key.
	 */
	public static final int KEY_PRESSED = 401;
	/**
	 * The event id of a released key.
	 */
	public static final int KEY_RELEASED = 402;

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 2841283615247380337L;

	/**
	 * The character of the key, if any.
	 */
	private final char keyChar;

	/**
	 * The code of the key.
	 */
	private final int keyCode;

	/**
	 * <b>QSwing</b> constructor.
	 * 
	 * @param source
	 *            event source.
	 * @param id
	 *            event id.
	 * @param when
	 *            time stamp.
	 * @param keyCode
	 *            the key code.
	 * @param modifiers
	 *            key modifiers.
	 * @param keyChar
	 *            the character of the key.
	 */
	public KeyEvent(JQComponent source, int id, long when, int keyCode, int modifiers, char keyChar) {
		// Note the parameter order: keyCode comes before modifiers, and keyChar is last, unlike
		// AWT's constructor.
		super(source, id, when, modifiers);
		// The toolkit's own code, not a java.awt key code.
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	/**
	 * Returns the character of the key.
	 * 
	 * @return
	 */
	public char getKeyChar() {
		return keyChar;
	}

	/**
	 * Returns the code of the key.
	 * 
	 * @return
	 */
	public int getKeyCode() {
		return keyCode;
	}
}
