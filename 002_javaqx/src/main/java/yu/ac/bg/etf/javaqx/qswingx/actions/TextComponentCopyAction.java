package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that copies the selected text component's text to the clip board when performed.
 */
public class TextComponentCopyAction extends CopyAction implements EditListener {

    /**
     * The text component on which copying can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which copying can be applied. Cannot be null.
     */
    public TextComponentCopyAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Initial state taken from the component; only copyAvailable updates it afterwards.
        setEnabled(textComponent.isCopyAvailable());
    }

    /**
     * Invokes the copy operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        // The copy is skipped when copying is unavailable, even if the action is invoked directly.
        if (isEnabled()) {
            textComponent.copy();
        }
    }

    /**
     * Only from copyAvailable(boolean copyAvailable) we can enable or disable this action.
     */
    public void clearAvailable(final boolean clearAvailable) {
    }

    /**
     * Enables the action invoking only when copying is available.
     *
     * @param copyAvailable specifies whether the copying can be applied on forwarded text component
     */
    public void copyAvailable(final boolean copyAvailable) {
        setEnabled(copyAvailable);
    }

    /**
     * Only from copyAvailable(boolean copyAvailable) we can enable or disable this action.
     */
    public void cutAvailable(final boolean cutAvailable) {
    }

    /**
     * Only from copyAvailable(boolean copyAvailable) we can enable or disable this action.
     */
    public void pasteAvailable(final boolean pasteAvailable) {
    }

    /**
     * Only from copyAvailable(boolean copyAvailable) we can enable or disable this action.
     */
    public void selectAllAvailable(final boolean selectAllAvailable) {
    }

    /**
     * Unregisteres the action as a text component's edit listener.
     */
    public void unregisterListener() {
        // Without this call, the component holds a reference to the action and keeps calling it.
        textComponent.removeEditListener(this);
    }
}

//------------------------------------------------------------ End of File ---
