package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QSwing</b> change listener. This is analogous to
 * <b>javax.swing.event.ChangeListener</b>.
 * 
 */
public interface ChangeListener extends EventListener {
	/**
	 * Called after the state of the event's source has changed.
	 */
	public void stateChanged(ChangeEvent e);
}
