package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QSwing</b> Key listener. This is analogous to
 * <b>java.awt.event.KeyListener</b>.<br>
 * 
 */
public interface KeyListener extends EventListener {
	/**
	 * Pressed and released report keys; typed reports the character.
	 */
	public void keyPressed(KeyEvent e);

	public void keyReleased(KeyEvent e);

	public void keyTyped(KeyEvent e);
}
