package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Delete</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class DeleteAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public DeleteAction() {
		super("De&lete", "Delete");
		
		setLongDescription("Deletes the selected text.");
		// "Del" is a different spelling from ClearAction's "Delete", so keep them as they are
		// unless KeyStroke treats them alike.
		setAcceleratorKey(KeyStroke.getKeyStroke("Del"));
	}
}
