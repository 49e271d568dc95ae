package yu.ac.bg.etf.javaqx.qswingx.actions;

import yu.ac.bg.etf.javaqx.qswing.JQTextComponent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener;

/**
 * An action that undos the last operation on constructor specified text component when performed.
 */
public class TextComponentUndoAction extends UndoAction implements UndoRedoListener {

    /**
     * The text component on which undo can be applied. Cannot be null.
     */
    protected final JQTextComponent textComponent;

    /**
     * Constructor.
     *
     * @param textComponent - The text component on which undo can be applied. Cannot be null.
     */
    public TextComponentUndoAction(final JQTextComponent textComponent) {
        if (textComponent == null) {
            throw new IllegalArgumentException("Null text component");
        }

        this.textComponent = textComponent;

        textComponent.addUndoRedoListener(this);
        // Initial state taken from isUndoAvailable; only undoAvailable updates it afterwards.
        setEnabled(textComponent.isUndoAvailable());
    }

    /**
     * Undos the operation on constructor specified text component.
     *
     * @param actionEvent specified action event which is ignored here
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (isEnabled()) {
            // Undo runs only while the last reported availability was true.
            textComponent.undo();
        }
    }

    /**
     * Only from undoAvailable(boolean undoAvailable) we can enable or disable this action.
     */
    public void redoAvailable(final boolean redoAvailable) {
    }

    /**
     * Enables the action invoking only when undo is available.
     *
     * @param undoAvailable specifies whether the last operation can be undone.
     */
    public void undoAvailable(final boolean undoAvailable) {
        setEnabled(undoAvailable);
    }

    /**
     * Unregisteres the action as a text component's undo-redo listener.
     */
    public void unregisterListener() {
        // Needed before discarding the action, so the component stops notifying it.
        textComponent.removeUndoRedoListener(this);
    }
}

//------------------------------------------------------------ End of File ---
