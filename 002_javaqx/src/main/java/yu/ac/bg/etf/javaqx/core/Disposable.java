package yu.ac.bg.etf.javaqx.core;

/**
 * An object that holds resources which are released by an explicit call to {@link #dispose()}.
 */
public interface Disposable {

	/**
	 * Releases the resources held by this object.
	 */
	void dispose();

	/**
	 * @return <code>true</code> if this object has been disposed
	 */
	boolean isDisposed();

}
