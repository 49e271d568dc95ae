package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Mouse event. This is analogous to <b>java.awt.event.MouseEvent</b>.<br>
 * A single and a double click share the id MOUSE_CLICKED and differ in the click count.
 * 
 */
public class MouseEvent extends InputEvent {
	/**
	 * The event id of a click (click count 1) or double click (click count 2).
	 */
	public static final int MOUSE_CLICKED = 500;
	/**
	 * The event id of a pressed button.
	 */
	public static final int MOUSE_PRESSED = 501;
	/**
	 * The event id of a released button.
	 */
	public static final int MOUSE_RELEASED = 502;
	/**
	 * The event id of a move with no button down.
	 */
	public static final int MOUSE_MOVED = 503;
	/**
	 * The event id of the mouse entering the component.
	 */
	public static final int MOUSE_ENTERED = 504;
	/**
	 * The event id of the mouse leaving the component.
	 */
	public static final int MOUSE_EXITED = 505;
	/**
	 * The event id of a move with a button down.
	 */
	public static final int MOUSE_DRAGGED = 506;
	/**
	 * The event id of a wheel rotation.
	 */
	public static final int MOUSE_WHEEL = 507;

	/**
	 * No button.
	 */
	public static final int NOBUTTON = 0;
	/**
	 * The first (left) button.
	 */
	public static final int BUTTON1 = 1;
	/**
	 * The second (middle) button.
	 */
	public static final int BUTTON2 = 2;
	/**
	 * The third (right) button.
	 */
	public static final int BUTTON3 = 3;

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -4367513240379281740L;

	/**
	 * The button that changed state, one of NOBUTTON, BUTTON1, BUTTON2, BUTTON3.
	 */
	private final int button;

	/**
	 * The number of clicks.
	 */
	private final int clickCount;

	/**
	 * The x location of the event within the source component.
	 */
	private final int x;

	/**
	 * The y location of the event within the source component.
	 */
	private final int y;

	/**
	 * <b>QSwing</b> constructor.
	 * 
	 * @param source
	 *            event source.
	 * @param id
	 *            event id.
	 * @param when
	 *            time stamp.
	 * @param x
	 *            the x location.
	 * @param y
	 *            the y location.
	 * @param modifiers
	 *            key and button modifiers.
	 * @param clickCount
	 *            clicks made.
	 * @param button
	 *            the button that changed state.
	 */
	public MouseEvent(JQComponent source, int id, long when, int x, int y, int modifiers,
			int clickCount, int button) {
		// Here x and y come before modifiers.
		super(source, id, when, modifiers);
		this.x = x;
		this.y = y;
		this.clickCount = clickCount;
		this.button = button;
	}

	/**
	 * Constructor with no button, NOBUTTON.
	 */
	public MouseEvent(JQComponent source, int id, long when, int modifiers, int x, int y,
			int clickCount) {
		// This constructor takes modifiers before x and y and reorders them when forwarding; since
		// all are ints, swapped arguments still compile.
		this(source, id, when, x, y, modifiers, clickCount, NOBUTTON);
	}

	/**
	 * Returns the button that changed state.
	 * 
	 * @return
	 */
	public int getButton() {
		return button;
	}

	/**
	 * Returns the number of clicks associated with this event.
	 * 
	 * @return
	 */
	public int getClickCount() {
		return clickCount;
	}

	/**
	 * Returns the x location of the event relative to the source component.
	 * 
	 * @return
	 */
	public int getX() {
		return x;
	}

	/**
	 * Returns the y location of the event relative to the source component.
	 * 
	 * @return
	 */
	public int getY() {
		return y;
	}

	/**
	 * Returns a parameter string identifying this event, for example
	 * "MOUSE_CLICKED,(10,20),button=1,modifiers=Ctrl,clickCount=2".
	 * 
	 * @return
	 */
	public String paramString() {
		// 80 is only the initial capacity; the buffer grows for longer text.
		StringBuffer b = new StringBuffer(80);
		// id is the event id inherited from the superclass.
		switch (id) {
		case MOUSE_CLICKED:
			b.append("MOUSE_CLICKED");
			break;
		case MOUSE_PRESSED:
			b.append("MOUSE_PRESSED");
			break;
		case MOUSE_RELEASED:
			b.append("MOUSE_RELEASED");
			break;
		case MOUSE_MOVED:
			b.append("MOUSE_MOVED");
			break;
		case MOUSE_ENTERED:
			b.append("MOUSE_ENTERED");
			break;
		case MOUSE_EXITED:
			b.append("MOUSE_EXITED");
			break;
		case MOUSE_DRAGGED:
			b.append("MOUSE_DRAGGED");
			break;
		case MOUSE_WHEEL:
			b.append("MOUSE_WHEEL");
			break;
		// Ids outside 500 to 507 are not rejected, only labelled.
		default:
			b.append("unknown type");
		}
		b.append(",(").append(x).append(',').append(y).append(')');
		b.append(",button=").append(button);
		// The modifiers part is left out when no modifier is set, e.g.
		// "MOUSE_PRESSED,(3,4),button=1,clickCount=1".
		if (getModifiers() != 0) {
			b.append(",modifiers=").append(InputEvent.getModifiersText(getModifiers()));
		}
		b.append(",clickCount=").append(clickCount);
		return b.toString();
	}
}
