package yu.ac.bg.etf.javaqx.qswing.events;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import junit.framework.TestCase;

public class TestPropertyChangeSupport extends TestCase {

	/** Counts the events it gets. */
	static class Counter implements PropertyChangeListener {
		int count;

		public void propertyChange(PropertyChangeEvent event) {
			count++;
		}
	}

	/**
	 * Removing a listener of a property leaves the others notified: when the group's array
	 * shrinks (six added, three removed, then one more), and when a clone removes one.
	 */
	public void testRemoveKeepsOtherListeners() {
		PropertyChangeSupport support = new PropertyChangeSupport(this);
		Counter[] counters = new Counter[6];
		for (int i = 0; i < 6; i++) {
			counters[i] = new Counter();
			support.addPropertyChangeListener("text", counters[i]);
		}
		// The clone is taken while all six are registered; removing from it must leave the
		// original unchanged.
		PropertyChangeSupport clone = (PropertyChangeSupport) support.clone();
		clone.removePropertyChangeListener("text", counters[1]);
		support.firePropertyChange("text", "a", "b");
		for (int i = 0; i < 6; i++) {
			assertEquals(1, counters[i].count);
		}
		// Removes from the end first, 5 down to 3, then 1 from the middle; only 0 and 2 remain.
		for (int i = 5; i >= 3; i--) {
			support.removePropertyChangeListener("text", counters[i]);
		}
		support.removePropertyChangeListener("text", counters[1]);
		support.firePropertyChange("text", "b", "c");
		assertEquals(2, counters[0].count);
		// Counter 1 was removed before the second event, so it stays at 1.
		assertEquals(1, counters[1].count);
		assertEquals(2, counters[2].count);
	}
}
