package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Cut</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class CutAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public CutAction() {
		super("Cu&t", "Cut");
		
		setLongDescription("Cuts the selected text.");
		// This binds Ctrl+X, and the subclass decides what cutting means for its component.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+X"));
	}
}
