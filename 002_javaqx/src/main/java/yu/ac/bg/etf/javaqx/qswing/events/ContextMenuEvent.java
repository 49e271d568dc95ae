package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.graphics.Point;

/**
 * This class represents context menu events. The value of
 * <code>getReason()</code> can be used to distinguish between different types
 * of context event.
 * 
 */
public class ContextMenuEvent extends InputEvent {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = -6777628913661501237L;
	
	/**
	 * Reason code for the context menu event: the mouse was used to trigger
	 * the context menu.
	 */

	public static final int REASON_MOUSE = 0;

	/**
	 * Reason code for the context menu event: the keyboard was used to
	 * trigger the context menu.
	 */
	public static final int REASON_KEYBOARD = 1;

	/**
	 * Reason code for the context menu event: the reason the context menu
	 * event was sent is different from those described by other reason
	 * codes.
	 */
	public static final int REASON_OTHER = 2;

	/**
	 * The <b>CONTEXT_MENU_TRIGGERED</b> id.
	 */
	public static final int CONTEXT_MENU_TRIGGERED = 10001;

	/**
	 * The x location of the event within the emitting component.
	 */
	private final int x;
	/**
	 * The y location of the event within the emitting component.
	 */
	private final int y;

	/**
	 * The x location of the event on Screen.
	 */
	private final int globalX;
	/**
	 * The y location of the event on Screen.
	 */
	private final int globalY;

	/**
	 * The reason code.
	 */
	private final int reason;

	/**
	 * <b>QSwing</b> Constructor.
	 * 
	 * @param source
	 * @param when
	 * @param reason
	 * @param modifiers
	 * @param x
	 * @param y
	 * @param globalX
	 * @param globalY
	 */
	public ContextMenuEvent(JQComponent source, long when, int reason, int modifiers, int x,
			int y, int globalX, int globalY) {
		// The id is always CONTEXT_MENU_TRIGGERED; reason is not checked against the REASON_
		// constants.
		super(source, CONTEXT_MENU_TRIGGERED, when, modifiers);
		this.x = x;
		this.y = y;
		this.globalX = globalX;
		this.globalY = globalY;
		this.reason = reason;
	}

	/**
	 * Returns the global mouse position in pixels at the time of the event.
	 * 
	 * @return
	 */
	public Point getGlobalPoint() {
		// A new Point is built on every call, so changing the returned point does not affect this
		// event.
		return new Point(globalX, globalY);
	}

	/**
	 * Returns the global x mouse position at the time of the event.
	 * 
	 * @return
	 */
	public int getGlobalX() {
		return globalX;
	}

	/**
	 * Returns the global y coordinate of the mouse at the time of the event.
	 * 
	 * @return
	 */
	public int getGlobalY() {
		return globalY;
	}

	/**
	 * Returns the x and y position of the mouse cursor, relative to the
	 * widget that received the context menu event.
	 * 
	 * @return
	 */
	public Point getPoint() {
		// Gives local coordinates; getGlobalPoint gives screen coordinates for the same event.
		return new Point(x, y);
	}

	/**
	 * Returns the reason for this context menu event. The value will be one
	 * of the following:
	 * <ul>
	 * <li>{@link #REASON_MOUSE}</li>
	 * <li>{@link #REASON_KEYBOARD}</li>
	 * <li>{@link #REASON_OTHER}</li>
	 * </ul>
	 * 
	 * @return an integer value
	 */
	public int getReason() {
		return reason;
	}

	/**
	 * Returns the x coordinate of the mouse pointer at the time of the event,
	 * relative to the emitting component.
	 * 
	 * @return
	 */
	public int getX() {
		return x;
	}

	/**
	 * Returns the y coordinate of the mouse pointer at the time of the event,
	 * relative to the emitting component.
	 * 
	 * @return
	 */
	public int getY() {
		return y;
	}

	/**
	 * Returns a parameter string identifying this ContextMenuEvent. This
	 * method is useful for event logging and for debugging.
	 * 
	 * @return a string identifying the event and its attributes
	 */
	public String paramString() {
		StringBuffer b = new StringBuffer(80);

		// A reason outside the three REASON_ codes is printed as "UNKNOWN" instead of throwing.
		switch (getReason()) {
		case REASON_MOUSE:
			b.append("REASON_MOUSE");
			break;

		case REASON_KEYBOARD:
			b.append("REASON_KEYBOARD");
			break;

		case REASON_OTHER:
			b.append("REASON_OTHER");
			break;

		default:
			b.append("UNKNOWN");
			break;
		}

		// Only the global position is printed; the local x and y are left out.
		b.append(",(");
		b.append(getGlobalX());
		b.append(',');
		b.append(getGlobalY());
		b.append(')');

		int mods = getModifiers();
		// The modifiers part is omitted entirely when no modifier bit is set, for example
		// "REASON_KEYBOARD,(10,20)".
		if (mods != 0) {
			b.append(",modifiers=");
			b.append(InputEvent.getModifiersText(mods));
		}
		return b.toString();
	}

}
