package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * QSwing specialized Action listener. This is analogous to
 * <b>java.awt.event.ActionListener</b>.
 * 
 */
public interface ActionListener extends EventListener {
	/**
	 * Implementations may throw CloneNotSupportedException, so every caller must catch or declare
	 * it.
	 */
	public void actionPerformed(ActionEvent event) throws CloneNotSupportedException;
}
