/*
 * Event carrying only its source object, adding no fields beyond EventObject.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

public class StyleEvent extends EventObject {

	private static final long serialVersionUID = 5390744928298023661L;

	public StyleEvent(Object source) {
		super(source);
	}


}
