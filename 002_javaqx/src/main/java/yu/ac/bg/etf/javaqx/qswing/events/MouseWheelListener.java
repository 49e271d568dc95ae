package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * Simple Mouse-wheel-listener. This is analogous to
 * <b>java.awt.event.MouseWheelListener</b>.<br>
 * 
 */
public interface MouseWheelListener extends EventListener {
	/**
	 * The only method; implementers get every wheel event passed to it.
	 */
	public void mouseWheelMoved(MouseWheelEvent event);
}
