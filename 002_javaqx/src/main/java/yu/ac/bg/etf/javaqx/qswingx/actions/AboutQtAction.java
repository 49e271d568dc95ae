package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;

/**
 * <i>Display information about Qt</i> action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method displays
 * information about Qt.
 * 
 */

public class AboutQtAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public AboutQtAction() {
		// The ampersand before t makes it the mnemonic, as in the other action labels.
		super("About Q&t", "About Qt");
		
		setLongDescription("Displays information about Qt.");
	}
	
	/**
	 * Executes <i>Display information about Qt</i> action. 
	 */
	public void actionPerformed(ActionEvent event) {
		// The event is not used; the Qt information dialog is shown by QSwing.
		QSwing.aboutQt();
	}
}
