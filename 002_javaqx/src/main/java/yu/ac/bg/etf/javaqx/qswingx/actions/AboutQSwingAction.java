package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;

/**
 * <i>Display information about QSwing</i> action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method displays
 * information about QSwing.
 * 
 */

public class AboutQSwingAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public AboutQSwingAction() {
		// In the label, the ampersand marks the mnemonic letter, and the second argument is the
		// short name.
		super("About Q&Swing", "About QSwing");
		
		setLongDescription("Displays information about QSwing.");
	}
	
	/**
	 * Executes <i>Display information about QSwing</i> action. 
	 */
	public void actionPerformed(ActionEvent event) {
		// The dialog is delegated entirely to QSwing, and the event argument is ignored.
		QSwing.about();
	}
}
