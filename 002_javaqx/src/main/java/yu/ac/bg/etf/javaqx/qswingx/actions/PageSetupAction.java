package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;

/**
 * Abstract <i>Page Setup...</i> file action. This class extends
 * <code>AbstractAction</code> class.
 * The call to the <code>actionPerformed(ActionEvent)</code> method needs
 * to be specified by extending classes.
 * 
 */

public abstract class PageSetupAction extends AbstractAction {

	/**
	 * Creates an instance of this class. 
	 */
	public PageSetupAction() {
		// No accelerator is set, unlike most actions here, and the mnemonic is u.
		super("Page Set&up...", "Page Setup");
		
		setLongDescription("Shows page setup dialog.");
	}
}
