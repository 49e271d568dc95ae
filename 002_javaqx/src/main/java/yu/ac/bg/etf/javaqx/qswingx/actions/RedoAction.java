package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Redo</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class RedoAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public RedoAction() {
		super("&Redo", "Redo");
		
		setLongDescription("Redo last edit.");
		// Redo uses Ctrl+Y, and enabling is left to subclasses such as TextComponentRedoAction.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+Y"));
	}
}
