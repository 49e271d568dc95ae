package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Select All</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class SelectAllAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public SelectAllAction() {
		super("Select &All", "Select All");
		
		setLongDescription("Selects all the text.");
		// Ctrl+A is bound, but there is no text-component subclass among these files.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+A"));
	}
}
