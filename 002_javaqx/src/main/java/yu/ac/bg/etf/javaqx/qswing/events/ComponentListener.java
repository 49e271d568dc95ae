/*
 * Callback interface for ComponentEvent notifications, with one method for each change that
 * ComponentEvent has an id for: hidden, moved, resized or shown.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QSwing</b> Component listener. This is analogous to
 * <b>java.awt.event.ComponentListener</b>.<br>
 * 
 */
public interface ComponentListener extends EventListener {
	public void componentHidden(ComponentEvent e);

	/**
	 * The event's getComponent().getBounds() gives the component's current position and size.
	 */
	public void componentMoved(ComponentEvent e);

	public void componentResized(ComponentEvent e);

	public void componentShown(ComponentEvent e);
}
