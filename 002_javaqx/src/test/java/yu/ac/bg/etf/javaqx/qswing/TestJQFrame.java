/*
 * Each test starts QSwing, builds frames, panels, labels or a dialog, then reads back what the
 * native side reports. Input reaches the widgets in one of two ways: the two native senders, which
 * take a component's _bridge handle, or java.awt.Robot on the X display. The tests pause between
 * steps with sync() and short sleeps. ExecTestSuite gives every test its own JVM, and tearDown
 * stops the event loop so that JVM can exit.
 */
package yu.ac.bg.etf.javaqx.qswing;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.events.InputEvent;
import yu.ac.bg.etf.javaqx.qswing.events.MouseEvent;
import yu.ac.bg.etf.javaqx.qswing.events.MouseListener;
import yu.ac.bg.etf.javaqx.qswing.events.MouseWheelEvent;
import yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener;
import yu.ac.bg.etf.javaqx.qswing.events.WindowEvent;
import yu.ac.bg.etf.javaqx.qswing.events.WindowListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle;
import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;

/**
 * Frames, panels and their native peers as a program uses them, with QSwing on its own thread:
 * the Java layout of a shown frame, the default close operation run from the close request, and
 * a mouse press reaching a listener. Close and press are sent as Qt events to the peer's widget
 * by the natives below (in the library, native/test/qswing). Each test runs in a child JVM.
 */
public class TestJQFrame extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestJQFrame.class);
	}

	/**
	 * Takes the bridge handle read from a frame's _bridge field; the test calls it only after the
	 * frame is shown and synced.
	 */
	private static native void _sendClose(long bridge);

	/**
	 * Takes a bridge handle and a point in the widget's own coordinates; testExecMousePress
	 * expects a button 3 press with Shift held at that point.
	 */
	private static native void _sendRightPress(long bridge, int x, int y);

	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/**
	 * Blocks the test thread until an empty task has run on the QSwing thread; the tests use it as
	 * a barrier before reading state back.
	 */
	private static void sync() throws Exception {
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	public void testExecBorderLayoutInFrame() throws Exception {
		QSwing.initialize(true);
		JQFrame frame = new JQFrame("layout");
		JQPanel panel = new JQPanel(new BorderLayout());
		JQLabel north = new JQLabel("north");
		JQLabel center = new JQLabel("center");
		panel.add(north, "North");
		panel.add(center, "Center");
		frame.add(panel);
		frame.setSize(300, 200);
		frame.setVisible(true);
		// The first sync lets the frame be shown; validate then lays out the panel, and the second
		// sync lets any work it posted run before bounds are read.
		sync();
		frame.validate();
		sync();
		Rectangle panelBounds = panel.getBounds();
		Rectangle northBounds = north.getBounds();
		Rectangle centerBounds = center.getBounds();
		// With a 300x200 frame the panel fills it; north sits at y 0, full width, with its
		// preferred height h; center starts at y h and ends at 200, so its height is 200 - h.
		assertEquals(300, panelBounds.getWidth());
		assertEquals(200, panelBounds.getHeight());
		assertEquals(0, northBounds.getY());
		assertEquals(300, northBounds.getWidth());
		assertEquals(north.getPreferredSize().getHeight(), northBounds.getHeight());
		assertEquals(northBounds.getHeight(), centerBounds.getY());
		assertEquals(200, centerBounds.getY() + centerBounds.getHeight());
	}

	public void testExecDisposeOnClose() throws Exception {
		QSwing.initialize(true);
		JQFrame frame = new JQFrame("close");
		frame.setDefaultCloseOperation(JQWindowConstants.DISPOSE_ON_CLOSE);
		// One-element arrays let the anonymous listeners, which may only capture final locals,
		// hand results back to the test.
		final int[] closing = new int[1];
		frame.addWindowListener(new WindowListener() {
			public void windowActivated(WindowEvent e) {}
			public void windowClosed(WindowEvent e) {}
			public void windowClosing(WindowEvent e) { closing[0]++; }
			public void windowDeactivated(WindowEvent e) {}
			public void windowGainedFocus(WindowEvent e) {}
			public void windowLostFocus(WindowEvent e) {}
			public void windowOpened(WindowEvent e) {}
			public void windowStateChanged(WindowEvent e) {}
		});
		frame.setSize(200, 100);
		frame.setVisible(true);
		sync();
		// The close request comes from the native widget rather than a Java call, so the default
		// close operation must be run from the peer's side.
		_sendClose(frame._bridge);
		sync();
		assertEquals(1, closing[0]);
		assertTrue(frame.isDisposed());
	}

	public void testExecMousePress() throws Exception {
		QSwing.initialize(true);
		JQContainer window = new JQContainer(null);
		JQLabel label = new JQLabel("press");
		window.add(label);
		label.setBounds(10, 10, 100, 30);
		window.setBounds(50, 50, 200, 100);
		window.setVisible(true);
		final MouseEvent[] pressed = new MouseEvent[1];
		label.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) { pressed[0] = e; }
			public void mouseReleased(MouseEvent e) {}
		});
		sync();
		// No sync follows the press and pressed[0] is read at once, so the test relies on the
		// listener having run before _sendRightPress returns.
		_sendRightPress(label._bridge, 7, 9);
		assertNotNull(pressed[0]);
		assertEquals(7, pressed[0].getX());
		assertEquals(9, pressed[0].getY());
		assertEquals(MouseEvent.BUTTON3, pressed[0].getButton());
		assertEquals(InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK, pressed[0].getModifiers());
	}

	/** A wheel turn with Ctrl held, made on the X display, reaches the listener as it was made. */
	public void testExecMouseWheel() throws Exception {
		QSwing.initialize(true);
		JQPanel panel = new JQPanel();
		panel.setBounds(50, 50, 200, 100);
		panel.setVisible(true);
		final MouseWheelEvent[] moved = new MouseWheelEvent[1];
		panel.addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) { moved[0] = e; }
		});
		sync();
		// The sleep gives the X display time to map the window before Robot input is sent.
		Thread.sleep(300);
		java.awt.Robot robot = new java.awt.Robot();
		// Screen point (80, 70) lies inside the panel placed at (50, 50), so the listener should
		// see it at panel-local (30, 20).
		robot.mouseMove(80, 70);
		robot.keyPress(java.awt.event.KeyEvent.VK_CONTROL);
		robot.mouseWheel(1);
		robot.keyRelease(java.awt.event.KeyEvent.VK_CONTROL);
		// The sleep and sync let the wheel event travel from the X display through the QSwing
		// thread to the listener.
		Thread.sleep(300);
		sync();
		assertNotNull(moved[0]);
		assertEquals(30, moved[0].getX());
		assertEquals(20, moved[0].getY());
		assertEquals(InputEvent.CTRL_MASK, moved[0].getModifiers());
		assertEquals(1, moved[0].getWheelRotation());
	}

	/** While What's This is disabled, the first click in What's This mode ends the mode. */
	public void testExecWhatsThisDisabledClick() throws Exception {
		QSwing.initialize(true);
		JQPanel panel = new JQPanel();
		panel.setWhatsThisText("help");
		panel.setBounds(50, 50, 200, 100);
		panel.setVisible(true);
		// What's This is disabled before the mode is entered, so the first click over the panel
		// should just end the mode.
		WhatsThisManager.setWhatsThisEnabled(false);
		WhatsThisManager.enterWhatsThisMode();
		sync();
		assertTrue(WhatsThisManager.isInWhatsThisMode());
		java.awt.Robot robot = new java.awt.Robot();
		robot.mouseMove(80, 70);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);
		sync();
		assertFalse(WhatsThisManager.isInWhatsThisMode());
	}

	/** A dialog accepted while shown reports itself accepted afterwards. */
	public void testExecDialogAccepted() throws Exception {
		QSwing.initialize(true);
		final JQDialog dialog = new JQDialog();
		// showDialog returns only once the dialog is done, so the accept must come from another
		// thread; the 500 ms delay lets the dialog be shown first.
		new Thread() {
			public void run() {
				try { Thread.sleep(500); } catch (InterruptedException e) {}
				dialog.setAccepted(true);
			}
		}.start();
		assertEquals(JQDialog.ACCEPTED, dialog.showDialog());
		assertTrue(dialog.isAccepted());
		assertEquals(JQDialog.ACCEPTED, dialog.getDialogResult());
	}

	/** A menu bar replaced in one frame is free to go to another, and lives on there. */
	public void testExecMenuBarMovesToAnotherFrame() throws Exception {
		QSwing.initialize(true);
		JQFrame first = new JQFrame("first");
		JQFrame second = new JQFrame("second");
		JQMenuBar moved = new JQMenuBar();
		moved.add(new JQMenu("File"));
		first.setMenuBar(moved);
		first.setMenuBar(new JQMenuBar());
		second.setMenuBar(moved);
		second.setSize(200, 100);
		second.setVisible(true);
		// Replacing first's bar frees moved for second; the sleep between two syncs lets the
		// native reparenting settle before the parent and screenshot are checked.
		sync();
		Thread.sleep(200);
		sync();
		assertSame(second, moved.getParent());
		assertNotNull(JQDesktop.takeScreenShot(moved));
	}
}
