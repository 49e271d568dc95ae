package yu.ac.bg.etf.javaqx.qswing.events;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a utility class that can be used by beans that support bound
 * properties.  It can be used by delegation.  For example, suppose you are
 * developing some bean, BeanA, that has a set of properties one of which,
 * "propName", is intended to be bound.  Then you could develop it as follows:
 * 
 * <pre>
 *      public class BeanA implements Serializable {
 *          private PropertyChangeSupport changes = new PropertyChangeSupport(this);
 *
 *          public void addPropertyChangeListener(PropertyChangeListener listener) {
 *              changes.addPropertyChangeListener(listener);
 *          }
 *
 *          public void removePropertyChangeListener(PropertyChangeListener listener) {
 *              changes.removePropertyChangeListener(listener);
 *          }
 *
 *          private String value;
 *
 *          public String getPropName() { return this.value; }
 *
 *          public void setPropName(String newValue) {
 *              String oldValue = this.value;
 *              this.value = newValue;
 *              changes.firePropertyChange("propName", oldValue, newValue);
 *          }
 *          // ...
 *      }
 * </pre>
 */
public class PropertyChangeSupport implements Cloneable
{

	/**
	 * An empty array which may be returned by some methods.
	 */
	private static PropertyChangeListener[] emptyPropertyChangeListenerArray = new PropertyChangeListener[0];

	/**
	 * The number of listeners registered for all properties.
	 */
	private int listenerCount;

	/**
	 * Mapping from <code>String</code> (property names) to a <code>int</code>
	 * (number of listeners in this group).
	 */
	private HashMap listenerGroupCounts;

	/**
	 * Mapping from <code>String</code> (property names) to <code>PropertyChangeListener[]</code>
	 * of listeners in this group.
	 */
	private HashMap listenerGroups;

	/**
	 * The listeners
	 */
	private PropertyChangeListener[] listeners;

	/**
	 * The object to be provided as the "source" for any generated events.
	 */
	private final Object source;

	/**
	 * Constructs a <code>PropertyChangeSupport</code> object.
	 * 
	 * @param sourceBean
	 *            The bean to be given as the source for any events.
	 */
	public PropertyChangeSupport(Object sourceBean)
	{
		if (sourceBean == null)
		{
			throw new IllegalArgumentException("Null source");
		}
		source = sourceBean;
		// Both the anonymous array and every group array start with three empty cells and grow on
		// demand; only the first listenerCount cells hold listeners.
		listeners = new PropertyChangeListener[3];
		listenerGroups = new HashMap(3);
		listenerGroupCounts = new HashMap(3);
	}

	/**
	 * Add a <code>PropertyChangeListener</code> for a specific property. The
	 * listener will be invoked only when a call on firePropertyChange
	 * <em>with</em>
	 * the specified property name is made.
	 * 
	 * @param propertyName
	 *            The name of the property to listen on.
	 * @param listener
	 *            The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{

		/*
		 * Parameter testing
		 */

		if (propertyName == null)
		{
			throw new IllegalArgumentException("Null proprty name");
		}
		if (listener == null)
		{
			throw new IllegalArgumentException("Null listener");
		}

		/*
		 * Adding or extending the group of listeners for the specified
		 * property.
		 */

		int groupCount = 0;
		PropertyChangeListener[] groupListeners;

		// A property has an entry in listenerGroupCounts exactly when it has at least one group
		// listener, so a missing count means a new group is needed.
		Integer count = (Integer) listenerGroupCounts.get(propertyName);

		if (count == null)
		{
			// Brand new group
			groupListeners = new PropertyChangeListener[3];
			listenerGroups.put(propertyName, groupListeners);
		}
		else
		{
			groupCount = count.intValue();
			groupListeners = (PropertyChangeListener[]) listenerGroups.get(propertyName);

			if (groupCount == groupListeners.length)
			{
				// All listeners cells are full. make a new extended copy.
				PropertyChangeListener[] oldListeners = groupListeners;

				// The group grows by half plus one, so three full cells become five and five
				// become eight.
				groupListeners = new PropertyChangeListener[3 * groupCount / 2 + 1];

				System.arraycopy(oldListeners, 0, groupListeners, 0, groupCount);
				listenerGroups.put(propertyName, groupListeners);
			}
		}

		// Duplicates are not rejected: adding the same listener twice stores it twice and it is
		// notified twice.
		groupListeners[groupCount++] = listener;
		// The count map is rewritten on every add, because an Integer cannot be changed in place.
		listenerGroupCounts.put(propertyName, new Integer(groupCount));
	}

	/**
	 * Add a PropertyChangeListener for all properties. The listener will be
	 * invoked for a call on firePropertyChange.
	 * 
	 * @param listener
	 *            The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{

		// Check parameter value.
		if (listener == null)
		{
			throw new IllegalArgumentException("Null listener");
		}

		// Grow the full array if necessary.
		int len = listeners.length;
		if (listenerCount == len)
		{
			// All listeners cells are full. make a new extended copy.
			PropertyChangeListener[] oldListeners = listeners;

			// Same growth rule as for groups: a full array of 3 becomes 5, then 8, then 13.
			listeners = new PropertyChangeListener[3 * len / 2 + 1];
			System.arraycopy(oldListeners, 0, listeners, 0, len);
		}

		// Append the new listener.
		listeners[listenerCount++] = listener;
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, double oldValue, double newValue)
	{
		// Comparing bit patterns treats two NaN values as equal and 0.0 and -0.0 as different,
		// which == would not.
		if (Double.doubleToLongBits(oldValue) != Double.doubleToLongBits(newValue))
		{
			firePropertyChange(propertyName, new Double(oldValue), new Double(newValue));
		}
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, float oldValue, float newValue)
	{
		// Comparing bit patterns treats two NaN values as equal and 0.0f and -0.0f as different,
		// which == would not.
		if (Float.floatToIntBits(oldValue) != Float.floatToIntBits(newValue))
		{
			firePropertyChange(propertyName, new Float(oldValue), new Float(newValue));
		}

	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{

		if (oldValue != newValue)
		{
			firePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
		}
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, short oldValue, short newValue)
	{
		if (oldValue != newValue)
		{
			firePropertyChange(propertyName, new Short(oldValue), new Short(newValue));
		}
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, char oldValue, char newValue)
	{
		if (oldValue != newValue)
		{
			firePropertyChange(propertyName, new Character(oldValue), new Character(newValue));
		}
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		if (oldValue != newValue)
		{
			firePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
		}
	}

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal and non-null.
	 * 
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes {@code PropertyChangeEvent} value.
	 * <p>
	 * 
	 * @param propertyName
	 *            The programmatic name of the property that was changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{

		// A null on either side always fires, even when both are null; the event overload below
		// then drops the null-to-null case.
		if (oldValue == null || newValue == null || !oldValue.equals(newValue))
		{
			firePropertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
		}

	}

	/**
	 * Reports a bound property update that successfully took place to any
	 * registered listeners. No event is fired if old and new are equal and
	 * non-null.
	 * <p>
	 * Listeners for this event are grouped per property.
	 * <p>
	 * 
	 * @param event
	 *            the PropertyChangeEvent to be fired
	 */
	public void firePropertyChange(PropertyChangeEvent event)
	{

		/*
		 * Check if property update must be dispatched.
		 */

		Object oldValue = event.getOldValue();
		Object newValue = event.getNewValue();

		// This check repeats the one in the Object overload, so events built by callers and passed
		// in directly are filtered the same way.
		if (oldValue == null)
		{
			if (newValue == null)
			{
				// Old and new values are null ==> do nothing.
				return;
			}
		}
		else
		{
			if (oldValue.equals(newValue))
			{
				// Old and non-null new values are the same ==> do nothing.
				return;
			}
		}

		/*
		 * Loop for all anonymous listeners.
		 */

		PropertyChangeListener[] listenersLocalReference = listeners;
		int size = listenerCount;
		// Listeners are notified newest first, and all-property listeners always run before the
		// listeners of the named property.
		while (--size >= 0)
		{
			listenersLocalReference[size].propertyChange(event);
		}

		/*
		 * Dispatch for the group of listeners for this particular property.
		 */

		String propertyName = event.getPropertyName();
		// A null property name finds no group here, so only the all-property listeners receive it.
		Integer count = (Integer) listenerGroupCounts.get(propertyName);

		if (count == null)
		{
			// No listener at all for this particular property. Leave now.
			return;
		}
		else
		{
			// Dispatch for the group of listeners for this particular property.
			PropertyChangeListener[] groupListeners = (PropertyChangeListener[]) listenerGroups.get(propertyName);
			int groupCount = count.intValue();
			while (--groupCount >= 0)
			{
				groupListeners[groupCount].propertyChange(event);
			}
		}
	}

	/**
	 * Returns the underlying array of listeners without listener groups.
	 * 
	 * @return the underlying array of listeners.
	 */
	public PropertyChangeListener[] getPropertyChangeListenersArray()
	{
		// This returns the live internal array, not a copy; it may have empty trailing cells and
		// changes if listeners are added or removed.
		return listeners;
	}

	/**
	 * Returns the underlying array of listeners for a particular property.
	 * 
	 * @return the underlying array of listeners.
	 */
	public PropertyChangeListener[] getPropertyChangeListenersArray(String propertyName)
	{
		// Returns the live group array, or null when the property has no listeners; trailing cells
		// may be empty.
		return (PropertyChangeListener[]) listenerGroups.get(propertyName);
	}

	/**
	 * @return an empty array of <code>PropertyChangeListener</code>.
	 */
	public static PropertyChangeListener[] getEmptyPropertyChangeListenerArray()
	{
		return emptyPropertyChangeListenerArray;
	}

	/**
	 * Returns a copy of the array of listeners for a particular property.
	 */
	public PropertyChangeListener[] getPropertyChangeListeners(String propertyName)
	{
		int count = getListenerCount(propertyName);
		PropertyChangeListener[] groupListeners = new PropertyChangeListener[count];

		if (count > 0)
		{
			// When count is positive the group array exists and holds at least count listeners, so
			// the copy cannot overrun.
			System.arraycopy(listenerGroups.get(propertyName), 0, groupListeners, 0, count);
		}
		return groupListeners;
	}

	/**
	 * Returns a copy of the listeners registered for all properties. The
	 * returned array has the same size as the number of those listeners.
	 */
	public PropertyChangeListener[] getPropertyChangeListeners()
	{
		int count = listenerCount;
		PropertyChangeListener[] copy = new PropertyChangeListener[count];
		if (count > 0)
		{
			System.arraycopy(listeners, 0, copy, 0, count);
		}
		return copy;
	}

	/**
	 * Returns the number of listeners registered for all properties. Listeners
	 * registered for a specific property are not counted.
	 * 
	 * @return the number of listeners.
	 */
	public int getListenerCount()
	{
		return listenerCount;
	}

	/**
	 * Returns the number of listeners listening to a particular property.
	 * 
	 * @param propertyName
	 *            the name of the property.
	 * @return the number of listeners.
	 */
	public int getListenerCount(String propertyName)
	{
		Integer count = (Integer) listenerGroupCounts.get(propertyName);
		return (count != null) ? count.intValue() : 0;
	}

	/**
	 * Check if there is any listener for this support.
	 * <p>
	 * 
	 * @return <code>true</code> if there is at least one listener,
	 *         <code>false</code> otherwise.
	 */
	public boolean hasListeners()
	{
		// Because empty groups are removed from the map, a non-empty map always means at least one
		// group listener.
		return (listenerCount > 0) || (listenerGroupCounts.size() > 0);
	}

	/**
	 * Check if there is any listener for a specific property.
	 * 
	 * @param propertyName
	 *            The name of the property.
	 * @return <code>true</code> if there is at least one listener for the
	 *         specified property, <code>false</code> otherwise.
	 */
	public boolean hasListeners(String propertyName)
	{
		return (propertyName != null) && listenerGroupCounts.containsKey(propertyName);
	}

	/**
	 * Remove a PropertyChangeListener for a specific property.
	 * <p>
	 * This might be an expensive operation.
	 * <p>
	 * 
	 * @param propertyName
	 *            The name of the property that was listened on.
	 * @param listener
	 *            The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{

		if (listener == null)
		{
			return;
		}

		Integer count = (Integer) listenerGroupCounts.get(propertyName);
		if (count == null)
		{
			return;
		}

		int countVal = count.intValue();
		PropertyChangeListener[] groupListeners = (PropertyChangeListener[]) listenerGroups.get(propertyName);

		int foundIndex = -1;
		// The search runs from the newest entry, so when a listener was added twice the later copy
		// is removed first.
		for (int i = countVal; --i >= 0;)
		{
			if (groupListeners[i] == listener)
			{
				foundIndex = i;
				break;
			}
		}

		if (foundIndex < 0)
		{
			// Not found. Leave now.
			return;
		}
		// Removing the only listener drops the property from both maps, which keeps
		// hasListeners(String) accurate.
		if (countVal == 1 && foundIndex == 0)
		{
			// This is the last listener for this property.
			groupListeners[0] = null;
			listenerGroupCounts.remove(propertyName);
			listenerGroups.remove(propertyName);
			return;
		}

		/*
		 * Shift or remove the cell
		 */

		PropertyChangeListener[] oldListeners = groupListeners;
		int len = groupListeners.length;
		int len2 = len >> 1;

		// The array is halved when fewer than half its cells are used; with length 8 and 3
		// listeners it becomes 4 before the removal.
		boolean shrinkOperation = (countVal < len2);
		if (shrinkOperation)
		{
			// The new array receives the cells before foundIndex here and the moved tail below.
			groupListeners = new PropertyChangeListener[len2];
			System.arraycopy(oldListeners, 0, groupListeners, 0, foundIndex);
			listenerGroups.put(propertyName, groupListeners);
		}

		// Entries after the removed one move down one cell to keep the used cells contiguous from
		// index zero.
		int numMoved = countVal - foundIndex - 1;
		if (numMoved > 0)
		{
			System.arraycopy(oldListeners, foundIndex + 1, groupListeners, foundIndex, numMoved);
		}

		--countVal;
		if (!shrinkOperation)
		{
			// Clear the freed cell so the listener can be garbage collected.
			groupListeners[countVal] = null;
		}

		listenerGroupCounts.put(propertyName, new Integer(countVal));
	}

	/**
	 * Remove a PropertyChangeListener for all properties.
	 * <p>
	 * This might be an expensive operation. Setting a listener to
	 * <code>null</code> is allowed. In this case, this method does nothing and
	 * silently return.
	 * <p>
	 * 
	 * @param listener
	 *            The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{

		if (listener == null)
		{
			return;
		}

		PropertyChangeListener[] oldListeners = listeners;
		int listenerIndex = listenerCount;

		do
		{
			if (--listenerIndex < 0)
			{
				return;
			}

		}
		while (oldListeners[listenerIndex] != listener);

		/*
		 * Shift or remove the cell
		 */

		int numMoved = listenerCount - listenerIndex - 1;
		int len = oldListeners.length;
		int len2 = len >> 1;

		// At most half full, the array is replaced by one half its length; with length 8 and 4
		// listeners the new length is 4, which still holds the 3 left.
		if (listenerCount <= len2)
		{
			listeners = new PropertyChangeListener[len2];
			if (numMoved > 0)
			{
				// The head is copied only when a tail exists; the else branch copies the head when
				// the last entry is removed.
				System.arraycopy(oldListeners, 0, listeners, 0, listenerIndex);
				System.arraycopy(oldListeners, listenerIndex + 1, listeners, listenerIndex, numMoved);
				listenerCount--;
			}
			else
			{
				System.arraycopy(oldListeners, 0, listeners, 0, --listenerCount);
			}
		}
		else
		{
			if (numMoved > 0)
			{
				System.arraycopy(oldListeners, listenerIndex + 1, oldListeners, listenerIndex, numMoved);
			}
			// The freed last cell is cleared so the removed listener is no longer referenced.
			oldListeners[--listenerCount] = null;
		}
	}

	/**
	 * Override of the <code>java.lang.Object.clone()</code> method. The
	 * listener array, the group maps and the per-property listener arrays
	 * are copied.
	 * 
	 * @return A copy of this support.
	 */
	public Object clone()
	{
		try
		{
			PropertyChangeSupport clone = (PropertyChangeSupport) super.clone();
			// The arrays of anonymous listeners are copied, so adding or removing them on one copy
			// does not affect the other.
			clone.listeners = (PropertyChangeListener[]) listeners.clone();
			// The maps and their group arrays are copied, so changing a group on one copy does not
			// affect the other.
			clone.listenerGroups = (HashMap) listenerGroups.clone();
			for (Iterator it = listenerGroups.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				clone.listenerGroups.put(entry.getKey(), ((PropertyChangeListener[]) entry.getValue()).clone());
			}
			clone.listenerGroupCounts = (HashMap) listenerGroupCounts.clone();
			return clone;
		}
		catch (CloneNotSupportedException e)
		{
			// cannot happen
			throw new Error(e);
		}
	}
}
