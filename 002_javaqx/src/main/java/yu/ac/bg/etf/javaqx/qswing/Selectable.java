package yu.ac.bg.etf.javaqx.qswing;

/**
 * A Selectable interface. Selectable components should implement 
 * this interface.
 */
public interface Selectable {

    /**
     * Returns selectable group of this item.
     *
     * @return A <code>SelectableGroup</code> object or 
     *         <code>null</code> if this selectable is not assigned
     *         to any selectable group.
     */
    public SelectableGroup getSelectableGroup();
    
    /**
     * Returns a boolean value indicating whether this item is selected.
     *
     * @return <code>true</code> if this item is selected, otherwise 
     *         <code>false</code>.
     */
    public boolean isSelected();

    /**
     * Sets selectable group of this item.
     *
     * @param selectableGroup A <code>SelectableGroup</code> object or
     *                        <code>null</code> to unassign the current
     *                        group.
     */
    public void setSelectableGroup(SelectableGroup selectableGroup);
    
    /**
     * Changes the selection state for this item.
     *
     * @param select <code>true</code> if this item should be selected,
     *               <code>false</code> if it should be deselected.
     */
    public void setSelected(boolean select);
    
}
