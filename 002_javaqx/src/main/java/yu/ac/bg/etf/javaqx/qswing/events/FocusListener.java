package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QSwing</b> Focus listener. This is analogous to
 * <b>java.awt.event.FocusListener</b>.<br>
 * 
 */
public interface FocusListener extends EventListener {
	public void focusGained(FocusEvent e);

	public void focusLost(FocusEvent e);
}
