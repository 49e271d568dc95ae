package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle;

/**
 * <b>QSwing</b> ComponentEvent specialization. This is analogous to a
 * <b>java.awt.event.ComponentEvent</b>.<br>
 * 
 */
public class ComponentEvent extends QSwingEvent {
	/**
	 * The event id of the moved event.
	 */
	public static final int COMPONENT_MOVED = 100;

	/**
	 * The event id of the resized event.
	 */
	public static final int COMPONENT_RESIZED = 101;
	/**
	 * The event id of the shown event.
	 */
	public static final int COMPONENT_SHOWN = 102;
	/**
	 * The event id of the hidden event.
	 */
	public static final int COMPONENT_HIDDEN = 103;
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -9130577327143770008L;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the component that sourced this event.
	 * @param id
	 *            the id of the event.
	 */
	public ComponentEvent(JQComponent source, int id) {
		// Only a JQComponent can be the source, so the cast in getComponent always succeeds.
		super(source, id);
	}

	/**
	 * Gets the component from which the event was fired.
	 * 
	 * @return
	 */
	public JQComponent getComponent() {
		// The cast succeeds because the only constructor accepts a JQComponent as the source.
		return (JQComponent) source;
	}

	/**
	 * Returns a parameter string identifying this component event.<br>
	 * For resize events like: <br>
	 * COMPONENT_RESIZED (xloc,yloc widthxheight) <br>
	 * and for move events like: <br>
	 * COMPONENT_MOVED (xloc,yloc widthxheight)
	 * 
	 * @return Parameter string.
	 */
	public String paramString() {
		String str = "unknown type";
		switch (id) {
		case COMPONENT_MOVED:
			str = "COMPONENT_MOVED";
			if (source instanceof JQComponent) {
				Rectangle b = ((JQComponent) source).getBounds();
				// The bounds are read when paramString is called, not when the event was created,
				// so they may have changed since.
				str += " (" + b.getX() + ',' + b.getY() + ' ' + b.getWidth() + 'x' + b.getHeight() + ')';
			}
			break;
		case COMPONENT_RESIZED:
			str = "COMPONENT_RESIZED";
			if (source instanceof JQComponent) {
				Rectangle b = ((JQComponent) source).getBounds();
				str += " (" + b.getX() + ',' + b.getY() + ' ' + b.getWidth() + 'x' + b.getHeight() + ')';
			}
			break;
		case COMPONENT_SHOWN:
			str = "COMPONENT_SHOWN";
			break;
		case COMPONENT_HIDDEN:
			str = "COMPONENT_HIDDEN";
			break;
		}
		// An id that none of the cases match yields "unknown type".
		return str;
	}
}
