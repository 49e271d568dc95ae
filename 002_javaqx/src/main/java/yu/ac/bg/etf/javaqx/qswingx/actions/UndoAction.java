package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;

/**
 * Abstract <i>Undo</i> edit action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class UndoAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public UndoAction() {
		// The ampersand makes U the mnemonic in the menu text, as in Qt; the second string is
		// plain text without it.
		super("&Undo", "Undo");
		
		setLongDescription("Undo last edit.");
		// Undo uses Ctrl+Z, and enabling is left to subclasses such as TextComponentUndoAction.
		setAcceleratorKey(KeyStroke.getKeyStroke("Ctrl+Z"));
	}
}
