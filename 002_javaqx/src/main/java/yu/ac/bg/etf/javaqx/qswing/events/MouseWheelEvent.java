package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Wheel event.
 * 
 */
public class MouseWheelEvent extends MouseEvent {
	/**
	 * Wheel action is to be interpreted as block scroll.
	 */
	public static final int WHEEL_BLOCK_SCROLL = 1;
	/**
	 * Wheel action is to be interpreted as unit scroll.
	 */
	public static final int WHEEL_UNIT_SCROLL = 0;

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 3037678193870011504L;

	/**
	 * The scroll-amount for wheel action.
	 */
	private final int scrollAmount;

	/**
	 * The scroll type.
	 */
	private final int scrollType;

	/**
	 * The wheel rotation.
	 */
	private final int wheelRotation;

	/**
	 * <b>QSwing</b> specialized constructor.
	 * 
	 * @param source
	 *            event source.
	 * @param type
	 *            event type.
	 * @param when
	 *            time stamp.
	 * @param modifiers
	 *            key modifiers.
	 * @param x
	 *            the x location.
	 * @param y
	 *            the y location.
	 * @param clickCount
	 *            clicks made.
	 * @param scrollType
	 *            the scroll-type.
	 * @param scrollAmount
	 *            the scroll-amount.
	 * @param wheelRotation
	 *            the wheel rotation.
	 */
	public MouseWheelEvent(JQComponent source, int type, long when, int modifiers, int x, int y,
			int clickCount, int scrollType, int scrollAmount, int wheelRotation) {
		// The scroll values are stored as given, without checking them against the WHEEL_
		// constants.
		super(source, type, when, modifiers, x, y, clickCount);
		this.scrollType = scrollType;
		this.scrollAmount = scrollAmount;
		this.wheelRotation = wheelRotation;
	}

	/**
	 * Returns the number of units that the mouse wheel was rotated.
	 * 
	 * @return
	 */
	public int getWheelRotation() {
		return wheelRotation;
	}

	/**
	 * Returns the number of units to scroll, the scroll amount multiplied by
	 * the wheel rotation.
	 * 
	 * @return
	 */
	public int getUnitsToScroll() {
		// The product is signed and can overflow int; for example, an amount of 3 and a rotation
		// of -2 gives -6.
		return scrollAmount * wheelRotation;
	}

	/**
	 * Return the number of units that would be scrolled per notch of wheel
	 * rotation.
	 * 
	 * @return
	 */
	public int getScrollAmount() {
		return scrollAmount;
	}

	/**
	 * Return the scroll type. May return one of the values:
	 * <ul>
	 * <li><b>WHEEL_UNIT_SCROLL</b></li>
	 * <li><b>WHEEL_BLOCK_SCROLL</b></li>
	 * </ul>
	 * 
	 * @return
	 */
	public int getScrollType() {
		return scrollType;
	}

	/**
	 * Return the String parameter identifying this event.
	 * 
	 * @return
	 */
	public String paramString() {
		StringBuffer b = new StringBuffer(160);
		b.append(super.paramString());
		b.append(",scrollType=");

		// A scroll type other than the two WHEEL_ constants is printed as "unknown scroll type".
		switch (getScrollType()) {
		case WHEEL_BLOCK_SCROLL:
			b.append("WHEEL_BLOCK_SCROLL");
			break;

		case WHEEL_UNIT_SCROLL:
			b.append("WHEEL_UNIT_SCROLL");
			break;

		default:
			b.append("unknown scroll type");
		}
		b.append(",scrollAmount=");
		b.append(getScrollAmount());

		b.append(",wheelRotation=");
		b.append(getWheelRotation());
		return b.toString();
	}
}
