/*
 * Wraps one optional view component in a native scroll area, keeping the Java reference in the
 * view field and the native link in step through _setView. The constructor and setView acquire the
 * view and size it to its preferred size, while releaseComponent undoes both sides. Style, style
 * sheet, orientation, localization and validation calls each reach the view after the pane handles
 * them itself.
 */
package yu.ac.bg.etf.javaqx.qswing;

public class JQScrollPane extends JQComponent
{
	private JQComponent view;
	
	public JQScrollPane ()
	{
	}
	
	public JQScrollPane (JQComponent view)
	{
    	if (view != null)
    	{
    		acquireComponent (view);
    		_setView (_bridge, view._bridge);
    		this.view = view;
    		view.setSize (view.getPreferredSize ());
    	}
	}

	native long _create ();

	native void _setView (long bridge, long viewBridge);

	void _styleChanged ()
	{
		super._styleChanged ();
		if (view != null) view._styleChanged ();
	}

	void _styleSheetChanged (boolean related)
	{
		super._styleSheetChanged (related);
		if (view != null) view._styleSheetChanged (related);
	}

	public JQComponent[] getOwnedComponents ()
	{
		return view != null ? new JQComponent[] { view } : EMPTY_COMPONENT_ARRAY;
	}

	public JQComponent getView ()
	{
		return view;
	}
	
	/**
	 * Acts only on the current view; null and any other component are ignored. Passing 0L detaches
	 * the view on the native side before the owner link is cleared.
	 */
	void releaseComponent (JQComponent component)
	{
    	if (component != null && component == view)
    	{
    		_setView (_bridge, 0L);
    		view = null;
    		component.owner = null;
    	}
	}

	public void setComponentOrientation (ComponentOrientation o)
	{
		super.setComponentOrientation (o);
		if (view != null) view.setComponentOrientation (o);
	}

	/**
	 * Returns the previous view, or null. Passing the current view does nothing, and passing null
	 * only removes the old view.
	 */
	public JQComponent setView (JQComponent newView)
	{
		JQComponent oldView = view;
		if (oldView != newView)
		{
			disposedCheck ();
			releaseComponent (oldView);
	    	if (newView != null)
	    	{
	    		if (newView.isDisposed ()) throw new IllegalArgumentException ("View component disposed");
	    		acquireComponent (newView);
	    		_setView (_bridge, newView._bridge);
	    		view = newView;
	    		view.setSize (view.getPreferredSize ());
	    	}
		}
		return oldView;
	}

	public void updateLocalization ()
	{
		super.updateLocalization ();
		if (view != null) view.updateLocalization ();
	}

	public void validate ()
	{
		if (!valid)
		{
    		disposedCheck ();
    		valid = true;
    		if (view != null) view.validate ();
		}
	}
}
