package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Base abstract class for paint objects
 *
 */
public abstract class Paint {
	
	/**
	 * Allows subclasses only within this package
	 */
	Paint() {
	}
}
