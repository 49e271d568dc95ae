package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * Listener told when undo or redo becomes available or unavailable.
 */
public interface UndoRedoListener extends EventListener
{
	/**
	 * Invoked when redo becomes available or unavailable.
	 */
	public void redoAvailable(boolean value);

	/**
	 * Invoked when undo becomes available or unavailable.
	 */
	public void undoAvailable(boolean value);
}
