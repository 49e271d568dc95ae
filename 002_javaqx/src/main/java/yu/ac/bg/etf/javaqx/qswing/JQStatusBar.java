/*
 * Wraps a native status bar reached through the `_bridge` handle. Showing and clearing messages
 * only goes through native calls, and the cached `statusMessage` changes only when
 * `_statusMessgeChanged` is invoked, which also fires a property change. Children are inserted
 * into the native bar as temporary or permanent depending on their constraint. All layout and
 * validation hooks are empty.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQStatusBarProperties;

public class JQStatusBar extends JQContainer implements JQStatusBarProperties {
	public static final String PERMANENT = "permanent";
	public static final String TEMPORARY = "temporary";

	private boolean sizeGripEnabled = true;
	private String statusMessage;


	public JQStatusBar()
	{
		super(null);
	}

	private static native void _initialize();
	static {
		_initialize();
	}

	native long _create();
	native void _clearMessage(long bridge);
	native void _setSizeGripEnabled(long bridge, boolean sizeGripEnabled);
	native void _showMessage(long bridge, String message, int timeout);
	native void _insertChild(long bridge, long child, int index);
	native void _insertPermanentChild(long bridge, long child, int index);
	native void _removeChild(long bridge, long child);


	/**
	 * Receives the new text; equal values (both null included) return early, so a repeated message
	 * fires no "statusMessage" event.
	 */
	void _statusMessgeChanged(String statusMessage)
	{
		String old = this.statusMessage;
		if (old == null ? statusMessage == null : old.equals(statusMessage))
			return;
		this.statusMessage = statusMessage;
		firePropertyChange("statusMessage", old, statusMessage);
	}

	public void clearMessage()
	{
		disposedCheck();
		_clearMessage(_bridge);
	}

	public String getStatusMessage() { return statusMessage; }

	/**
	 * Calling `equals` on the constant keeps a null constraint from throwing; null then takes the
	 * permanent path.
	 */
	void insertChild(JQComponent c, Object constraints, int index)
	{
		// anything not explicitly temporary becomes a permanent child
		if (TEMPORARY.equals(constraints))
			_insertChild(_bridge, c._bridge, index);
		else
			_insertPermanentChild(_bridge, c._bridge, index);
	}

	/**
	 * `invalidate`, `revalidate`, `validate` and `setLayout` are all overridden as empty, so the
	 * container's layout steps do nothing for this component.
	 */
	public void invalidate() { }
	public boolean isSizeGripEnabled() { return sizeGripEnabled; }

	protected String paramString()
	{
		StringBuffer sb = new StringBuffer(super.paramString());
		if (statusMessage != null) {
			sb.append(",statusMessage=");
			sb.append(statusMessage);
		}
		return sb.toString();
	}

	public void revalidate() { }
	public void setLayout(LayoutManager layout) { }

	/**
	 * The equality test runs before `disposedCheck`, so setting the current value is a no-op even
	 * on a disposed bar. The native call precedes the field update and the event.
	 */
	public void setSizeGripEnabled(boolean sizeGripEnabled)
	{
		boolean old = this.sizeGripEnabled;
		if (old == sizeGripEnabled)
			return;
		disposedCheck();
		_setSizeGripEnabled(_bridge, sizeGripEnabled);
		this.sizeGripEnabled = sizeGripEnabled;
		firePropertyChange("sizeGripEnabled", old, sizeGripEnabled);
	}

	public void showMessage(String text) { showMessage(text, 0); }

	/**
	 * Does not touch `statusMessage`; `getStatusMessage` reflects a new message only after
	 * `_statusMessgeChanged` is invoked.
	 */
	public void showMessage(String text, int timeout)
	{
		disposedCheck();
		_showMessage(_bridge, text, timeout);
	}

	public void validate() { }
}
