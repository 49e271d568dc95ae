package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Copy</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class CopyAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public CopyAction() {
		super("&Copy", "Copy");
		
		setLongDescription("Copies the selected text.");
		// This binds Ctrl+C by key string, and subclasses still have to supply actionPerformed.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+C"));
	}
}
