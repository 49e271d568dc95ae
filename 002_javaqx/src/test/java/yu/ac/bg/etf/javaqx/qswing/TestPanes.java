package yu.ac.bg.etf.javaqx.qswing;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;

/**
 * The natively laid-out panes as a program uses them, with QSwing on its own thread: Java learns
 * the selected tab, the divider location and the active internal frame only from the native side,
 * so each is checked after a change made through the pane (and, for the tab, by a click from
 * java.awt.Robot). Each test runs in a child JVM.
 */
public class TestPanes extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestPanes.class);
	}

	/** Ends the event loop, so that the child JVM can exit. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** Shows child in a top-level container at the given screen bounds. */
	private static void show(JQComponent child, int x, int y, int width, int height) {
		// Parentless, so it is shown as a top-level window at the given screen bounds.
		final JQContainer window = new JQContainer(null);
		window.setBounds(x, y, width, height);
		window.add(child);
		child.setBounds(0, 0, width, height);
		window.setVisible(true);
	}

	private static void sync() throws Exception {
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	public void testExecTabSelection() throws Exception {
		QSwing.initialize(true);
		final JQTabbedPane tabs = new JQTabbedPane();
		tabs.addTab("First", new JQLabel("first"));
		tabs.addTab("Second", new JQLabel("second"));
		final Object[] selected = new Object[1];
		tabs.addPropertyChangeListener("selectedIndex", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				selected[0] = e.getNewValue();
			}
		});
		show(tabs, 50, 50, 300, 200);
		// Changed from Java. The property event is expected only after sync, once the native side
		// has reported the change.
		tabs.setSelectedIndex(1);
		sync();
		assertEquals(Integer.valueOf(1), selected[0]);
		assertEquals(1, tabs.getSelectedIndex());
		// the user clicks the first tab
		selected[0] = null;
		// (70, 60) is 20 right and 10 down from the pane's corner at (50, 50), on the first tab.
		// The click is repeated up to 25 times, 200 ms apart, until the change is reported.
		final Robot robot = new Robot();
		for(int i = 0; i < 25 && selected[0] == null; i++) {
			robot.mouseMove(50 + 20, 50 + 10);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(200);
			sync();
		}
		assertEquals(Integer.valueOf(0), selected[0]);
		assertEquals(0, tabs.getSelectedIndex());
	}

	public void testExecDividerLocation() throws Exception {
		QSwing.initialize(true);
		final JQSplitPane split = new JQSplitPane(new JQLabel("left"), new JQLabel("right"));
		show(split, 50, 50, 300, 200);
		sync();
		// The initial location must differ from 120, so the check after the set shows a real
		// change.
		assertTrue(split.getDividerLocation() != 120);
		split.setDividerLocation(120);
		sync();
		assertEquals(120, split.getDividerLocation());
	}

	public void testExecActiveInternalFrame() throws Exception {
		QSwing.initialize(true);
		final JQDesktopPane desktop = new JQDesktopPane();
		show(desktop, 50, 50, 400, 300);
		final JQInternalFrame first = desktop.add(new JQInternalFrame("First"));
		sync();
		// Each newly added internal frame becomes the selected one, as reported by the native side
		// after sync.
		assertSame(first, desktop.getSelectedComponent());
		final JQInternalFrame second = desktop.add(new JQInternalFrame("Second"));
		sync();
		assertSame(second, desktop.getSelectedComponent());
	}
}
