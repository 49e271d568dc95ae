/*
 * Listener interface with one callback, tableChanged, which receives a TableModelEvent.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

public interface TableModelListener extends EventListener {

	void tableChanged(TableModelEvent e);
	
}
