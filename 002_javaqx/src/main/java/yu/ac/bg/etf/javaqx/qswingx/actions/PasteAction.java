package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Paste</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class PasteAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public PasteAction() {
		super("&Paste", "Paste");
		
		// This only sets text, and the paste behaviour comes from the subclass.
		setLongDescription("Paste the text in the clipboard.");
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+V"));
	}
}
