package yu.ac.bg.etf.javaqx.qswing;

import java.lang.reflect.InvocationTargetException;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;

/**
 * The event loop on its own thread: work runs there through invokeAndWait, an exception thrown
 * there reaches the caller, and the loop ends with the exit code given. QSwing lives once per
 * JVM, so the test runs in a child JVM.
 */
public class TestQSwingEventLoop extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestQSwingEventLoop.class);
	}

	public void testExecEventLoop() throws Exception {
		QSwing.initialize(true);
		// A one-element array lets the Runnable hand the GUI thread back, since the anonymous
		// class can only capture final locals.
		final Thread[] thread = new Thread[1];
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				thread[0] = Thread.currentThread();
			}
		});
		assertTrue(QSwing.isQSwingThread(thread[0]));
		// The work must not have run inline on the caller's thread.
		assertNotSame(Thread.currentThread(), thread[0]);
		final IllegalStateException thrown = new IllegalStateException();
		try {
			QSwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					throw thrown;
				}
			});
			fail("no InvocationTargetException");
		}
		catch(InvocationTargetException e) {
			// The caller gets the very exception thrown on the GUI thread, wrapped, not a copy.
			assertSame(thrown, e.getCause());
		}
		QSwing.stopEventLoop(7);
		// The exit code is read only after the loop has ended.
		QSwing.waitForEventLoopExit();
		assertEquals(7, QSwing.getEventLoopExitCode());
	}

	/** The native side tells the roots of the component trees; containers pass it on. */
	public void testExecStyleSheetReachesComponents() throws Exception {
		QSwing.initialize(true);
		final JQButton[] button = new JQButton[1];
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new JQContainer().add(button[0] = new JQButton("b"));
			}
		});
		QSwing.setStyleSheet(new StyleSheet("QPushButton { color: red }"));
		// An empty task, so the check below runs after the GUI thread has handled the style sheet
		// queued before it.
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(button[0].styleSheetSet);
		QSwing.stopEventLoop(0);
		QSwing.waitForEventLoopExit();
	}
}
