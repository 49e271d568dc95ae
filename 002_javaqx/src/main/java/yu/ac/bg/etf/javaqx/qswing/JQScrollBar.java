package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQScrollBarProperties;

/**
 * An implementation of a scrollbar, a popular user interface object.
 * 
 * @see JQComponent
 * @see QSwingConstants
 * @see JQScrollBarProperties
 */
public class JQScrollBar extends JQComponent implements QSwingConstants, JQScrollBarProperties {
	/**
	 * The maximum bound value of this scroll bar.
	 */
	static final int DEFAULT_MAXIMUM = 100;
	/**
	 * The minimum bound value of this scroll bar.
	 */
	static final int DEFAULT_MINIMUM = 0;
	/**
	 * The default orientation of this scroll bar (vertical).
	 */
	static final int DEFAULT_ORIENTATION = 1;
	/**
	 * The default value of this scroll bar.
	 */
	static final int DEFAULT_VALUE = 0;

	/**
	 * The number of units that the <code>value</code> will be
	 * increased when the scrollbar block is clicked upon.
	 */
	private int blockIncrement;
	/**
	 * Set while a value coming from the native widget is written into
	 * the model, so that the change is not pushed back to the widget.
	 */
	private boolean blockModelEvents;
	/**
	 * A change event created for event firing by
	 * <code>fireStateChanged</code>.
	 * 
	 * @see	#fireStateChanged
	 */
	private ChangeEvent changeEvent;
	/**
	 * The listener instance used to listen to model change
	 * events produced from the current <code>BoundedRangeModel</code>.
	 */
	private final ChangeListener changeListener;
	/**
	 * Cached <code>ChangeListener</code> class used as the listener list key.
	 */
	static Class changeListenerClass;
	/**
	 * The maximum value of this <code>JQScrollBar</code>.
	 * Initial value is <code>DEFAULT_MAXIMUM</code>.
	 * @see	#setMaximum
	 * @see	#getMaximum
	 * @see	#DEFAULT_MAXIMUM
	 */
	private int maximum;
	/**
	 * The minimum value of this <code>JQScrollBar</code>.
	 * Initial value is <code>DEFAULT_MINIMUM</code>.
	 * @see	#setMinimum
	 * @see	#getMinimum
	 * @see	#DEFAULT_MINIMUM
	 */
	private int minimum;
	/**
	 * The state model of this <code>JQScrollBar</code>.
	 * <code>BoundedRangeModel</code> is used  for communication with the scrollbar.
	 * @see	#setModel
	 * @see	#getModel
	 */
	private BoundedRangeModel model;
	/**
	 * The current orientation of this <code>JQScrollBar</code>.
	 * Initial value is <code>DEFAULT_ORIENTATION</code>.
	 * @see	#setOrientation
	 * @see	#getOrientation
	 * @see	#DEFAULT_ORIENTATION
	 */
	private int orientation;
	/**
	 * The number of units that the <code>value</code> will be
	 * increased when the arrow button is clicked upon.
	 */
	private int unitIncrement;
	/**
	 * The value of this <code>JQScrollBar</code>.
	 * Value is stored and compared to the value stored in the related model, for
	 * processing of the changes.
	 * @see	#setValue
	 * @see	#getValue
	 */
	private int value;
	{
		// Defaults to vertical, matching the native widget's initial orientation. Constructors
		// that take an orientation override it.
		orientation = DEFAULT_ORIENTATION;
		changeListener = new ModelListener(this);
	}
	/**
	 * Create a new scrollbar with set orientation and initial values.
	 * 
	 * @param orientation
	 * 			<code>0</code> (horizontal) or <code>1</code> (vertical)
	 * @param minimum
	 * 			minimum value
	 * @param maximum
	 * 			maximum value
	 * @param value
	 * 			initial value
	 * 
	 * @see	#ModelListener
	 * @see #JQScrollBar(BoundedRangeModel)
	 * @see	#_setOrientation
	 * @see	#_setModel
	 */
	public JQScrollBar(int orientation, int minimum, int maximum, int value) {
		super();

		// Only 0 and 1 are accepted, checked before the native widget or the model is touched.
		if ((orientation < 0) || (orientation > 1)) {
			throw new IllegalArgumentException("Invalid orientation");
		}
		// the native widget starts out vertical
		if (orientation != 1) {
			_setOrientation(_bridge, orientation);
		}
		this.orientation = orientation;

		// The cached copies start equal to the model built below, so processChangeEvent pushes to
		// the widget only values that later differ.
		this.minimum = minimum;
		this.maximum = maximum;
		this.value = value;

		enableEvents(1048576L);

		// Argument order is value, extent, minimum, maximum. Unlike JQProgressBar, the initial
		// value comes from the caller.
		this.model = new DefaultBoundedRangeModel(value, 0, minimum, maximum);
		_setModel(_bridge, model.getMinimum(), model.getMaximum(), model.getValue());
		// The listener is attached after the cache is seeded.
		this.model.addChangeListener(changeListener);
	}
	/**
	 * Create a vertical scrollbar with initial values.
	 * 
	 * @param min
	 * 			minimum value
	 * @param max
	 * 			maximum value
	 * @param val
	 * 			initial value
	 * 
	 * @see	#ModelListener
	 * @see #JQScrollBar(BoundedRangeModel)
	 * @see	#_setOrientation
	 * @see	#_setModel
	 */
	public JQScrollBar(int min, int max, int val) {
		this(DEFAULT_ORIENTATION, min, max, val);
	}
	/**
	 * Create a vertical scrollbar with the value in the middle of the range.
	 * 
	 * @param min
	 * 			minimum value
	 * @param max
	 * 			maximum value
	 * 
	 * @see	#ModelListener
	 * @see #JQScrollBar(BoundedRangeModel)
	 * @see	#_setOrientation
	 * @see	#_setModel
	 */
	public JQScrollBar(int min, int max) {
		// The midpoint uses integer division truncating toward zero: (0, 100) gives 50, (1, 4)
		// gives 2, and (-3, 0) gives -1.
		this(DEFAULT_ORIENTATION, min, max, (min + max) / 2);
	}
	/**
	 * Create a scrollbar with a specified orientation, 
	 * and default with default and initial values.
	 * 
	 * @param orientation
	 * 			<code>0</code> (horizontal) or <code>1</code> (vertical)
	 * 
	 * @see	#ModelListener
	 * @see #JQScrollBar(BoundedRangeModel)
	 * @see	#_setOrientation
	 * @see	#_setModel
	 */
	public JQScrollBar(int orientation) {
		this(orientation, DEFAULT_MINIMUM, DEFAULT_MAXIMUM, DEFAULT_VALUE);
	}
	/**
	 * Create a vertical scrollbar with default and initial values.
	 * 
	 * @see #JQScrollBar(int,int)
	 */
	public JQScrollBar() {
		this(DEFAULT_ORIENTATION, DEFAULT_MINIMUM, DEFAULT_MAXIMUM, DEFAULT_VALUE);
	}
	/**
	 * Create a scrollbar that uses the specified model for its
	 * data model.
	 * 
	 * @param newModel
	 * 			<code>BoundedRangeModel</code>
	 * 
	 * @see #JQScrollBar(int, int)
	 * @see #setModel
	 */
	public JQScrollBar(BoundedRangeModel newModel) {
		super();
		enableEvents(1048576L);

		// The native widget starts out vertical, so no _setOrientation call is made here.
		orientation = DEFAULT_ORIENTATION;

		if (newModel == null) {
			// A null model falls back to the shared empty model without a listener or native
			// update. The cache takes the defaults 0, 100 and 0.
			model = DefaultBoundedRangeModel.EmptyModel.INSTANCE;

			minimum = DEFAULT_MINIMUM;
			maximum = DEFAULT_MAXIMUM;
			value = 0;
		} else {
			model = newModel;

			minimum = newModel.getMinimum();
			maximum = newModel.getMaximum();
			value = newModel.getValue();
			// Widget and cache both start from the supplied model, and the listener is attached
			// only afterwards.
			_setModel(_bridge, newModel.getMinimum(), newModel.getMaximum(), newModel.getValue());
			newModel.addChangeListener(changeListener);
		}
	}

	static {
		// Runs once per class load, before any scroll bar is created.
		_initialize();
	}

	/**
	 * @native Сreates and initializes native widget for scrollbar.
	 * @return pointer to the native widget.
	 */
	native long _create();

	/**
	 * @native Initializes the native side of this class.
	 */
	private static native void _initialize();
	
	/**
	 * @native Sets the block increment for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newBlockIncrement
	 * 			the block increment for the scrollbar
	 */
	native void _setBlockIncrement(long bridge, int newBlockIncrement);

	/**
	 * @native Sets the maximum value for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newMaximum
	 * 			the maximum value for the scrollbar
	 */
	native void _setMaximum(long bridge, int newMaximum);

	/**
	 * @native Sets the minimum value for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newMinimum
	 * 			the minimum value for the scrollbar
	 */
	native void _setMinimum(long bridge, int newMinimum);

	/**
	 * @native Sets the model for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newMinimum
	 * 			minimum value
	 * @param newMaximum
	 * 			maximum value
	 * @param newValue
	 * 			data value
	 */
	native void _setModel(long bridge, int newMinimum, int newMaximum, int newValue);
	
	/**
	 * @native Sets the orientation for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newOrientation
	 * 			the orientation for the scrollbar
	 */
	native void _setOrientation(long bridge, int newOrientation);

	/**
	 * @native Sets the unit increment for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newUnitIncrement
	 * 			the unit increment for the scrollbar
	 */
	native void _setUnitIncrement(long bridge, int newUnitIncrement);
	
	/**
	 * @native Sets the data value for the scrollbar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newValue
	 * 			data value for the scrollbar
	 */
	native void _setValue(long bridge, int newValue);
	/**
	 * Invoked when the native widget's value changes; stores the
	 * new value in the model.
	 * 
	 * @param myValue
	 * 			the value recently set as the value of the scrollbar
	 */
	void _valueChanged(int myValue) {
		// The native widget already shows this value, so the flag makes processChangeEvent skip
		// pushing it back, while listeners are still notified. The flag is cleared right after, so
		// program calls to setValue reach the widget again.
		blockModelEvents = true;
		value = myValue;
		model.setValue(myValue);
		blockModelEvents = false;
	}
	/**
	 * Change state of the model's <code>valueIsAdjusting</code>
	 * property to <code>myAdjusting</code> received from the native widget.
	 * 
	 * @param myAdjusting
	 * 			whether or not the user is dragging the thumb
	 * 
	 * @see	BoundedRangeModel#setValueIsAdjusting
	 */
	void _valueIsAdjusting(boolean myAdjusting) {
		// Same guard as _valueChanged: an adjusting state reported by the widget updates the model
		// without a native call in response.
		blockModelEvents = true;
		model.setValueIsAdjusting(myAdjusting);
		blockModelEvents = false;
	}
	/**
	 * Add a {@link ChangeListener} to the view.
	 * 
	 * @param l
	 * 			event listener
	 * 
	 * @see #removeChangeListener(ChangeListener)
	 */
	public void addChangeListener(ChangeListener l) {
		// Add, remove, count and fetch must all use this same cached key, or listeners added under
		// one key are invisible under another.
		listenerList.add((changeListenerClass == null) ?
				(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) 
				: changeListenerClass, l);
	}
	/**
	 * Return a class whose name is a specified string.
	 * 
	 * @param name
	 * 		string name
	 * @return class for the associated string name
	 * 
	 * @throws NoClassDefFoundError
	 * 		if no such name exists
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error keeps throws clauses off every listener
			// method.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Invoked when the component is destroyed.
	 * 
	 * @see JQComponent#componentDestroyed
	 * @see JQTreeNode#childDestroyed()
	 */
	void componentDestroyed() {
		super.componentDestroyed();

		// Stops a model that outlives this scroll bar, such as the shared empty model or a
		// caller's model, from calling back into a destroyed component.
		model.removeChangeListener(changeListener);
	}
	/**
	 * Notify the associated listeners that a state change has occurred.
	 * 
	 * @see	#changeEvent
	 * @see	EventListenerList
	 */
	protected void fireStateChanged() {
		// Counting first lets the no-listener case skip fetching the array and creating an event.
		int listenerCount = listenerList.getListenerCount((changeListenerClass == null) ?
				(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) 
				: changeListenerClass);

		if (listenerCount > 0) {
			ChangeListener[] listeners = (ChangeListener[]) listenerList.getListenersArray((changeListenerClass == null) ?
					(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) 
					: changeListenerClass);
			// One event, created on first need, is reused for every notification.
			ChangeEvent changeEvent = this.changeEvent;

			if (changeEvent == null) {
				changeEvent = new ChangeEvent(this);
				this.changeEvent = changeEvent;
			}
			// Listeners are called from the end of the array to the start.
			for (int i = listenerCount; --i >= 0;) {
				listeners[i].stateChanged(changeEvent);
			}
		}
	}
	/**
	 * Return the amount by which <code>JQScrollBar</code> value is 
	 * incremented or decremented when scrollbar block is clicked upon.
	 * 
	 * @return block increment
	 * 
	 * @see	#setBlockIncrement
	 */
	public int getBlockIncrement() {
		return blockIncrement;
	}
	/**
	 * Return an array of all the <code>ChangeListener</code>s added
	 * to this <code>JQScrollBar</code> by
	 * <code>addChangeListener</code>.
	 * 
	 * @return all of the <code>ChangeListener</code>s added, or an empty
	 *		array if no listeners have been added
	 * 
	 * @see #addChangeListener(ChangeListener)
	 */
	public ChangeListener[] getChangeListeners() {
		int listenerCount = listenerList.getListenerCount((changeListenerClass == null) ?
				(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) 
				: changeListenerClass);
		// With no listeners the result is an empty array, never null.
		ChangeListener[] listeners = new ChangeListener[listenerCount];

		if (listenerCount > 0) {
			// The caller gets its own array, so changing it does not affect the registrations.
			System.arraycopy(listenerList.getListenersArray((changeListenerClass == null) ?
							(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) 
							: changeListenerClass),
							0, listeners, 0, listenerCount);
		}
		return listeners;
	}
	/**
	 * Return the maximum value of this <code>JQScrollBar</code>.
	 * 
	 * @return maximum value
	 * 
	 * @see	#setMaximum
	 */
	public int getMaximum() {
		return model.getMaximum();
	}
	/**
	 * Return the minimum value of this <code>JQScrollBar</code>.
	 * 
	 * @return minimum value
	 * 
	 * @see	#setMinimum
	 */
	public int getMinimum() {
		return model.getMinimum();
	}
	/**
	 * Return the {@link BoundedRangeModel} used by this scroll bar.
	 * 
	 * @return	<code>BoundedRangeModel</code>
	 * 
	 * @see	#setModel
	 */
	public BoundedRangeModel getModel() {
		return model;
	}
	/**
	 * Return the orientation of this <code>JQScrollBar</code>. The
	 * value will be <code>0</code> (horizontal) or <code>1</code> (vertical).
	 * 
	 * @return orientation
	 * 
	 * @see	#setOrientation
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Return the amount by which <code>JQScrollBar</code> value is 
	 * incremented or decremented when arrow button is clicked upon.
	 * 
	 * @return unit increment
	 * 
	 * @see	#setUnitIncrement
	 */
	public int getUnitIncrement() {
		return unitIncrement;
	}

	/**
	 * Return the value of this <code>JQScrollBar</code>.
	 * Value is related to the understructure data model.
	 *
	 * For more <code>BoundedRangeModel</code> information see
	 * {@link BoundedRangeModel} specification.
	 *
	 * @return value
	 * 
	 * @see	#setValue
	 */
	public int getValue() {
		return model.getValue();
	}
	/**
	 * Return <code>true</code> if the scroll bar's value is in the
	 * middle of a group of adjustments.
	 *
	 * @return the value of the model's <code>valueIsAdjusting</code> property
	 * 
	 * @see JQScrollBar.ModelListener
	 * @see BoundedRangeModel#getValueIsAdjusting()
	 */
	public boolean getValueIsAdjusting() {
		return model.getValueIsAdjusting();
	}

	/**
	 * Return a string representing the state of the scroll bar.
	 * 
	 * @return a string representing the state of the scroll bar
	 * 
	 * @see JQComponent#paramString
	 */
	protected String paramString() {
		StringBuffer buf = new StringBuffer(80);

		buf.append(super.paramString());
		buf.append(",orientation=");
		if (orientation == 0) {
			buf.append("HORIZONTAL");
		} else {
			buf.append("VERTICAL");
		}
		buf.append(",unitIncrement=");
		buf.append(unitIncrement);
		buf.append(",blockIncrement=");
		buf.append(blockIncrement);
		return buf.toString();
	}
	/**
	 * Process a {@link ChangeEvent} from the {@link BoundedRangeModel}.
	 * 
	 * @see #ModelListener
	 */
	void processChangeEvent() {
		BoundedRangeModel model = this.model;

		// Skipped while a value from the native widget is being stored. Bounds and value are not
		// compared or pushed, and the cached copies stay as they are. Listeners are notified
		// either way.
		if (!blockModelEvents) {
			int min = model.getMinimum();

			// Each part reaches the widget only when it differs from the cached copy, in the order
			// minimum, maximum, then value.
			if (minimum != min) {
				_setMinimum(_bridge, min);
				minimum = min;
			}

			int max = model.getMaximum();

			if (maximum != max) {
				_setMaximum(_bridge, max);
				maximum = max;
			}

			int val = model.getValue();

			if (value != val) {
				_setValue(_bridge, val);
				value = val;
			}
		}
		fireStateChanged();
	}
	/**
	 * Remove a <code>ChangeListener</code> from the scroll bar.
	 * 
	 * @param l
	 * 			the listener  to remove
	 * 
	 * @see #addChangeListener(ChangeListener)
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove((changeListenerClass == null) ? 
				(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))  
				: changeListenerClass, l);
	}
	/**
	 * Set the amount by which scroll bar value is 
	 * incremented or decremented when track is clicked upon.
	 * 
	 * @param blockIncrement
	 * 			the block increment to set to
	 * 
	 * @see	#getBlockIncrement
	 */
	public void setBlockIncrement(int blockIncrement) {
		int oldValue = this.blockIncrement;

		// No range check is made and the model is not involved. An unchanged increment makes no
		// native call and fires no event.
		if (oldValue != blockIncrement) {
			disposedCheck();
			_setBlockIncrement(_bridge, blockIncrement);
			this.blockIncrement = blockIncrement;

			firePropertyChange("blockIncrement", oldValue, blockIncrement);
		}
	}
	/**
	 * Set the scroll bar's maximum value
	 * <code>JQScrollBar</code>'s <code>BoundedRangeModel</code> data model.
	 * If the <code>n</code> parameter is smaller than the current minimum
	 * (which cann't be done at the same time), then the maximum is set
	 * equal to the mimimum.
	 * 
	 * @param n
	 * 			the value to set the maximum to
	 * 
	 * @see	#getMaximum
	 * @see	#setMinimum
	 */
	public void setMaximum(int n) {
		// The widget follows through ModelListener once the model reports the change.
		model.setMaximum(n);
	}
	/**
	 * Set the scroll bar's minimum value
	 * <code>JQScrollBar</code>'s <code>BoundedRangeModel</code> data model.
	 * If <code>n</code> is larger than the current maximum,
	 * then the minimum is set equal to the maximum.
	 * 
	 * @param n
	 * 			the value to set the minimum to
	 * 
	 * @see	#getMinimum
	 * @see	#setMaximum
	 */
	public void setMinimum(int n) {
		model.setMinimum(n);
	}
	/**
	 * Set the data model used by the <code>JQScrollBar</code>.
	 * A model <code>m</code> is a <code>BoundedRangeModel</code>
	 * satisfying the equation:
	 * 
	 * <pre><code>minimum &le; value &le; value+extent &le; maximum</code></pre>
	 * 
	 * A <code>null</code> model is replaced by an empty model.
	 * 
	 * @param newModel
	 * 			<code>BoundedRangeModel</code> to use
	 * 
	 * @see	#getModel
	 * @see	#setMaximum
	 * @see	#setMinimum
	 * @see	#setValue
	 */
	public void setModel(BoundedRangeModel newModel) {
		BoundedRangeModel oldModel = model;

		// Identity comparison: setting the same model again does nothing.
		if (oldModel != newModel) {
			if (newModel == null) {
				// A null request while already holding the empty model is a no-op, so no property
				// event is fired.
				if (oldModel == DefaultBoundedRangeModel.EmptyModel.INSTANCE) {
					return;
				}
				newModel = DefaultBoundedRangeModel.EmptyModel.INSTANCE;
			}
			disposedCheck();

			if (oldModel != null) {
				oldModel.removeChangeListener(changeListener);
			}

			// The widget gets all three values in one call before the cache is reseeded from the
			// new model. The listener is attached and the event fired only afterwards.
			_setModel(_bridge, newModel.getMinimum(), newModel.getMaximum(), newModel.getValue());
			model = newModel;
			minimum = newModel.getMinimum();
			maximum = newModel.getMaximum();
			value = newModel.getValue();
			newModel.addChangeListener(changeListener);
			firePropertyChange("model", oldModel, newModel);
		}
	}
	/**
	 * Set the scroll bar's orientation to
	 * <code>0</code> (horizontal) or <code>1</code> (vertical).
	 * 
	 * @param newOrientation
	 * 			new <code>JQScrollBar</code> orientation
	 * 
	 * @see	#getOrientation
	 * 
	 * @exception IllegalArgumentException
	 *				if <code>newOrientation</code> is other than
	 *				<code>0</code> or <code>1</code>
	 */
	public void setOrientation(int newOrientation) {
		// Validated even when the value equals the current orientation.
		if ((newOrientation < 0) || (newOrientation > 1))
			throw new IllegalArgumentException("Invalid orientation");

		int oldOrientation = orientation;

		if (oldOrientation != newOrientation) {
			disposedCheck();
			_setOrientation(_bridge, newOrientation);
			orientation = newOrientation;
			firePropertyChange("orientation", oldOrientation, newOrientation);
		}
	}
	/**
	 * Set the amount by which scroll bar value is 
	 * incremented or decremented when arrow button is clicked upon.
	 * 
	 * @param unitIncrement
	 * 			the unit increment to set to
	 * 
	 * @see	#getUnitIncrement
	 */
	public void setUnitIncrement(int unitIncrement) {
		int oldValue = this.unitIncrement;

		// An unchanged increment makes no native call and fires no event.
		if (oldValue != unitIncrement) {
			disposedCheck();
			_setUnitIncrement(_bridge, unitIncrement);
			this.unitIncrement = unitIncrement;
			firePropertyChange("unitIncrement", oldValue, unitIncrement);
		}
	}
	/**
	 * Update the value of the scroll bar's
	 * <code>BoundedRangeModel</code> data model.
	 * 
	 * @param n
	 * 			the value to set the scroll bar to
	 * 
	 * @see	#getValue
	 * @see JQScrollBar.ModelListener
	 */
	public void setValue(int n) {
		// Not guarded by blockModelEvents, so a value set from code is pushed to the widget
		// through processChangeEvent.
		model.setValue(n);
	}
	/**
	 * Change the <code>valueIsAdjusting</code> property: sets model's
	 * <code>valueIsAdjusting</code> property to <code>b</code>.
	 * 
	 * @param b
	 * 			new value of the <code>valueIsAdjusting</code> property
	 * 
	 * @see #getValueIsAdjusting
	 * @see BoundedRangeModel#setValueIsAdjusting
	 * @see DefaultBoundedRangeModel#setValueIsAdjusting
	 * @see JQScrollBar.ModelListener
	 */
	public void setValueIsAdjusting(boolean b) {
		// Not guarded either. processChangeEvent sends no adjusting state to the widget, only
		// bounds and value, and listeners are notified.
		model.setValueIsAdjusting(b);
	}
	/**
	 * A ChangeListener that watches for ChangeEvents
	 * from the model and forwards them to processChangeEvent method.
	 * 
	 * @see #processChangeEvent
	 */
	static class ModelListener implements ChangeListener {
		final JQScrollBar scrollBar;

		public ModelListener(JQScrollBar scrollBar) {
			this.scrollBar = scrollBar;
		}

		public void stateChanged(ChangeEvent e) {
			// Every model event is forwarded, whatever its source; blockModelEvents decides what
			// reaches the widget.
			scrollBar.processChangeEvent();
		}
	}
}
