package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.EditListener;

/**
 * An action that cuts the selected component's text and copies it to the clip board when performed.
 */
public class TextComponentCutAction extends CutAction implements EditListener {

    /**
     * The text component on which cutting can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which cutting can be applied. Cannot be null.
     */
    public TextComponentCutAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addEditListener(this);
        // Initial state taken from the component; only cutAvailable updates it afterwards.
        setEnabled(textComponent.isCutAvailable());
    }

    /**
     * Invokes the cut operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        // Cutting is skipped while unavailable, even on a direct call.
        if (isEnabled()) {
            textComponent.cut();
        }
    }

    /**
     * Only from cutAvailable(boolean cutAvailable) we can enable or disable this action.
     */
    public void clearAvailable(final boolean clearAvailable) {
    }

    /**
     * Only from cutAvailable(boolean cutAvailable) we can enable or disable this action.
     */
    public void copyAvailable(final boolean copyAvailable) {
    }

    /**
     * Enables the action invoking only when cutting is available.
     *
     * @param cutAvailable specifies whether the cutting can be applied on forwarded text component
     */
    public void cutAvailable(final boolean cutAvailable) {
        setEnabled(cutAvailable);
    }

    /**
     * Only from cutAvailable(boolean cutAvailable) we can enable or disable this action.
     */
    public void pasteAvailable(final boolean pasteAvailable) {
    }

    /**
     * Only from cutAvailable(boolean cutAvailable) we can enable or disable this action.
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
