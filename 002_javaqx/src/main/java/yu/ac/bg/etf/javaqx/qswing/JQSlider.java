/*
 * Native slider whose range and value live in a BoundedRangeModel, with the bridge mirroring them.
 * Model changes reach processChangeEvent through ModelListener, which pushes any new minimum,
 * maximum or value to the bridge and then notifies ChangeListeners. Native value updates arrive in
 * _valueChanged and are written into the model while blockModelEvents is set, so they are not sent
 * back to the bridge. The minimum, maximum and value fields cache what the bridge was last given,
 * while the public getters read the model.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQSliderProperties;

public class JQSlider extends JQComponent implements QSwingConstants, JQSliderProperties
{
	public static final int NO_TICKS = 0;

	public static final int TICKS_ABOVE = 1;

	public static final int TICKS_BELOW = 2;

	public static final int TICKS_BOTH_LEFT = 1;

	public static final int TICKS_BOTH_RIGHT = 2;

	/**
	 * Both bits set: 1 | 2 = 3, which is also the default tick position.
	 */
	public static final int TICKS_BOTH_SIDES = TICKS_ABOVE | TICKS_BELOW;

	final static int DEFAULT_MAXIMUM = 100;

	final static int DEFAULT_MINIMUM = 0;

	final static int DEFAULT_ORIENTATION = 0;

	final static int DEFAULT_VALUE = 50;

	private boolean blockModelEvents;
	private ChangeEvent changeEvent;
	/**
	 * A single listener instance, so the same object can later be removed from the model in
	 * setModel and componentDestroyed.
	 */
	private final ChangeListener changeListener;
	private int maximum;
	private int minimum;
	private BoundedRangeModel model;
	private int orientation;
	private boolean paintTicks;
	private int tickPosition = TICKS_BOTH_SIDES;
	private int tickSpacing = 10;
	private int value;

	public JQSlider ()
	{
		this (DEFAULT_ORIENTATION, DEFAULT_MINIMUM, DEFAULT_MAXIMUM, DEFAULT_VALUE);
	}

	/**
	 * With a null model the shared empty model is used and the defaults 0, 100 and 50 are cached,
	 * but no native model call is made and no listener is attached here.
	 */
	public JQSlider (BoundedRangeModel newModel)
	{
		changeListener = new ModelListener (this);
		if (newModel == null)
		{
	        model = DefaultBoundedRangeModel.EmptyModel.INSTANCE;
	        minimum = DEFAULT_MINIMUM;
	        maximum = DEFAULT_MAXIMUM;
	        value = DEFAULT_VALUE;
		}
		else
		{
	        model = newModel;
	        minimum = newModel.getMinimum ();
	        maximum = newModel.getMaximum ();
	        value = newModel.getValue ();
	        _setModel (_bridge, newModel.getMinimum (), newModel.getMaximum (), newModel.getValue ());
			newModel.addChangeListener (changeListener);
		}
	}

	public JQSlider (int min, int max)
	{
		// Starts at the midpoint: min 0 and max 10 give value 5.
		this (min, max, (min + max) / 2);
	}
	
	public JQSlider (int min, int max, int value)
	{
		this (DEFAULT_ORIENTATION, min, max, value);
	}
	
	public JQSlider (int orientation)
	{
		this (orientation, DEFAULT_MINIMUM, DEFAULT_MAXIMUM, DEFAULT_VALUE);
	}
	
	public JQSlider (int orientation, int min, int max, int value)
	{
    	if (orientation < 0 || orientation > 1) throw new IllegalArgumentException ("Invalid orientation");
		if (orientation != DEFAULT_ORIENTATION) _setOrientation (_bridge, orientation);
		this.orientation = orientation;
		changeListener = new ModelListener (this);
	    minimum = min;
		maximum = max;
		this.value = value;
		model = new DefaultBoundedRangeModel (value, 0, min, max);
		// The bridge receives the same numbers as the model and cached fields, and the listener is
		// added only after both are set.
		_setModel (_bridge, min, max, value);
		model.addChangeListener (changeListener);
	}
	
	native long _create ();

	private static native void _initialize ();

	native void _setMaximum (long bridge, int maximum);

	native void _setMinimum (long bridge, int minimum);

	native void _setModel (long bridge, int minimum, int maximum, int value);

	native void _setOrientation (long bridge, int orientation);

	native void _setTickPosition (long bridge, int tickPosition);

	native void _setTickSpacing (long bridge, int tickSpacing);
	
	native void _setValue (long bridge, int value);
	
	void _valueChanged (int _value)
	{
    	// The flag and the cached value are set before model.setValue, so if the model notifies
    	// during setValue, processChangeEvent finds the flag set and does not call _setValue;
    	// listeners are still told. A native move to 30 thus stores 30 and updates the model
    	// without a call back into the bridge.
    	blockModelEvents = true;
    	value = _value;
    	model.setValue (_value);
    	blockModelEvents = false;		
	}
	
	void _valueIsAdjusting (boolean adjusting)
	{
    	// Same guard as _valueChanged, applied to the native adjusting flag.
    	blockModelEvents = true;
    	model.setValueIsAdjusting  (adjusting);
    	blockModelEvents = false;		
	}
	
	public void addChangeListener (ChangeListener l)
	{
		// The listener class is resolved by name on first use and cached in changeListenerClass
		// for later calls.
		listenerList.add (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")), l);
	}

	static Class classForName (String name)
	{
		try
		{
			return Class.forName (name);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class becomes an Error, so callers need not handle a checked exception.
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

	void componentDestroyed ()
	{
		super.componentDestroyed ();
		// Detaches from the model so it no longer calls back into a destroyed slider.
		model.removeChangeListener (changeListener);
	}

	protected void fireStateChanged ()
	{
		int n = listenerList.getListenerCount (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")));
		if (n > 0)
		{
			ChangeListener[] x = (ChangeListener[]) listenerList.getListenersArray (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")));
			// One ChangeEvent is created lazily and reused for every later notification.
			ChangeEvent e = changeEvent;
			if (e == null) changeEvent = e = new ChangeEvent (this);
			// notify listeners in reverse order
			for (int i = n; --i >= 0;) x[i].stateChanged (e);
		}
	}

	public ChangeListener[] getChangeListeners ()
	{
		int n = listenerList.getListenerCount (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")));
		ChangeListener[] a = new ChangeListener[n];
		// Copies into a new array of exactly n entries; with no listeners an empty array is
		// returned.
		if (n > 0) System.arraycopy (listenerList.getListenersArray (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))), 0, a, 0, n);
		return a;
	}
	
	public int getMaximum ()
	{
		// Reads the model rather than the cached field, which holds only what was last sent to the
		// bridge.
		return model.getMaximum ();
	}

	public int getMinimum ()
	{
        return model.getMinimum ();
	}
	
	public BoundedRangeModel getModel ()
	{
        return model;
	}
	
	public int getOrientation ()
	{
		return orientation;
	}
	
	public boolean getPaintTicks ()
	{
		return paintTicks;
	}

	public int getTickPosition ()
	{
		return tickPosition;
	}
	
	public int getTickSpacing ()
	{
		return tickSpacing;
	}
	
	public int getValue ()
	{
		return model.getValue ();
	}
	
	public boolean getValueIsAdjusting ()
	{
		return model.getValueIsAdjusting ();
	}

	protected String paramString ()
	{
		StringBuffer b = new StringBuffer (80);
		b.append (super.paramString ());
		b.append (",orientation=");
		// Any orientation other than 0 prints as VERTICAL.
		if (orientation == 0) b.append ("HORIZONTAL"); else b.append ("VERTICAL");
		b.append (",tickPosition=");
		b.append (tickPosition);
		b.append (",paintTicks=");
		b.append (paintTicks);
		b.append (",tickSpacing=");
		b.append (tickSpacing);
		return b.toString ();
	}

	void processChangeEvent ()
	{
		// Each bound is compared with its cached value and sent to the bridge only when it
		// differs, updating the cache in the same expression. With blockModelEvents set the change
		// came from the bridge, so only the listeners are notified.
		if (!blockModelEvents)
		{
			BoundedRangeModel model = this.model;
			int v;
	        v = model.getMinimum ();
	        if (minimum != v) _setMinimum (_bridge, minimum = v);
	        v = model.getMaximum ();
	        if (maximum != v) _setMaximum (_bridge, maximum = v);
	        v = model.getValue ();
	        if (value != v) _setValue (_bridge, value = v);
		}
		fireStateChanged ();
	}
	
	public void removeChangeListener (ChangeListener l)
	{
		listenerList.remove (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName ("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")), l);
	}

	public void setMaximum (int max)
	{
		model.setMaximum (max);
	}
	
	public void setMinimum (int min)
	{
		model.setMinimum (min);
	}
	
	/**
	 * Null installs the shared empty model, and does nothing if that is already installed.
	 * Otherwise the old model loses the listener, the bridge and caches take the new model's
	 * numbers, the listener moves to the new model, and a "model" property change fires.
	 */
	public void setModel (BoundedRangeModel newModel)
	{
        BoundedRangeModel oldModel = model;
        if (oldModel != newModel)
        {
        	if (newModel == null)
        	{
        		if (oldModel == DefaultBoundedRangeModel.EmptyModel.INSTANCE) return;
        		newModel = DefaultBoundedRangeModel.EmptyModel.INSTANCE;
        	}
    		disposedCheck ();
            if (oldModel != null) oldModel.removeChangeListener (changeListener);
    		_setModel (_bridge, newModel.getMinimum (), newModel.getMaximum (), newModel.getValue ());
    		model = newModel;
            minimum = newModel.getMinimum ();
            maximum = newModel.getMaximum ();
            value = newModel.getValue ();
			newModel.addChangeListener (changeListener);
			firePropertyChange ("model", oldModel, newModel);
        }
	}
	
	public void setOrientation (int orientation)
	{
    	if (orientation < 0 || orientation > 1) throw new IllegalArgumentException ("Invalid orientation");
        int oldValue = this.orientation;
        if (oldValue != orientation)
        {
    		disposedCheck ();
    		_setOrientation (_bridge, orientation);
    		this.orientation = orientation;
    		firePropertyChange ("orientation", oldValue, orientation);
        }
	}
	
	public void setPaintTicks (boolean enabled)
	{
        boolean oldValue = this.paintTicks;
        if (oldValue != enabled)
        {
        	disposedCheck ();
        	// Turning ticks off sends NO_TICKS but keeps tickPosition, so turning them back on
        	// restores the last position.
        	if (enabled) _setTickPosition (_bridge, tickPosition); else _setTickPosition (_bridge, NO_TICKS);
            paintTicks = enabled;
            firePropertyChange ("paintTicks", oldValue, enabled);
        }
	}
	
	public void setTickPosition (int position)
	{
    	if (orientation < NO_TICKS || orientation > TICKS_BOTH_SIDES) throw new IllegalArgumentException ("Invalid tick position");
        int oldPosition = this.tickPosition;
        if (oldPosition != position)
        {
        	disposedCheck ();
        	_setTickPosition (_bridge, position);
        	tickPosition = position;
            firePropertyChange ("tickPosition", oldPosition, position);
        }
	}
	
	public void setTickSpacing (int spacing)
	{
		int oldValue = tickSpacing;
        if (oldValue != spacing)
        {
        	disposedCheck ();
           	_setTickSpacing (_bridge, spacing);
        	tickSpacing = spacing;
            firePropertyChange ("tickSpacing", oldValue, spacing);
        }
	}
	
	public void setValue (int n)
	{
		// Goes through the model only; the bridge is updated afterwards by processChangeEvent if
		// the model reports the change.
		model.setValue (n);
	}
	
	public void setValueIsAdjusting (boolean b)
	{
		model.setValueIsAdjusting (b);
	}

	static
	{
		_initialize ();
	}

	static Class changeListenerClass;

	/**
	 * Static nested class holding an explicit slider reference; it only forwards model
	 * notifications to processChangeEvent.
	 */
	static class ModelListener implements ChangeListener
	{
		final JQSlider slider;

		public ModelListener (JQSlider slider)
		{
			this.slider = slider;
		}

		public void stateChanged (ChangeEvent e)
		{
			slider.processChangeEvent ();
		}
	}
}
