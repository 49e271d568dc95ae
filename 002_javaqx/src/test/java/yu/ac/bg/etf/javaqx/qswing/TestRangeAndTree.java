package yu.ac.bg.etf.javaqx.qswing;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Arrays;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultTreeModel;
import yu.ac.bg.etf.javaqx.qswing.tree.TreePath;

/**
 * The native range widgets and tree as a program uses them, with QSwing on its own thread: a
 * shared model's value shows in a slider, a progress bar and a scroll bar, and a click on the
 * slider reaches the model's listeners; a node inserted into a tree's model shows and, clicked,
 * reaches the tree's selection listener. Clicks come from java.awt.Robot (the X server's input),
 * so each test runs in a child JVM.
 */
public class TestRangeAndTree extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestRangeAndTree.class);
	}

	/** Ends the event loop, so that the child JVM can end. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** A top-level container at the given screen bounds. */
	private static JQContainer window(int x, int y, int width, int height) {
		final JQContainer window = new JQContainer(null);
		window.setBounds(x, y, width, height);
		return window;
	}

	/** A top-level window at (50, 50) with left[i] beside right[i], one pair a row, 200 x 20 each. */
	private static JQContainer sideBySide(JQComponent[] left, JQComponent[] right) {
		// Width 430 = 10 + 200 + 10 + 200 + 10; height is 10 plus 30 a row, e.g. 3 rows give 100.
		final JQContainer window = window(50, 50, 430, 10 + 30 * left.length);
		for(int i = 0; i < left.length; i++) {
			window.add(left[i]);
			left[i].setBounds(10, 10 + 30 * i, 200, 20);
			window.add(right[i]);
			right[i].setBounds(220, 10 + 30 * i, 200, 20);
		}
		return window;
	}

	/** Clicks the screen point until done says so, for 5 s at most. */
	private static boolean clickUntil(int x, int y, Object[] done) throws Exception {
		final Robot robot = new Robot();
		// 25 tries of 200 ms each make the 5 s; it stops once done[0] is set.
		for(int i = 0; i < 25 && done[0] == null; i++) {
			robot.mouseMove(x, y);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(200);
			// The listeners the click queued have run before done is checked again.
			QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		}
		return done[0] != null;
	}

	private static byte[] shot(JQComponent component) {
		// Shots are compared byte for byte with Arrays.equals, so equal pixels mean equal widgets.
		return ((QSwingImage)JQDesktop.takeScreenShot(component)).data;
	}

	public void testExecSharedModel() throws Exception {
		QSwing.initialize(true);
		final DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(50, 0, 0, 100);
		final DefaultBoundedRangeModel at80 = new DefaultBoundedRangeModel(80, 0, 0, 100);
		final JQComponent[] shared = { new JQSlider(model), new JQProgressBar(model), new JQScrollBar(model) };
		final JQComponent[] expected = { new JQSlider(at80), new JQProgressBar(at80), new JQScrollBar(at80) };
		final JQContainer window = sideBySide(shared, expected);
		((JQScrollBar)shared[2]).setOrientation(0);
		((JQScrollBar)expected[2]).setOrientation(0);
		window.setVisible(true);
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		// The shots must differ at 50 and 80, or the equality checked after setValue would prove
		// nothing.
		assertFalse(Arrays.equals(shot(expected[0]), shot(shared[0])));
		// set off the GUI thread, as a worker thread would
		model.setValue(80);
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		for(int i = 0; i < 3; i++) {
			assertTrue("widget " + i, Arrays.equals(shot(expected[i]), shot(shared[i])));
		}
		final Object[] changed = new Object[1];
		model.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				changed[0] = Integer.valueOf(model.getValue());
			}
		});
		// the slider's groove right of its handle, at 80 %
		assertTrue(clickUntil(50 + 10 + 195, 50 + 10 + 10, changed));
		assertTrue(model.getValue() > 80);
		// The listener saw the model's final value, not an earlier one.
		assertEquals(changed[0], Integer.valueOf(model.getValue()));
		// set back after the click, the slider follows again
		model.setValue(80);
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		// A model change still reaches the slider after a user click moved it.
		assertTrue(Arrays.equals(shot(expected[0]), shot(shared[0])));
	}

	/** A range given to a constructor shows as the same range given through a model. */
	public void testExecRangeConstructors() throws Exception {
		QSwing.initialize(true);
		final DefaultBoundedRangeModel at80 = new DefaultBoundedRangeModel(80, 0, 0, 100);
		final JQComponent[] built = { new JQSlider(0, 100, 80), new JQScrollBar(0, 0, 100, 80) };
		final JQComponent[] expected = { new JQSlider(at80), new JQScrollBar(at80) };
		((JQScrollBar)expected[1]).setOrientation(0);
		final JQContainer window = sideBySide(built, expected);
		window.setVisible(true);
		QSwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		for(int i = 0; i < 2; i++) {
			assertTrue("widget " + i, Arrays.equals(shot(expected[i]), shot(built[i])));
		}
	}

	public void testExecTreeInsertAndSelect() throws Exception {
		QSwing.initialize(true);
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		final DefaultTreeModel model = new DefaultTreeModel(root);
		final JQTree tree = new JQTree(model);
		final TreePath[] selected = new TreePath[1];
		tree.addChangeListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				selected[0] = e.getPath();
			}
		});
		final JQContainer window = window(500, 50, 200, 150);
		window.add(tree);
		tree.setBounds(0, 0, 200, 150);
		window.setVisible(true);
		final DefaultMutableTreeNode child = new DefaultMutableTreeNode("child");
		// Node insertion and notice run on the GUI thread; the checked CloneNotSupportedException
		// is wrapped because run cannot throw it.
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				root.add(child);
				try {
					model.nodeStructureChanged(root);
				}
				catch(CloneNotSupportedException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// the second row, under the expanded root, is the inserted node
		assertTrue(clickUntil(500 + 100, 50 + 28, selected));
		assertSame(child, selected[0].getLastPathComponent());
	}
}
