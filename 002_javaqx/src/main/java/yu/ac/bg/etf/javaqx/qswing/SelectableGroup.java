package yu.ac.bg.etf.javaqx.qswing;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A selectable group which manages a set of selectables, which should
 * not be selected at same time.
 */
public class SelectableGroup {
    
    /** Array of selectables. */
    private final ArrayList selectables;
    
    /** The selected selectable. */
    private Selectable selected;

    /**
     * Creates selectable group with the default initial capacity.
     */
    public SelectableGroup() {
        // Seven is only the starting capacity; the list grows as needed.
        this(7);
    }
     
    /**
     * Creates selectable group with the specified initial capacity.
     *
     * @param capacity Initial capacity of the selectable group
     * @throws IllegalArgumentException If specified capacity is
     *                                  negative.
     */
    public SelectableGroup(int capacity) {
        selectables = new ArrayList(capacity);
    }
    
    /**
     * Adds the specified selectable item to this group of elements.
     * If specified instance is not <code>null</code>, the 
     * selectable's group is updated following the rules:
     * <dl>
     *   <dt>1.<dd> If the selectable is already in this group, no 
     *      action is taken
     *   <dt>2.<dd> If the selectable is in another group, this item 
     *      is removed from that group
     *   <dt>3.<dd> If the selectable is selected (selectable state), 
     *      this item is marked as selected (group state)
     *   <dt>4.<dd> If the selectable is not selected (selectable state), 
     *      the selection state of this item is left unchanged
     * </dl>
     *
     * @param selectable A Selectable instance or <code>null</code>
     */
    public void add(Selectable selectable) {
        if (selectable == null) {
            return;
        }
        // Rule order matters: the item leaves its old group before its selection can displace this
        // group's selection.
        SelectableGroup selectableGroup = selectable.getSelectableGroup();
        if (selectableGroup != null) {
            if (selectableGroup == this) {
                // Re-adding a member is a no-op, so the list never holds duplicates through this
                // path.
                return;
            }
            // Removing from the old group may move that group's selection to another item there.
            selectableGroup.remove(selectable);
        }
        if (selectable.isSelected()) {
            if (selected != null) { 
                // The old selection is told to deselect but not checked; unlike setSelected,
                // adding always wins.
                selected.setSelected(false);
            }
            selected = selectable;
        }
        selectables.add(selectable);
        selectable.setSelectableGroup(this);
    }

    /**
     * Returns a Selectable element at the specified
     * position in this group of elements.
     *
     * @param index Index of the element to return
     * @throws IndexOutOfBoundsException If index is out of range.
     * @return A <code>Selectable</code> instance.
     */
    public Selectable getSelectable(int index) {
        return (Selectable) selectables.get(index);
    }
    
    /**
     * Returns the number of selectables in this group.
     *
     * @return Selectable count.
     */
    public int getSelectableCount() {
        return selectables.size();
    }

    /**
     * Returns an Iterator over the Selectables in this group.  
     *
     * @return An <code>Iterator</code> over Selectable instances.
     */
    public Iterator getSelectables() {
        return selectables.iterator();
    }
        
    /**
     * Returns the selected Selectable.
     *
     * @return A <code>Selectable</code> instance or 
     *         <code>null</code>.
     */
    public Selectable getSelected() {
        return selected;
    }
    
    /**
     * Returns <code>true</code> if specified Selectable is selected,
     * otherwise <code>false</code>.
     *
     * @param selectable A Selectable instance.
     * @return <code>true</code> if item is selected.
     */
    public boolean isSelected(Selectable selectable) {
        return selectable == selected;
    }
    
    /**
     * Removes the specified selectable from this group of elements.
     * The selectable group's parameter is updated following the rules:
     * <dl>
     * <dt>1.<dd> If the specified instance is in this group, this 
     *     selectable is removed from this group
     * <dt>2.<dd> If the specified instance is not in this group, 
     *     no action is taken
     * <dt>3.<dd> If the specified instance is selected, the selection
     *    passes to previous selectable in the order 
     * <dt>4.<dd> If the specified instance is the first element 
     *    in group, then this group holds no selection
     * </dl>
     *
     * @param selectable A Selectable instance or <code>null</code>.
     */
    public void remove(Selectable selectable) {
        if (selectable == null) {
            return;
        }
        int index = selectables.indexOf(selectable);
        if (index < 0) {
            return;
        }
        // The item's group is cleared before removal, so its own setSelectableGroup sees the
        // change first.
        selectable.setSelectableGroup(null);
        selectables.remove(selectable);
        if (selectable == selected) {
            if (index > 0) {
                // Selection passes to the element just before the removed one; the removed item's
                // own selected flag is left as it was.
                selected = (Selectable) selectables.get(--index);
                selected.setSelected(true);
            } else {
                selected = null;
            }
        }
    }
    
    /**
     * Removes all elements from this group. 
     * <p>
     * Note: the selection is cleared.
     * </p>
     */
    public void removeAll() {
        // Members keep their selected flags; their group reference and this group's state are
        // cleared.
        Object[] members = selectables.toArray();
        selected = null;
        selectables.clear();
        for (int i = 0; i < members.length; i++) {
            ((Selectable) members[i]).setSelectableGroup(null);
        }
    }
    
    /**
     * Sets the specified item as selected, and tries to unselect the 
     * previously selected element. If the specified element is not 
     * added to this group or <code>null</code>, or the old element
     * not able to be unselected, <code>false</code> is returned.
     * <code>true</code> is returned only if the old element unselected
     * successfully and specified set as selected.
     * 
     * @param selectable A <code>Selectable</code> instance which will be 
     *                   selected in this group.
     * @return <code>true</code> if selectable is selected, otherwise 
     *         <code>false</code>.
     */
    public boolean setSelected(Selectable selectable) {
        if (selectable == null) {
            return false;
        }
        if (selected == selectable) {
            return true;
        }
        // The item must already report itself selected and be a member; the group only records, it
        // does not select.
        if (!selectable.isSelected() || !selectables.contains(selectable)) {
            return false;
        }
        if (selected != null) {
            selected.setSelected(false);
            // If the old item refuses to deselect, the group keeps it as selected and reports
            // failure.
            if (selected.isSelected()) {
                return false;
            }
        }
        selected = selectable;
        return true;
    }
    
    /**
     * Trims the capacity of this selectable group's backing store 
     * instance to be the group's current size.
     */
    public void trimToSize() {
        selectables.trimToSize();
    }

    
}
