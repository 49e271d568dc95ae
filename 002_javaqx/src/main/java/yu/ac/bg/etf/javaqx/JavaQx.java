package yu.ac.bg.etf.javaqx;

/**
 * Loads the native library that every JavaQx native relies on.
 * The class has no static initializer with side effects: the logging adapters load it by name
 * only to use its name.
 */
public final class JavaQx {

	/**
	 * Guarded by the class lock, which both synchronized methods hold.
	 */
	private static boolean initialized;

	private JavaQx() {
	}

	/**
	 * Loads the native library <code>javaqx</code> from <code>java.library.path</code>. Only the
	 * first successful call loads it; later calls return at once. A failure is thrown as
	 * <code>UnsatisfiedLinkError</code> and leaves the class uninitialized.
	 */
	public static synchronized void initialize() {
		if (!initialized) {
			// If this throws, the flag below stays false, so a later call tries to load again.
			System.loadLibrary("javaqx");
			initialized = true;
		}
	}

	/**
	 * @return <code>true</code> once {@link #initialize()} has loaded the native library
	 */
	public static synchronized boolean isInitialized() {
		return initialized;
	}

}
