package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Clear</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class ClearAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public ClearAction() {
		super("C&lear", "Clear");
		
		setLongDescription("Clears the selected text.");
		// The accelerator uses the key name "Delete" while DeleteAction uses "Del", so both
		// strings must be accepted by KeyStroke.
		setAcceleratorKey(KeyStroke.getKeyStroke("Delete"));
	}
}
