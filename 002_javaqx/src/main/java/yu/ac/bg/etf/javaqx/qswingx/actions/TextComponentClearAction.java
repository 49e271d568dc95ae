package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that clears constructor specified text component when performed.
 */
public class TextComponentClearAction extends ClearAction implements EditListener {

    /**
     * The text component on which clearing can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which clearing can be applied. Cannot be null.
     */
    public TextComponentClearAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Starts in step with the component's current clear availability; afterwards only
        // clearAvailable callbacks change the state.
        setEnabled(textComponent.isClearAvailable());
    }

    /**
     * Invokes the clear operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        // Guards against invocation while disabled, for example through a direct call.
        if (isEnabled()) {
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
        // Call this before dropping the action, or the component keeps it alive and keeps
        // notifying it.
        textComponent.removeEditListener(this);
    }

}
