package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.FocusEvent;

/**
 * Implementation of a signle radio button - an item that can be selected
 * or deselected, and dislayed accordingly.
 */
public class JQRadioButton extends JQToggleButton {

	/**
	 * Creates an initially unselected component with the
	 * specified text and icon.
	 * 
	 * @param text
	 * 			<code>String</code> representig text
	 * @param icon
	 * 			<code>Icon</code> representing image
	 */
	public JQRadioButton(String text, Icon icon) {
		super(text, icon);
	}
	
	/**
	 * Creates an initially unselected component with the
	 * specified image and no text.
	 * 
	 * @param icon
	 * 			<code>Icon</code> representing image
	 */
	public JQRadioButton(Icon icon) {
		super(icon);
	}
	
	/**
	 * Creates an initially unselected component with the
	 * specified text and no set icon.
	 * 
	 * @param text
	 * 			<code>String</code> representing text
	 */
	public JQRadioButton(String text) {
		super(text);
	}
	
	/**
	 * Creates a button with properties from the specified
	 * {@link Action} instance.
	 * 
	 * @param action
	 * 			<code>Action</code> instance to take properties from
	 */
	public JQRadioButton(Action action) {
		super(action);
	}
	
	/**
	 * Creates an initially unselected component with no
	 * assigned image or test.
	 */
	public JQRadioButton() {
	}
	
	/**
	 * @native Creates and initializes native widget for button.
	 * @return pointer to the native widget.
	 */
	native long _create();
	
	/**
	 * Invoked when the button gains focus; a grouped button becomes
	 * selected, and a focus-gained event is processed if focus events
	 * are enabled.
	 */
	void _focusGained() {
		// Focus is recorded before any selection change this method makes.
		focused = true;
		
		// Inside a group, gaining focus also selects the button, so moving focus through the group
		// moves the selection. An ungrouped button only records focus.
		if (selectableGroup != null) {
			setSelected(true);
		}

		// 4L: focus event mask, 1004: focus gained
		if (eventEnabled(4L)) {
			processFocusEvent(new FocusEvent(this, 1004));
		}
	}
}
