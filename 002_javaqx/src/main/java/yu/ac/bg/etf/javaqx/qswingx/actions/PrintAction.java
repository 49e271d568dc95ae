package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Print...</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class PrintAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public PrintAction() {
		super("&Print...", "Print");
		
		setLongDescription("Prints the current document.");
		// Ctrl+P is bound here, while PageSetupAction deliberately has no key.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+P"));
	}
}
