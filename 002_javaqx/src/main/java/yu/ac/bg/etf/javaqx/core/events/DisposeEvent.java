package yu.ac.bg.etf.javaqx.core.events;

import java.util.EventObject;

/**
 * Sent to the dispose listeners of an object when it is disposed; the source is that object.
 */
public class DisposeEvent extends EventObject {

	/**
	 * EventObject throws IllegalArgumentException on a null source.
	 */
	public DisposeEvent(Object source) {
		super(source);
	}

}
