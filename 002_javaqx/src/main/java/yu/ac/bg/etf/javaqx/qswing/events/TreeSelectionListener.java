/*
 * Listener interface with one callback, valueChanged, which receives a TreeSelectionEvent.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

public interface TreeSelectionListener extends EventListener {

	void valueChanged(TreeSelectionEvent e);
	
}
