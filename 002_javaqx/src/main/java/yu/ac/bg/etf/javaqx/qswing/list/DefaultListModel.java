package yu.ac.bg.etf.javaqx.qswing.list;

import java.util.ArrayList;

/** DefaultListModel is simple data model for lists
 * 
 */
public class DefaultListModel extends AbstractListModel{
    /**
     * Raw list, so any object, including null, can be stored and returned by getElementAt.
     */
    private final ArrayList data;

    public DefaultListModel() {
        data = new ArrayList();
    }

    /**
     * Adds element to some position in the list.
     *
     * @param index position where element will be added in list
     * @param element element added in list
     */
    public void add(int index, Object element) {
        data.add(index, element);
        // The event is fired only after the insert succeeds; a bad index throws from the list and
        // no event is sent.
        fireIntervalAdded(this, index, index);
    }

    /**
     * Adds element in the list
     *
     * @param element element added in list
     */
    public void add(Object element) {
        // The size is read before the append, so it is the index the new element lands at, e.g.
        // size 3 gives index 3.
        int index = data.size();
        data.add(element);
        fireIntervalAdded(this, index, index);
    }

    /**
     * Removes all elements from the list
     *
     */
    public void clear(){
        // The last index is taken before clearing; a list of 4 reports removal of 0 to 3.
        int index = data.size() - 1;
        data.clear();
        // An empty list fires nothing, since the range 0 to -1 would be meaningless.
        if(index >=0)
            fireIntervalRemoved(this, 0, index);
    }
    /**
     * Check if the list contains the given element
     *
     * @param s element which is check to be contained in list
     * @return true if list contains element or false if not
     */
    public boolean contains(Object s) {
        return data.contains(s);
    }

    /**
     * Returns the value at the specified index.
     *
     * @param index element counter in the list
     * @return element at specified index
     */
    @Override
    public Object getElementAt(int index) {
        return data.get(index);
    }

    /**
     * Returns the length of the list.
     *
     * @return length of the list
     */
    @Override
    public int getSize() {
        return data.size();
    }


}
