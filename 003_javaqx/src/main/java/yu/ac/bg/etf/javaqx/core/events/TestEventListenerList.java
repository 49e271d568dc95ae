/*
 * Exercises EventListenerList, which keeps listeners grouped by their listener class. Two empty
 * marker listener types give two distinct groups. The tests use them to check per-group counts,
 * the total count across groups, and removal of one listener, one group or everything. They also
 * check that the array getters return the registered instances in insertion order. setUp makes a
 * new list for each test.
 */
package yu.ac.bg.etf.javaqx.core.events;

import java.util.Arrays;
import java.util.EventListener;

import junit.framework.TestCase;

public class TestEventListenerList extends TestCase {
	private EventListenerList eventListenerList = null;
	
	/**
	 * These marker types have no methods, and only their Class objects serve as group keys.
	 */
	private static class TestEventListener implements EventListener {
		// marker listener type
	}
	private static class TestEventListener2 implements EventListener {
		// marker listener type
	}	
	
	public void testAdd() {
		eventListenerList.add(TestEventListener.class, new TestEventListener());
		assertEquals(1, eventListenerList.getListenerCount(TestEventListener.class));
	}

	public void testRemove() {
		TestEventListener testListener = new TestEventListener();
		eventListenerList.add(TestEventListener.class, testListener);

		eventListenerList.remove(TestEventListener.class, testListener);
		assertEquals(0, eventListenerList.getListenerCount(TestEventListener.class));		
	}

	public void testRemoveAll() {		
		eventListenerList.add(TestEventListener.class, new TestEventListener());
		eventListenerList.add(TestEventListener2.class, new TestEventListener2());
		eventListenerList.add(TestEventListener.class, new TestEventListener());
		// Three listeners give two groups, because both TestEventListener entries share one group,
		// so the group count is 2.
		assertEquals(2, eventListenerList.getListenerGroupsCount());

		eventListenerList.removeAll();
		assertEquals(0, eventListenerList.getListenerCount(TestEventListener.class));
		assertEquals(0, eventListenerList.getListenerCount(TestEventListener2.class));
	}	
	
	public void testRemoveAll1() {		
		eventListenerList.add(TestEventListener.class, new TestEventListener());
		eventListenerList.add(TestEventListener2.class, new TestEventListener2());
		eventListenerList.add(TestEventListener.class, new TestEventListener());

		// Clears only the TestEventListener group, so the single TestEventListener2 entry must
		// survive with a count of 1.
		eventListenerList.removeAll(TestEventListener.class);
		assertEquals(0, eventListenerList.getListenerCount(TestEventListener.class));
		assertEquals(1, eventListenerList.getListenerCount(TestEventListener2.class));
	}	
	
	public void testGetListenersArray() {
		EventListener listeners[] = { 
				new TestEventListener(), 
				new TestEventListener() 
			};
		
		eventListenerList.add(TestEventListener.class, listeners[0]);
		eventListenerList.add(TestEventListener.class, listeners[1]);
				
		EventListener[] listeners2 = eventListenerList.getListenersArray(TestEventListener.class);
		for(int i = 0; i < listeners.length; i++) {
			// assertSame compares identity, so the returned array must hold the very instances
			// added, in the order they were added.
			assertSame(listeners[i], listeners2[i]);
		}
	}

	public void testGetListeners() {
		EventListener listeners[] = { 
				new TestEventListener(), 
				new TestEventListener() 
			};
		
		eventListenerList.add(TestEventListener.class, listeners[0]);
		eventListenerList.add(TestEventListener.class, listeners[1]);
		
		// Arrays.equals also demands a matching length of 2. It compares elements with equals,
		// which these classes do not override, so it checks identity.
		assertTrue(Arrays.equals(listeners, eventListenerList.getListeners(TestEventListener.class)));		
	}
	
	public void testGetListenerCount() {
		TestEventListener testListener = new TestEventListener();
		eventListenerList.add(TestEventListener.class, testListener);
		eventListenerList.add(TestEventListener2.class, new TestEventListener2());
		eventListenerList.add(TestEventListener.class, new TestEventListener());

		// The total sums all groups: two TestEventListener entries plus one TestEventListener2
		// entry gives 3.
		assertEquals(3, eventListenerList.getListenerCount());

		// remove single listener
		eventListenerList.remove(TestEventListener.class, testListener);
		assertEquals(2, eventListenerList.getListenerCount());

		// remove whole group
		eventListenerList.removeAll(TestEventListener2.class);
		// Removing the one-member TestEventListener2 group leaves the last TestEventListener, so
		// the total drops from 2 to 1.
		assertEquals(1, eventListenerList.getListenerCount());
		
		// remove all listeners
		eventListenerList.removeAll();
		assertEquals(0, eventListenerList.getListenerCount());
	}

	@Override
	protected void setUp() throws Exception {
		eventListenerList = new EventListenerList();
	}

	@Override
	protected void tearDown() throws Exception {
		eventListenerList = null;
	}

}
