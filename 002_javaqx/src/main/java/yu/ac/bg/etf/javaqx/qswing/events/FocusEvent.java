package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * <b>QSwing</b> FocusEvent specialization. This is analogous to a
 * <b>java.awt.event.FocusEvent</b>.<br>
 * 
 */
public class FocusEvent extends ComponentEvent {
	/**
	 * The event id of the focus gained event.
	 */
	public static final int FOCUS_GAINED = 1004;
	/**
	 * The event id of the focus lost event.
	 */
	public static final int FOCUS_LOST = 1005;
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 523753786457416396L;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the component that gained or lost the focus.
	 * @param id
	 *            FOCUS_GAINED or FOCUS_LOST.
	 */
	public FocusEvent(JQComponent source, int id) {
		// The ids 1004 and 1005 are the same as those of java.awt.event.FocusEvent; any other id
		// passes through unchecked here.
		super(source, id);
	}
}
