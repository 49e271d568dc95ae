package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;

/**
 * Abstract <i>Save As...</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class SaveAsAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public SaveAsAction() {
		super("Save &As...", "Save As");
		
		// No accelerator is bound, and the mnemonic is A.
		setLongDescription("Saves the current document with the new name.");
	}
}
