package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that selects the whole text component's text when performed.
 */
public class TextComponentSelectAllAction extends SelectAllAction implements EditListener {

    /**
     * The text component on which selecting all can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which selecting all can be applied. Cannot be null.
     */
    public TextComponentSelectAllAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Initial state taken from the component; only selectAllAvailable updates it afterwards.
        setEnabled(textComponent.isSelectAllAvailable());
    }

    /**
     * Invokes the select operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (isEnabled()) {
            // Selecting all is skipped while unavailable, even on a direct call.
            textComponent.selectAll();
        }
    }

    /**
     * Only from selectAllAvailable(boolean selectAllAvailable) we can enable or disable this action.
     */
    public void clearAvailable(final boolean clearAvailable) {
    }

    /**
     * Only from selectAllAvailable(boolean selectAllAvailable) we can enable or disable this action.
     */
    public void copyAvailable(final boolean copyAvailable) {
    }

    /**
     * Only from selectAllAvailable(boolean selectAllAvailable) we can enable or disable this action.
     */
    public void cutAvailable(final boolean cutAvailable) {
    }

    /**
     * Only from selectAllAvailable(boolean selectAllAvailable) we can enable or disable this action.
     */
    public void pasteAvailable(final boolean pasteAvailable) {
    }

    /**
     * Enables the action invoking only when select operation is available.
     *
     * @param selectAllAvailable specifies whether the selecting all can be applied on forwarded text component
     */
    public void selectAllAvailable(final boolean selectAllAvailable) {
        setEnabled(selectAllAvailable);
    }

    /**
     * Unregisteres the action as a text component's edit listener.
     */
    public void unregisterListener() {
        // Needed before discarding the action, so the component stops notifying it.
        textComponent.removeEditListener(this);
    }

}

//------------------------------------------------------------ End of File ---
