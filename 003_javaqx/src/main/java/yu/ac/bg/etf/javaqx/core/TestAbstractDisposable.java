/*
 * Exercises AbstractDisposable through a minimal subclass. Disposing marks the object disposed,
 * and a check after disposal throws DisposedError carrying disposedErrorString. Dispose also
 * notifies each registered listener that was not removed. Each test gets a fresh instance from
 * setUp, so listener registrations never carry over between tests.
 */
package yu.ac.bg.etf.javaqx.core;

import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.core.events.DisposeEvent;
import yu.ac.bg.etf.javaqx.core.events.DisposeListener;

/** Test for <code>AbstractDisposable</code> class.
 * @see yu.ac.bg.etf.javaqx.core.AbstractDisposable
 */
public class TestAbstractDisposable extends TestCase {
	
	/**
	 * The empty disposeObject leaves only the base class bookkeeping for the tests to observe.
	 */
	static class TestDisposable	extends AbstractDisposable {

		@Override
		protected void disposeObject() {
		}
	}
	
	static class TestDisposeListener implements DisposeListener {
		/**
		 * Set by objectDisposed, and stays false if the listener was removed before dispose.
		 */
		private boolean disposedReceived;

		public boolean isDisposedReceived() {
			return disposedReceived;
		}
		
		@Override
		public void objectDisposed(DisposeEvent evt) {
			disposedReceived = true;
		}
	}
	
	private AbstractDisposable abstractDisposable = null;	

	public void testDispose() {
		abstractDisposable.dispose();
		assertTrue(abstractDisposable.isDisposed());
		
	}

	public void testCheckDisposed() {
		abstractDisposable.dispose();
		try	{
			abstractDisposable.disposedCheck();
			// Reaching this line means disposedCheck did not throw on a disposed object.
			fail();
		} catch (DisposedError err) {
			// The error message must match the string the object itself reports.
			assertEquals(abstractDisposable.disposedErrorString(), err.getMessage());
		}
	}

	public void testAddDisposeListener() {
		TestDisposeListener listener1 = new TestDisposeListener();
		TestDisposeListener listener2 = new TestDisposeListener();
		TestDisposeListener listener3 = new TestDisposeListener();
		
		abstractDisposable.addDisposeListener(listener1);
		abstractDisposable.addDisposeListener(listener2);
		abstractDisposable.addDisposeListener(listener3);
		abstractDisposable.dispose();
		
		assertTrue(listener1.isDisposedReceived());
		assertTrue(listener2.isDisposedReceived());
		assertTrue(listener3.isDisposedReceived());
	}

	public void testRemoveDisposeListener() {
		TestDisposeListener listener1 = new TestDisposeListener();
		TestDisposeListener listener2 = new TestDisposeListener();
		TestDisposeListener listener3 = new TestDisposeListener();
		
		abstractDisposable.addDisposeListener(listener1);
		abstractDisposable.addDisposeListener(listener2);
		abstractDisposable.addDisposeListener(listener3);
		
		// Removing two of the three listeners checks that removal affects only the named ones and
		// leaves listener1 registered.
		abstractDisposable.removeDisposeListener(listener2);
		abstractDisposable.removeDisposeListener(listener3);
		
		abstractDisposable.dispose();
		
		assertTrue(listener1.isDisposedReceived());
		assertFalse(listener2.isDisposedReceived());
		assertFalse(listener3.isDisposedReceived());
		
	}

	@Override
	protected void setUp() throws Exception {
		abstractDisposable = new TestDisposable();
	}

	@Override
	protected void tearDown() throws Exception {
		abstractDisposable = null;
	}

}
