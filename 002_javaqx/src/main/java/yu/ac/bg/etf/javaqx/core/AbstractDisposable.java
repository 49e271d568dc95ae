package yu.ac.bg.etf.javaqx.core;

import yu.ac.bg.etf.javaqx.core.events.DisposeEvent;
import yu.ac.bg.etf.javaqx.core.events.DisposeListener;
import yu.ac.bg.etf.javaqx.core.events.EventListenerList;

/**
 * Base class of disposable objects. Subclasses release their resources in
 * {@link #disposeObject()} and call {@link #disposedCheck()} before using them.
 */
public abstract class AbstractDisposable implements Disposable {

	/**
	 * Private, because subclasses declare their own <code>listenerList</code>.
	 */
	private final EventListenerList disposeListeners = new EventListenerList();

	/**
	 * Volatile, so isDisposed and disposedCheck see the flag set under the lock without locking.
	 */
	private volatile boolean disposed;

	/**
	 * Releases the resources of this object. Called on every {@link #dispose()}, so
	 * implementations must be safe to call more than once.
	 */
	protected abstract void disposeObject();

	/**
	 * Disposes this object. The dispose listeners are notified only by the first call.
	 */
	public final void dispose() {
		// Runs on every call, before the flag is checked, so it also runs on an object that is
		// already disposed.
		disposeObject();
		DisposeListener[] listeners = null;
		// The flag is tested and set under this lock, so of two concurrent calls only one
		// notifies.
		synchronized (disposeListeners) {
			if (!disposed) {
				disposed = true;
				listeners = (DisposeListener[]) disposeListeners.getListeners(DisposeListener.class);
			}
		}
		// Listeners run outside the lock on a copy, so one may remove itself or add others without
		// changing this round; isDisposed already returns true for them.
		if (listeners != null) {
			DisposeEvent event = new DisposeEvent(this);
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].objectDisposed(event);
			}
		}
	}

	public final boolean isDisposed() {
		return disposed;
	}

	/**
	 * @throws DisposedError with the message {@link #disposedErrorString()} if this object has
	 *         been disposed
	 */
	protected void disposedCheck() {
		if (disposed) {
			throw new DisposedError(disposedErrorString());
		}
	}

	/**
	 * @return the message of the <code>DisposedError</code> thrown by {@link #disposedCheck()}
	 */
	protected String disposedErrorString() {
		return "Object disposed: " + getClass().getName();
	}

	public void addDisposeListener(DisposeListener listener) {
		disposeListeners.add(DisposeListener.class, listener);
	}

	public void removeDisposeListener(DisposeListener listener) {
		disposeListeners.remove(DisposeListener.class, listener);
	}

}
