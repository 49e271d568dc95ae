/*
 * Native split pane holding up to two child components, left (also exposed as top) and right
 * (bottom), with orientation 0 or 1. Each child is acquired and linked to the bridge when set, and
 * releaseComponent clears the native slot and the owner when it is replaced. Most setters skip
 * unchanged values, call disposedCheck, update the bridge, then fire a property change. The
 * divider location is stored only from _dividerLocationChanged, and the divider size is read from
 * the bridge lazily and re-read after a style change.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQSplitPaneProperties;

public class JQSplitPane extends JQComponent implements QSwingConstants, JQSplitPaneProperties
{
	final static int DEFAULT_ORIENTATION = 0;
	
	private boolean continuousLayout;
	private int dividerLocation;
	private int dividerSize;
	private boolean gatherDividerSize;
	private JQComponent leftComponent;
	private boolean oneTouchExpandable;
	private int orientation;
	private double resizeWeight;
	private JQComponent rightComponent;
	
	public JQSplitPane (int orientation, boolean continuousLayout, JQComponent left, JQComponent right)
	{
		if (orientation < 0 || orientation > 1)
			throw new IllegalArgumentException ("Invalid orientation");
		if (orientation != DEFAULT_ORIENTATION) _setOrientation (_bridge, orientation);
		this.orientation = orientation;
		// Marks the divider size cache stale so the first getDividerSize call asks the bridge.
		gatherDividerSize = true;
		this.continuousLayout = continuousLayout;
		if (left != null)
		{
    		// Disposed children are rejected before being acquired, so nothing is linked to the
    		// bridge for them.
    		if (left.isDisposed ()) throw new IllegalArgumentException ("Left component disposed");
    		acquireComponent (left);
    		_setLeftComponent (_bridge, left._bridge);
    		leftComponent = left;
		}
		if (right != null)
		{
    		if (right.isDisposed ()) throw new IllegalArgumentException ("Right component disposed");
    		acquireComponent (right);
    		_setRightComponent (_bridge, right._bridge);
    		rightComponent = right;
		}
	}
	
	public JQSplitPane (int orientation)
	{
		this (orientation, true, null, null);
	}
	
	public JQSplitPane (int orientation, boolean continuousLayout)
	{
		this (orientation, continuousLayout, null, null);
	}

	public JQSplitPane (int orientation, JQComponent left, JQComponent right)
	{
		this (orientation, true, left, right);
	}

	public JQSplitPane (JQComponent left, JQComponent right)
	{
		this (DEFAULT_ORIENTATION, true, left ,right);
	}

	public JQSplitPane ()
	{
		this (DEFAULT_ORIENTATION, true, null, null);
	}
	
	native long _create ();

	/**
	 * The only place dividerLocation is stored; an event fires only when the reported location
	 * differs.
	 */
	void _dividerLocationChanged (int location)
	{
		int oldLocation = dividerLocation;
		if (oldLocation != location)
		{
			dividerLocation = location;
			firePropertyChange ("dividerLocation", oldLocation, location);
		}
	}

	native int _getDividerSize (long bridge);

	private static native void _initialize ();

	native void _setContinuousLayout (long bridge, boolean value);

	native void _setDividerLocation (long bridge, int location);

	native void _setDividerSize (long bridge, int size);

	native void _setLeftComponent (long bridge, long left);

	native void _setOneTouchExpandable (long bridge, boolean value);

	native void _setOrientation (long bridge, int orientation);

	native void _setResizeWeight (long bridge, double weight);

	native void _setRightComponent (long bridge, long right);

	void _styleChanged ()
	{
		super._styleChanged ();
		// Marks the cached divider size stale so the next getDividerSize reads it from the bridge
		// again.
		gatherDividerSize = true;
	}

	public JQComponent getBottomComponent ()
	{
		return rightComponent;
	}

	public int getDividerLocation ()
	{
		return dividerLocation;
	}
	
	public int getDividerSize ()
	{
		if (gatherDividerSize)
		{
			dividerSize = _getDividerSize (_bridge);
			gatherDividerSize = false;
		}
		return dividerSize;
	}
	
	public JQComponent getLeftComponent ()
	{
		return leftComponent;
	}

	public int getOrientation ()
	{
		return orientation;
	}

	public JQComponent[] getOwnedComponents ()
	{
		// Returns two, one or no components, left before right, using the shared empty array when
		// both slots are null.
		return leftComponent != null && rightComponent != null ? new JQComponent[] { leftComponent, rightComponent }
						: leftComponent != null ? new JQComponent[] { leftComponent }
						: rightComponent != null ? new JQComponent[] { rightComponent }
						: EMPTY_COMPONENT_ARRAY;
	}
	
	public double getResizeWeight ()
	{
		return resizeWeight;
	}
	
	public JQComponent getRightComponent ()
	{
		return rightComponent;
	}

	public JQComponent getTopComponent ()
	{
		return leftComponent;
	}
	
	public boolean isContinuousLayout ()
	{
		return continuousLayout;
	}
	
	public boolean isOneTouchExpandable ()
	{
		return oneTouchExpandable;
	}
	
	void releaseComponent (JQComponent component)
	{
    	if (component != null)
    	{
    		// Null, or a component in neither slot, is ignored; 0L clears the matching native
    		// slot.
    		if (leftComponent == component)
    		{
        		_setLeftComponent (_bridge, 0L);
        		leftComponent = null;
        		component.owner = null;
    		}
    		else if (rightComponent == component)
    		{
        		_setRightComponent (_bridge, 0L);
        		rightComponent = null;
        		component.owner = null;
    		}
    	}
	}

	public void setBottomComponent (JQComponent component)
	{
		setRightComponent (component);
	}

	public void setContinuousLayout (boolean enabled)
	{
		boolean oldValue = continuousLayout;
		if (oldValue != enabled)
		{
			disposedCheck ();
			_setContinuousLayout (_bridge, enabled);
			continuousLayout = enabled;
			firePropertyChange ("continuousLayout", oldValue, enabled);
		}
	}
	
	/**
	 * Does not update dividerLocation and fires no event here; the stored value changes only
	 * through _dividerLocationChanged.
	 */
	public void setDividerLocation (int location)
	{
		disposedCheck ();
		_setDividerLocation (_bridge, location);
	}
	
	public void setDividerSize (int newSize)
	{
    	// Zero and negative sizes are rejected before the unchanged check.
    	if (newSize <= 0) throw new IllegalArgumentException ("Invalid divider size");
		int oldValue = dividerSize;
		if (oldValue != newSize)
		{
			disposedCheck ();
			// The field is assigned inside the call, so the cache and the bridge receive the same
			// size.
			_setDividerSize (_bridge, dividerSize = newSize);
			firePropertyChange ("dividerSize", oldValue, newSize);
		}
	}
	
	public JQComponent setLeftComponent (JQComponent newLeft)
	{
		JQComponent oldLeft = leftComponent;
		if (oldLeft != newLeft)
		{
			disposedCheck ();
			// The old component is released first, so its native slot is cleared before the new
			// one is linked; passing null leaves the slot empty.
			releaseComponent (oldLeft);
			if (newLeft != null)
			{
	    		if (newLeft.isDisposed ()) throw new IllegalArgumentException ("Left component disposed");
	    		acquireComponent (newLeft);
	    		_setLeftComponent (_bridge, newLeft._bridge);
			}
			leftComponent = newLeft;
		}
		return oldLeft;
	}
	
	public void setOneTouchExpandable (boolean enabled)
	{
		boolean oldValue = oneTouchExpandable;
		if (oldValue != enabled)
		{
			disposedCheck ();
			_setOneTouchExpandable (_bridge, enabled);
			oneTouchExpandable = enabled;
			firePropertyChange ("oneTouchExpandable", oldValue, enabled);
		}
	}
	
	public void setOrientation (int newOrientation)
	{
		int oldOrientation = orientation;
		if (oldOrientation != newOrientation)
		{
			// Validation happens only after the unchanged check, so passing the current
			// orientation never throws.
			if (newOrientation < 0 || newOrientation > 1)
				throw new IllegalArgumentException ("Invalid orientation");
			disposedCheck ();
			_setOrientation (_bridge, newOrientation);
			orientation = newOrientation;
			firePropertyChange ("orientation", oldOrientation, newOrientation);
		}
	}
	
	public void setResizeWeight (double newWeight)
	{
		if (newWeight < 0.0 || newWeight > 1.0)
			throw new IllegalArgumentException ("Resize weight must be between 0 and 1");
		double oldWeight = resizeWeight;
		// Compares raw bits, so 0.0 and -0.0 count as different weights; the range check lets -0.0
		// through because it is not less than 0.0.
		if (Double.doubleToRawLongBits (oldWeight) != Double.doubleToRawLongBits (newWeight))
		{
			disposedCheck ();
			_setResizeWeight (_bridge, newWeight);
			resizeWeight = newWeight;
			firePropertyChange ("resizeWeight", oldWeight, newWeight);
		}
	}
	
	public void setRightComponent (JQComponent newRight)
	{
		JQComponent oldRight = rightComponent;
		if (oldRight != newRight)
		{
			disposedCheck ();
			releaseComponent (oldRight);
			if (newRight != null)
			{
	    		if (newRight.isDisposed ()) throw new IllegalArgumentException ("Right component disposed");
	    		acquireComponent (newRight);
	    		_setRightComponent (_bridge, newRight._bridge);
			}
			rightComponent = newRight;
		}
	}
	
	/**
	 * Top and bottom are aliases for left and right; this one discards the old component that
	 * setLeftComponent returns.
	 */
	public void setTopComponent (JQComponent component)
	{
		setLeftComponent (component);
	}

	static
	{
		_initialize ();
	}
}
