package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * The listener interface for receiving window events. When the window's
 * status changes by virtue of being opened, closed, activated or deactivated,
 * gaining or losing focus, or changing its state, the relevant method in the
 * listener object is invoked, and the <code>WindowEvent</code> is passed to it.
 * 
 */
public interface WindowListener extends EventListener
{
	/**
	 * Invoked when a window becomes active.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowActivated(WindowEvent e);

	/**
	 * Invoked when a window has been closed.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowClosed(WindowEvent e);

	/**
	 * Invoked when the window is being closed.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowClosing(WindowEvent e);

	/**
	 * Invoked when a window is no longer the active window.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowDeactivated(WindowEvent e);

	/**
	 * Invoked when the window is set to be the focused Window, which means that
	 * the window, or one of its subcomponents, will receive keyboard events.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowGainedFocus(WindowEvent e);

	/**
	 * Invoked when the window is no longer the focused window, which means that
	 * keyboard events will no longer be delivered to the window or any of its
	 * subcomponents.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowLostFocus(WindowEvent e);

	/**
	 * Invoked when a window has been opened.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowOpened(WindowEvent e);

	/**
	 * Invoked when a window's state is changed.
	 * 
	 * @param e
	 *            the event to be processed
	 */
	void windowStateChanged(WindowEvent e);
}
