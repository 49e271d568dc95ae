package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>New</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class NewAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public NewAction() {
		super("&New", "New");
		
		setLongDescription("Creates a new document.");
		// Ctrl+N is the accelerator, and the document creation itself is left to subclasses.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+N"));
	}
}
