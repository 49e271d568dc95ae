package yu.ac.bg.etf.javaqx.qswing;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

/**
 * JQTimer fires its listeners on the QSwing thread: a repeating timer until stop(), a single-shot
 * one once. QSwing lives once per JVM, so each test runs in a child JVM.
 */
public class TestJQTimer extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestJQTimer.class);
	}

	/** Ends the event loop, so that the child JVM can exit. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** Counts the timeouts; a timeout off the QSwing thread counts as -1000. */
	private final int[] count = new int[1];

	private JQTimer startTimer(boolean repeats) {
		QSwing.initialize(true);
		// A 20 ms period, so the 5 s wait leaves room for many timeouts.
		JQTimer timer = new JQTimer(20, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				synchronized(count) {
					// -1000 lets a single call off the QSwing thread outweigh any likely count, so
					// the asserts fail.
					count[0] += QSwing.isQSwingThread() ? 1 : -1000;
				}
			}
		});
		timer.setRepeats(repeats);
		timer.start();
		return timer;
	}

	/** Waits up to 5 s for the count to reach n. */
	private void waitFor(int n) throws InterruptedException {
		for(int i = 0; i < 100 && count[0] < n; i++)
			Thread.sleep(50);
	}

	/** The count once the timeouts already posted have run. */
	private int settledCount() throws Exception {
		// The sleep spans several periods. The empty invokeAndWait then runs after the timeouts
		// already posted.
		Thread.sleep(300);
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		synchronized(count) {
			return count[0];
		}
	}

	public void testExecRepeating() throws Exception {
		JQTimer timer = startTimer(true);
		waitFor(3);
		timer.stop();
		int stopped = settledCount();
		assertTrue("timeouts before stop: " + stopped, stopped >= 3);
		// A second settled count equal to the first shows no timeout ran after stop().
		assertEquals(stopped, settledCount());
	}

	public void testExecSingleShot() throws Exception {
		JQTimer timer = startTimer(false);
		waitFor(1);
		// Exactly 1: a single-shot timer must not fire again during the settle time.
		assertEquals(1, settledCount());
		assertFalse(timer.isRunning());
	}
}
