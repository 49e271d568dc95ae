package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Base abstract stroke class for strokes object
 *
 */
public abstract class Stroke {
	
	/**
	 * Allows subclasses only within this package
	 */
	Stroke() {
	}
}
