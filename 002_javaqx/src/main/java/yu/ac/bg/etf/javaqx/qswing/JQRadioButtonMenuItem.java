package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.properties.JQRadioButtonMenuItemProperties;

/**
 * A menu item that can be selected, and that may belong to a
 * <code>SelectableGroup</code> in which only one item is selected
 * at a time.
 * 
 * @see Selectable
 * @see SelectableGroup
 */
public class JQRadioButtonMenuItem extends JQMenuItem implements JQRadioButtonMenuItemProperties, Selectable {
	/**
	 * <code>SelectableGroup</code> to which this
	 * button radio menu item belongs or needs to belong.
	 */
	private SelectableGroup selectableGroup;
	/**
	 * Represents whether this <code>JQRadioButtonMenuItem</code> is
	 * selected or unselected.
	 */
	private boolean selected;

	static {
		// Runs once when the class loads, before any instance exists, so the native slots are
		// attached before the first widget is created.
		_initialize();
	}

	/**
	 * Creates a radio button menu item with the specified text.
	 * 
	 * @param text
	 * 			<code>String</code> representing text that needs to be associated
	 * 			with this <code>JQRadioButtonMenuItem</code>
	 * 
	 * @see #JQRadioButtonMenuItem
	 */
	public JQRadioButtonMenuItem(String text) {
		super(text);
	}

	/**
	 * Creates a radio button menu item without text.
	 * 
	 * @see #JQRadioButtonMenuItem
	 */
	public JQRadioButtonMenuItem() {
		// A null text gives an item with no label.
		this(null);
	}

	/**
	 * @native Creates and initializes native widget for this <code>JQRadioButtonMenuItem</code>.
	 * @return pointer to the native widget.
	 */
	native long _create();

	/**
	 * @native Initializes widget and attaches necessary slots.
	 */
	private static native void _initialize();
	
	/**
	 * Invoked when the selection state of the native widget changes.
	 * Stores the new state, fires the property change and an action
	 * event, and marks this item as selected in its group when it
	 * becomes selected.
	 * 
	 * @param modifiers
	 * 			modifiers passed to the fired action event
	 * @param selected
	 * 			new selection state, to be stored and fired as property change
	 * 
	 * @throws CloneNotSupportedException
	 * 			signal from {@link SelectableGroup#setSelected}
	 */
	void _selectedChanged(int modifiers, boolean selected) throws CloneNotSupportedException {
		// Called when the native widget reports a new state. A report matching the stored state is
		// ignored, so no duplicate events are fired.
		boolean wasSelected = this.selected;

		if (wasSelected != selected) {
			// The state is stored before any event, so listeners calling isSelected see the new
			// value.
			this.selected = selected;

			firePropertyChange("selected", wasSelected, selected);
			// 1001: action performed
			fireActionPerformed(new ActionEvent(this, 1001,
					getActionCommand(), System
							.currentTimeMillis(),
					modifiers));

			// The group is told only about selection; a deselected item leaves the group as it is.
			// This runs after both events and may throw CloneNotSupportedException from the group.
			if ((selectableGroup != null) && (selected == true)) {
				this.selectableGroup.setSelected(this);
			}
		}
	}
	/**
	 * @native Sets an icon to be displayed in this
	 * radio button menu item.
	 * 
	 * @param bridge
	 * 			the native widget pointer
	 * @param icon
	 * 			the icon set to display
	 * 
	 * @see QSwingIconSet
	 */
	native void _setIcon(long bridge, QSwingIconSet icon);
	native void _setSelected(long bridge, boolean selected);
	
	native void _setShortcut(long bridge, String text);
	/**
	 * @native Sets the text label to be displayed in this
	 * radio button menu item.
	 * 
	 * @param bridge
	 * 			the native widget pointer
	 * @param text
	 * 			the <code>String</code> to display, or <code>null</code>
	 * 			to reset to default string
	 * 
	 * @see #localizeString(String)
	 */
	native void _setText(long bridge, String text);
	
	/**
	 * Returns the <code>SelectableGroup</code> containing this component.
	 * 
	 * @return the containing <code>SelectableGroup</code>,
	 * or <code>null</code> if the component is not bounded
	 * to <code>SelectableGroup</code>
	 * 
	 * @see Selectable
	 * @see JQRadioButtonMenuItem
	 * @see #setSelectableGroup(SelectableGroup)
	 */
	public SelectableGroup getSelectableGroup() {
		return selectableGroup;
	}
	
	/**
	 * Determines whether this radio button menu item is selected.
	 * 
	 * @see #_selectedChanged
	 * @see #setSelected(boolean)
	 */
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Returns a string representing the state of this
	 * <code>JQRadioButtonMenuItem</code>.
	 */
	protected String paramString() {
		StringBuffer buf = new StringBuffer(super.paramString());

		// Only a selected item adds a marker.
		if (selected)
			buf.append(",selected");
		
		return buf.toString();
	}
	
	/**
	 * Sets selectable group to this <code>JQRadioButtonMenuItem</code>,
	 * which is used for setting selected state in a mutually exclusive
	 * manner.
	 * 
	 * @param selectableGroup
	 * 			<code>SelectableGroup</code> this item needs to be added to
	 * 
	 * @see #JQRadioButtonMenuItem
	 */
	public void setSelectableGroup(SelectableGroup selectableGroup) {
		// Only stores the reference. The group itself is not informed and the selection state is
		// unchanged.
		this.selectableGroup = selectableGroup;
	}
	
	/**
	 * Requests a new state from the native menu item; the stored
	 * state is updated when the native widget reports the change.
	 * 
	 * @param selected
	 * 			<code>boolean</code> representing new state to be set
	 * 
	 * @see #isSelected()
	 */
	public void setSelected(boolean selected) {
		// The stored state is not changed here; it changes only when the native widget reports
		// back through _selectedChanged. A request equal to the stored state makes no native call.
		if (this.selected != selected) {
			disposedCheck();

			_setSelected(_bridge, selected);
		}
	}
}
