package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;

/**
 * An abstract action that closes the application when performed.
 * Is abstract because the <code>actionPerformed(ActionEvent e)</code> must be implemented in a subclass.
 */
public abstract class ExitAction extends AbstractAction {

    /**
     * Constructor.
     */
    public ExitAction() {
        // The ampersand marks x as the mnemonic; the second argument is the short description.
        super("E&xit", "Exits");
        setLongDescription("Exits the application.");
    }
}
