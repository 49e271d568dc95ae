package yu.ac.bg.etf.javaqx.core.events;

import java.util.EventListener;

/**
 * Listener notified when an object is disposed.
 */
public interface DisposeListener extends EventListener {

	/**
	 * Called at most once per registration, after the object is disposed.
	 */
	void objectDisposed(DisposeEvent evt);

}
