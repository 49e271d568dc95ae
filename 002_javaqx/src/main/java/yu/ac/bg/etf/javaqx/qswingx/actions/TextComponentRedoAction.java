package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener;

/**
 * An action that redos the last undone operation on constructor specified text component when performed.
 */
public class TextComponentRedoAction extends RedoAction implements UndoRedoListener {

    /**
     * The text component on which redo can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which redo can be applied. Cannot be null.
     */
    public TextComponentRedoAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addUndoRedoListener(this);
        // Registers for undo/redo events rather than edit events; the initial state comes from
        // isRedoAvailable.
        setEnabled(textComponent.isRedoAvailable());
    }

    /**
     * Invokes the redo operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (isEnabled()) {
            // Redo runs only while the last reported availability was true.
            textComponent.redo();
        }
    }

    /**
     * Enables the action invoking only when redo is available.
     *
     * @param redoAvailable specifies whether the last undone operation can be redone.
     */
    public void redoAvailable(final boolean redoAvailable) {
        setEnabled(redoAvailable);
    }

    /**
     * Only from redoAvailable(boolean redoAvailable) we can enable or disable this action.
     */
    public void undoAvailable(final boolean undoAvailable) {
    }

    /**
     * Unregisteres the action as a text component's undo-redo listener.
     */
    public void unregisterListener() {
        // Needed before discarding the action, so the component stops notifying it.
        textComponent.removeUndoRedoListener(this);
    }

}
