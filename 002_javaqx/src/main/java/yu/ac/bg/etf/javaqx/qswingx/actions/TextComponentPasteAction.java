package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that pastes the clip board's text to the selected component when performed.
 */
public class TextComponentPasteAction extends PasteAction implements EditListener {

    /**
     * The text component on which pasting can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor
     *
     * @param textComponent - The text component on which pasting can be applied. Cannot be null.
     */
    public TextComponentPasteAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Initial state taken from the component; only pasteAvailable updates it afterwards.
        setEnabled(textComponent.isPasteAvailable());
    }

    /**
     * Invokes the paste operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored by this method
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        // Pasting is skipped while unavailable, even on a direct call.
        if (isEnabled()) {
            textComponent.paste();
        }
    }

    /**
     * Only from pasteAvailable(boolean pasteAvailable) we can enable or disable this action.
     */
    public void clearAvailable(final boolean clearAvailable) {
    }

    /**
     * Only from pasteAvailable(boolean pasteAvailable) we can enable or disable this action.
     */
    public void copyAvailable(final boolean copyAvailable) {
    }

    /**
     * Only from pasteAvailable(boolean pasteAvailable) we can enable or disable this action.
     */
    public void cutAvailable(final boolean cutAvailable) {
    }

    /**
     * Enables the action invoking only when pasting is available.
     *
     * @param pasteAvailable specifies whether the pasting can be applied on forwarded text component
     */
    public void pasteAvailable(final boolean pasteAvailable) {
        setEnabled(pasteAvailable);
    }

    /**
     * Only from pasteAvailable(boolean pasteAvailable) we can enable or disable this action.
     */
    public void selectAllAvailable(final boolean selectAllAvailable) {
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
