/*
 * Callback interface for MouseEvent notifications from a component: a button pressed, released or
 * clicked, and the pointer entering or leaving.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * Simple Mouse-listener. This is analogous to
 * <b>java.awt.event.MouseListener</b>.<br>
 * 
 */
public interface MouseListener extends EventListener {
	/**
	 * Pointer motion and drags have their own callbacks in MouseMotionListener.
	 */
	public void mouseClicked(MouseEvent event);

	public void mouseEntered(MouseEvent event);

	public void mouseExited(MouseEvent event);

	public void mousePressed(MouseEvent event);

	public void mouseReleased(MouseEvent event);
}
