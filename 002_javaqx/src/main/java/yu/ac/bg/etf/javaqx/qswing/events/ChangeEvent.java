package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

/**
 * Tells that the state of its source (a model or a component) has changed; it carries nothing
 * but the source.
 */
public class ChangeEvent extends EventObject {

	/**
	 * Fixed so serialized forms stay compatible across changes to the class.
	 */
	private static final long serialVersionUID = -2430578430215346536L;

	public ChangeEvent(Object source) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
	}
}
