package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Save</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class SaveAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public SaveAction() {
		super("&Save", "Save");
		
		setLongDescription("Saves the current document.");
		// Ctrl+S is bound here, while SaveAsAction has no accelerator.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+S"));
	}
}
