package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that deletes constructor specified text component's text when performed.
 */
public class TextComponentDeleteAction extends DeleteAction implements EditListener {

    /**
     * The text component on which deletion can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which deletion can be applied. Cannot be null.
     */
    public TextComponentDeleteAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Delete shares clear's availability, so it tracks isClearAvailable and clearAvailable
        // rather than an availability of its own.
        setEnabled(textComponent.isClearAvailable());
    }

    /**
     * Invokes the delete operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (isEnabled()) {
            // Delete is carried out as clear on the component.
            textComponent.clear();
        }
    }

    /**
     * Enables the action invoking only when clearing is available.
     *
     * @param clearAvailable specifies whether the clearing can be applied on forwarded text component
     */
    public void clearAvailable(final boolean clearAvailable) {
        setEnabled(clearAvailable);
    }

    /**
     * Only from clearAvailable(boolean clearAvailable) we can enable or disable this action.
     */
    public void copyAvailable(final boolean copyAvailable) {
    }

    /**
     * Only from clearAvailable(boolean clearAvailable) we can enable or disable this action.
     */
    public void cutAvailable(final boolean cutAvailable) {
    }

    /**
     * Only from clearAvailable(boolean clearAvailable) we can enable or disable this action.
     */
    public void pasteAvailable(final boolean pasteAvailable) {
    }

    /**
     * Only from clearAvailable(boolean clearAvailable) we can enable or disable this action.
     */
    public void selectAllAvailable(final boolean selectAllAvailable) {
    }

    /**
     * Unregisteres the action as a text component's text edit listener.
     */
    public void unregisterListener() {
        // Needed before discarding the action, so the component stops notifying it.
        textComponent.removeEditListener(this);
    }

}

//------------------------------------------------------------ End of File ---
