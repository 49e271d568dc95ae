package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QSwing</b> list data listener. This is analogous to
 * <b>javax.swing.event.ListDataListener</b>.
 * 
 */
public interface ListDataListener extends EventListener {
	/**
	 * Each method receives a ListDataEvent describing the change to the list.
	 */
	public void contentsChanged(ListDataEvent e);

	public void intervalAdded(ListDataEvent e);

	public void intervalRemoved(ListDataEvent e);
}
