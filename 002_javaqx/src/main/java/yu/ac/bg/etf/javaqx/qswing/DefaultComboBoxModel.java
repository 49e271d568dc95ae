/*
 * Keeps combo box entries in an ArrayList together with a separately held selected item, and
 * reports changes through AbstractListModel. Adding or removing entries fires interval events for
 * the affected indices, and a selection change fires a contents-changed event with both indices at
 * -1. Every constructor selects the first entry when the source is non-empty. Removing the
 * selected entry moves the selection to a neighbouring entry.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.util.ArrayList;
import java.util.Vector;

import yu.ac.bg.etf.javaqx.qswing.list.AbstractListModel;

public class DefaultComboBoxModel extends AbstractListModel implements MutableComboBoxModel {
    protected ArrayList items;
    protected Object selectedItem;

    public DefaultComboBoxModel() {
        this.items = new ArrayList();
    }

    /**
     * Keeps the caller's list object itself as the backing store, so later edits to it show up in
     * the model without any event. The Vector constructor makes its own ArrayList instead.
     */
    public DefaultComboBoxModel(ArrayList i) {
        if (i == null) {
            throw new IllegalArgumentException("Null items");
        }
        this.items = i;
        if (i.size() > 0) {
            this.selectedItem = i.get(0);
        }
    }

    public DefaultComboBoxModel(Vector v) {
        if (v == null) {
            throw new IllegalArgumentException("Null vector");
        }
        this.items = new ArrayList(v);
        if (v.size() > 0) {
            this.selectedItem = v.get(0);
        }
    }

    public DefaultComboBoxModel(Object[] i) {
        if (i == null) {
            throw new IllegalArgumentException("Null objects");
        }
        int size = i.length;
        this.items = new ArrayList(size);
        for (int c = 0; c < size; c++) {
            this.items.add(i[c]);
        }
        if (size > 0) {
            this.selectedItem = i[0];
        }
    }

    /**
     * When the list was empty, the new entry also becomes selected. In that case an interval-added
     * event fires first and a contents-changed event second.
     */
    public void addElement(Object obj) {
        this.items.add(obj);
        int index = this.items.size() - 1;
        fireIntervalAdded(this, index, index);
        if (index == 0) {
            setSelectedItem(obj);
        }
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public Object getElementAt(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        return this.items.get(index);
    }

    public int getIndexOf(Object obj) {
        return this.items.indexOf(obj);
    }

    public Object getSelectedItem() {
        return this.selectedItem;
    }

    public int getSize() {
        return this.items.size();
    }

    /**
     * The selection is left alone here, even when the list was empty. An invalid index makes
     * ArrayList.add throw before any event fires.
     */
    public void insertElementAt(Object obj, int index) {
        this.items.add(index, obj);
        fireIntervalAdded(this, index, index);
    }

    /**
     * Fires nothing when the list is already empty. The selection is cleared without its own
     * contents-changed event.
     */
    public void removeAllElements() {
        int removedSize = this.items.size();
        if (removedSize > 0) {
            this.selectedItem = null;
            this.items.clear();
            fireIntervalRemoved(this, 0, removedSize - 1);
        }
    }

    public void removeElement(Object obj) {
        int index = this.items.indexOf(obj);
        if (index != -1) {
            removeElementAt(index);
        }
    }

    /**
     * The removed entry is compared with the selection by identity. If it was selected, the
     * selection moves to the entry before it, or to the new first entry when index 0 was removed.
     * For example, in [a, b, c] with b selected, removing index 1 selects a. Only the
     * interval-removed event fires.
     */
    public void removeElementAt(int index) {
        if (this.items.remove(index) == this.selectedItem) {
            if (index == 0) {
                this.selectedItem = this.items.isEmpty() ? null : this.items.get(0);
            } else {
                this.selectedItem = this.items.get(index - 1);
            }
        }
        fireIntervalRemoved(this, index, index);
    }

    /**
     * No event fires when the new item equals the current one or when both are null. Items that
     * are not in the list are accepted as they are.
     */
    public void setSelectedItem(Object anObject) {
        if (this.selectedItem == null) {
            if (anObject == null) {
                return;
            }
        } else if (this.selectedItem.equals(anObject)) {
            return;
        }
        this.selectedItem = anObject;
        fireContentsChanged(this, -1, -1);
    }
}
