package yu.ac.bg.etf.javaqx.core;

/**
 * Thrown when a disposed object is used.
 */
public class DisposedError extends Error {

	/**
	 * An Error, so a catch of Exception does not intercept it.
	 */
	public DisposedError() {
	}

	public DisposedError(String message) {
		super(message);
	}

}
