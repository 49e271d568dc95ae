package yu.ac.bg.etf.javaqx.qswing.list;

import yu.ac.bg.etf.javaqx.qswing.events.ListDataListener;

/** A list model with no elements. It never changes, so listeners are not kept.
 * 
 */
public class EmptyListModel implements ListModel {

    /**
     * Nothing ever changes, so adding and removing listeners does nothing.
     */
    @Override
    public void addListDataListener(ListDataListener l) {
    }

    @Override
    public Object getElementAt(int index) {
        // Every index throws, since the size is always 0.
        throw new IndexOutOfBoundsException("Empty list: " + index);
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
    }
}
