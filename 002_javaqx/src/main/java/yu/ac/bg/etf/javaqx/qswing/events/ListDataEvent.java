package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

/**
 * <b>QSwing</b> list data event. This is analogous to
 * <b>javax.swing.event.ListDataEvent</b>. Both indices are inclusive.
 * 
 */
public class ListDataEvent extends EventObject {
	/**
	 * The contents of the list changed.
	 */
	public static final int CONTENTS_CHANGED = 0;
	/**
	 * An interval was added to the list.
	 */
	public static final int INTERVAL_ADDED = 1;
	/**
	 * An interval was removed from the list.
	 */
	public static final int INTERVAL_REMOVED = 2;

	private static final long serialVersionUID = -6404931683712812137L;

	private final int index0;
	private final int index1;
	private final int type;

	/**
	 * @param source
	 *            the list model.
	 * @param type
	 *            CONTENTS_CHANGED, INTERVAL_ADDED or INTERVAL_REMOVED.
	 * @param index0
	 *            the first index of the interval.
	 * @param index1
	 *            the last index of the interval.
	 */
	public ListDataEvent(Object source, int type, int index0, int index1) {
		// Both indices are inclusive: adding one element at index 3 gives index0 = index1 = 3.
		super(source);
		this.type = type;
		this.index0 = index0;
		// No check that index0 does not exceed index1.
		this.index1 = index1;
	}

	public int getIndex0() {
		return index0;
	}

	public int getIndex1() {
		return index1;
	}

	public int getType() {
		return type;
	}
}
