package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Open...</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class OpenAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public OpenAction() {
		// The ellipsis in the label signals that a dialog follows, and the short name omits it.
		super("&Open...", "Open");
		
		setLongDescription("Opens an existing document.");
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+O"));
	}
}
