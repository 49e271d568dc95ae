/*
 * Listener interface with a single callback, styleChanged, that receives a ChangeEvent.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

public interface StyleListener extends EventListener {

	void styleChanged(ChangeEvent e);
	
}
