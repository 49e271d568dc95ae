package yu.ac.bg.etf.javaqx.core.events;

import java.lang.reflect.Array;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * List of event listeners grouped by listener type, in insertion order within a group.
 * Each group is an array of the listener type that is replaced, never changed, by add and
 * remove, so an array handed out stays valid while listeners are added on other threads.
 */
public class EventListenerList {

	/**
	 * Listener type to its non-empty array of that type.
	 */
	private final Map groups = new LinkedHashMap();

	/**
	 * Adds a listener to the group of type <code>t</code>. A <code>null</code> listener is
	 * ignored.
	 */
	public synchronized void add(Class t, EventListener l) {
		// Nulls never enter a group, so remove and containsListener with null find nothing.
		if (l == null) {
			return;
		}
		EventListener[] group = (EventListener[]) groups.get(t);
		int n = group == null ? 0 : group.length;
		// The array's runtime type is t, so an l that is not an instance of t fails with
		// ArrayStoreException at the store below.
		EventListener[] newGroup = (EventListener[]) Array.newInstance(t, n + 1);
		if (n > 0) {
			System.arraycopy(group, 0, newGroup, 0, n);
		}
		// No duplicate check: the same instance added twice sits twice and is notified twice.
		newGroup[n] = l;
		groups.put(t, newGroup);
	}

	/**
	 * Removes the listener instance from the group of type <code>t</code>, if it is there.
	 */
	public synchronized void remove(Class t, EventListener l) {
		EventListener[] group = (EventListener[]) groups.get(t);
		if (group == null) {
			return;
		}
		// Compares by identity, not equals, and removes only the first occurrence.
		for (int i = 0; i < group.length; i++) {
			if (group[i] == l) {
				// Dropping the group instead of keeping an empty array keeps
				// getListenerGroupsCount a count of non-empty groups.
				if (group.length == 1) {
					groups.remove(t);
				} else {
					EventListener[] newGroup = (EventListener[]) Array.newInstance(t, group.length - 1);
					System.arraycopy(group, 0, newGroup, 0, i);
					// Example: length 4, i = 1 copies elements 2 and 3 into positions 1 and 2.
					System.arraycopy(group, i + 1, newGroup, i, group.length - i - 1);
					groups.put(t, newGroup);
				}
				return;
			}
		}
	}

	public synchronized void removeAll() {
		groups.clear();
	}

	public synchronized void removeAll(Class t) {
		groups.remove(t);
	}

	/**
	 * @return <code>true</code> if this very listener instance is in the group of type
	 *         <code>t</code>
	 */
	public synchronized boolean containsListener(Class t, EventListener l) {
		EventListener[] group = (EventListener[]) groups.get(t);
		if (group != null) {
			for (int i = 0; i < group.length; i++) {
				if (group[i] == l) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return the number of listeners in all groups
	 */
	public synchronized int getListenerCount() {
		int count = 0;
		for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
			count += ((EventListener[]) it.next()).length;
		}
		return count;
	}

	public synchronized int getListenerCount(Class t) {
		EventListener[] group = (EventListener[]) groups.get(t);
		return group == null ? 0 : group.length;
	}

	/**
	 * @return the number of non-empty groups
	 */
	public synchronized int getListenerGroupsCount() {
		return groups.size();
	}

	/**
	 * Returns the listeners of type <code>t</code> in insertion order, as an array whose runtime
	 * type is <code>t[]</code>. The array is shared and must not be modified.
	 */
	public synchronized EventListener[] getListenersArray(Class t) {
		EventListener[] group = (EventListener[]) groups.get(t);
		// With no group, a new empty array of type t is made on each call.
		return group == null ? (EventListener[]) Array.newInstance(t, 0) : group;
	}

	/**
	 * Returns a copy of the listeners of type <code>t</code> in insertion order, as an array
	 * whose runtime type is <code>t[]</code>.
	 */
	public synchronized EventListener[] getListeners(Class t) {
		EventListener[] group = getListenersArray(t);
		EventListener[] copy = (EventListener[]) Array.newInstance(t, group.length);
		System.arraycopy(group, 0, copy, 0, group.length);
		return copy;
	}

}
