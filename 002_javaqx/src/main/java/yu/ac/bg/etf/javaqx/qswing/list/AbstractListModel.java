package yu.ac.bg.etf.javaqx.qswing.list;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.ListDataEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ListDataListener;

/** This subclass of the {@code ListModel} interface adds handling for 
 * {@code EventListener}s and {@code ListDataEvent}s.
 * It does not provide a concrete implementation for {@code ListModel}.
 * <p>For a concrete implementation look at:</p>
 * <ul>
 * <li>{@link DefaultListModel}</li>
 * </ul>
 *
 */

public abstract class AbstractListModel implements ListModel {
    /**
     * List that contains all listeners for this List model
     *
     */
    protected final EventListenerList listenerList = new EventListenerList();

    /**
     * Registers a listener for event.
     *
     * @param l listener to add
     */
    @Override
    public void addListDataListener(ListDataListener l) {
        // Listeners are stored under the ListDataListener key, so they are counted and returned
        // only through that same key.
        listenerList.add(ListDataListener.class, l);
    }

    /**
     * Fires that the data in this model have changed
     *
     * @param source source of event
     * @param index0 first index in changed data
     * @param index1 last index in changed data
     */
    protected void fireContentsChanged(Object source, int index0, int index1) {
        int cdl;
        // With no listeners the event object is never built, so an unobserved model pays nothing
        // to fire.
        if ((cdl = listenerList.getListenerCount(ListDataListener.class)) > 0) {
            // Listeners are taken from a copy, so a listener that adds or removes listeners during
            // delivery does not disturb this loop.
            ListDataListener[] listeners = this.getListDataListeners();
            // event type 0: contents changed
            ListDataEvent event = new ListDataEvent(source, 0, index0, index1);
            // Listeners are notified from last to first, so the most recently added listener hears
            // the change first.
            for (int i = cdl - 1; i >= 0; i--) {
                listeners[i].contentsChanged(event);
            }
        }
    }

    /**
     * Fires that new data was added to this model
     *
     * @param source source of event
     * @param index0 first index in added data
     * @param index1 last index in added data
     */
    protected void fireIntervalAdded(Object source, int index0, int index1) {
        int cdl;
        if ((cdl = listenerList.getListenerCount(ListDataListener.class)) > 0) {
            // Same copy-then-deliver order as fireContentsChanged; index0 and index1 are both
            // inclusive.
            ListDataListener[] listeners = this.getListDataListeners();
            // event type 1: interval added
            ListDataEvent event = new ListDataEvent(source, 1, index0, index1);
            for (int i = cdl - 1; i >= 0; i--) {
                listeners[i].intervalAdded(event);
            }
        }
    }

    /**
     * Fires that data have been removed from this model
     *
     * @param source source of event
     * @param index0 first index in removed data
     * @param index1 last index in removed data
     */
    protected void fireIntervalRemoved(Object source, int index0, int index1) {
        int cdl;
        if ((cdl = listenerList.getListenerCount(ListDataListener.class)) > 0) {
            // Called after the data is already gone, so listeners must not read the removed
            // indices from the model.
            ListDataListener[] listeners = this.getListDataListeners();
            // event type 2: interval removed
            ListDataEvent event = new ListDataEvent(source, 2, index0, index1);
            for (int i = cdl - 1; i >= 0; i--) {
                listeners[i].intervalRemoved(event);
            }
        }
    }

    /**
     * Returns an array listeners for this list model
     *
     * @return list of listeners
     */
    protected ListDataListener[] getListDataListeners() {
        // The returned array is always new and sized to the count, and is empty rather than null
        // when there are no listeners.
        int cdl = listenerList.getListenerCount(ListDataListener.class);
        ListDataListener[] listeners = new ListDataListener[cdl];
        if (cdl > 0) {
            // Only the first cdl entries are copied, in case the backing array from the listener
            // list is longer than the count.
            System.arraycopy(listenerList.getListenersArray(ListDataListener.class), 0, listeners, 0, cdl);
        }
        return listeners;
    }

    /**
     * Removes a {@code ListDataListener} from the {@code ListModel}
     *
     * @param l listener to remove
     */
    @Override
    public void removeListDataListener(ListDataListener l) {
        // Removing a listener that was never added is passed straight to the listener list.
        listenerList.remove(ListDataListener.class, l);
    }
}
