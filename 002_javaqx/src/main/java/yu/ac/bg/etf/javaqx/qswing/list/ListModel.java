package yu.ac.bg.etf.javaqx.qswing.list;

import yu.ac.bg.etf.javaqx.qswing.events.ListDataListener;

/** This interface defines the methods components like JList use to get the contents of a list.
 * {@code AbstractListModel} provides most of the code you'll need for implementing 
 * custom models, you might want to subclass that instead of implementing this interface directly.
 * </p>
 * Although this interface does not define a mechanism for detecting changes to the contents of a ListModel
 * there is a contract about when the underlying data changes. Each {@code ListModel} should fire a
 * ListDataEvent, whenever its contents change.
 * <p>For a concrete implementation look at:</p>
 * <ul>
 * <li>{@link DefaultListModel}</li>
 * </ul>
 * 
 */
public interface ListModel {

    /**
     * Add a listener to the list that's notified each time a change to the
     * data model occurs.
     *
     * @param l the ListDataListener
     */
    public void addListDataListener(ListDataListener l);

    /**
     * Returns the value at the specified index.
     *
     * @param index element counter in the list
     * @return  element at the specified index
     */
    public Object getElementAt(int index);

    /**
     * Returns the length of the list.
     *
     * @return the length of the list
     */
    public int getSize();

    /**
     * Remove a listener from the list that's notified each time a change to the
     * data model occurs.
     *
     * @param l the ListDataListener
     */
    public void removeListDataListener(ListDataListener l);
}
