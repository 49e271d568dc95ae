package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQProgressBarProperties;

/**
 * <p> A component that displays an integer value within a bounded interval,
 * usual to show the length of an operation, measuring how far
 * along an operation is.
 * </p>
 * 
 * @see JQComponent
 * @see QSwingConstants
 * @see JQProgressBarProperties
 */
public class JQProgressBar extends JQComponent implements QSwingConstants, JQProgressBarProperties {
	/**
	 * The maximum bound value of this progress bar.
	 */
	static final int DEFAULT_MAXIMUM = 100;
	/**
	 * The minimum bound value of this progress bar.
	 */
	static final int DEFAULT_MINIMUM = 0;
	/**
	 * The default orientation of this progress bar (horizontal).
	 */
	static final int DEFAULT_ORIENTATION = 0;
	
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
	 * Let the bar be indeterminate to represent progress
	 * of indeterminate length.
	 * @see	#setIndeterminate
	 * @see	#isIndeterminate
	 */
	private boolean indeterminate;
	/**
	 * The maximum value of this <code>JQProgressBar</code>.
	 * Initial value is <code>DEFAULT_MAXIMUM</code>.
	 * @see	#setMaximum
	 * @see	#getMaximum
	 * @see	#DEFAULT_MAXIMUM
	 */
	private int maximum;
	/**
	 * The minimum value of this <code>JQProgressBar</code>.
	 * Initial value is <code>DEFAULT_MINIMUM</code>.
	 * @see	#setMinimum
	 * @see	#getMinimum
	 * @see	#DEFAULT_MINIMUM
	 */
	private int minimum;
	/**
	 * The state model of this <code>JQProgressBar</code>.
	 * @see	#setModel
	 * @see	#getModel
	 */
	private BoundedRangeModel model;
	/**
	 * The current orientation of this <code>JQProgressBar</code>.
	 * Initial value is <code>DEFAULT_ORIENTATION</code>.
	 * @see	#setOrientation
	 * @see	#getOrientation
	 * @see	#DEFAULT_ORIENTATION
	 */
	private int orientation;
	/**
	 * <code>true</code> to paint the progress string
	 * to the progress bar.
	 * @see	#setStringPainted
	 * @see	#isStringPainted
	 */
	private boolean paintString;
	/**
	 * The string that used to represent the progress.
	 * @see	#setString
	 * @see	#getString
	 */
	private String progressString;
	/**
	 * The value of this <code>JQProgressBar</code>.
	 * Value is stored and compared to the value stored in the related model, for
	 * processing of the changes.
	 * @see	#setValue
	 * @see	#getValue
	 */
	private int value;
	{
		// Runs before every constructor body, so the final listener exists by the time any
		// constructor registers it with a model. One instance serves every model this bar is
		// attached to, which lets setModel and componentDestroyed remove it by identity.
		changeListener = new ModelListener(this);
	}
	/**
	 * Create a progress bar with a specified orientation, minimum and maximum value.
	 * 
	 * @param orientation
	 * 			<code>0</code> (horizontal) or <code>1</code> (vertical)
	 * @param minimum
	 * 			minimum value
	 * @param maximum
	 * 			maximum value
	 * 
	 * @see	#ModelListener
	 * @see	#JQProgressBar(BoundedRangeModel)
	 * @see	#_setOrientation
	 * @see	#_setModel
	 */
	public JQProgressBar(int orientation, int minimum, int maximum) {
		super();

		// Only 0 and 1 are accepted. The check comes before the native widget or the model is
		// touched, so a bad orientation leaves nothing half-built.
		if ((orientation < 0) || (orientation > 1)) {
			throw new IllegalArgumentException("Invalid orientation");
		}

		this.orientation = orientation;
		_setOrientation(_bridge, orientation);
		
		// Argument order is value, extent, minimum, maximum, so the bar starts at its minimum with
		// no extent. For (0, 10, 50) the model holds value 10 in the range 10..50.
		this.model = new DefaultBoundedRangeModel(minimum, 0, minimum, maximum);
		this.minimum = this.model.getMinimum();
		this.maximum = this.model.getMaximum();
		this.value = this.model.getValue();
		_setModel(_bridge, this.minimum, this.maximum, this.value);
		this.model.addChangeListener(changeListener);
	}
	/**
	 * Create a horizontal progress bar with the specified minimum and maximum.
	 * 
	 * @param min
	 * 			minimum value
	 * @param max
	 * 			maximum value
	 * 
	 * @see JQProgressBar#JQProgressBar(int, int, int)
	 */
	public JQProgressBar(int min, int max) {
		this(DEFAULT_ORIENTATION, min, max);
	}
	/**
	 * Create a progress bar with a specified orientation, and
	 * default minimum and maximum value of 0 and 100.
	 * 
	 * @param orientation
	 * 			<code>0</code> (horizontal) or <code>1</code> (vertical)
	 * 
	 * @see #JQProgressBar(int,int,int)
	 */
	public JQProgressBar(int orientation) {
		this(orientation, DEFAULT_MINIMUM, DEFAULT_MAXIMUM);
	}
	/**
	 * Create a horizontal progress bar with
	 * default minimum and maximum value of 0 and 100.
	 * 
	 * @see #JQProgressBar(int,int)
	 */
	public JQProgressBar() {
		this(DEFAULT_ORIENTATION, DEFAULT_MINIMUM, DEFAULT_MAXIMUM);
	}
	/**
	 * Create a progress bar that uses the specified model for its
	 * data model.
	 * 
	 * @param newModel
	 * 			<code>BoundedRangeModel</code>
	 * 
	 * @see #setModel
	 */
	public JQProgressBar(BoundedRangeModel newModel) {
		super();

		if (newModel == null) {
			// A null model falls back to the shared empty model. No listener is added to it and
			// the native widget is not updated, while the cached bounds take the defaults 0 and
			// 100.
			model = DefaultBoundedRangeModel.EmptyModel.INSTANCE;

			minimum = DEFAULT_MINIMUM;
			maximum = DEFAULT_MAXIMUM;
			value = 0;
		} else {
			model = newModel;

			minimum = newModel.getMinimum();
			maximum = newModel.getMaximum();
			value = newModel.getValue();
			// The native widget and the cached minimum, maximum and value all start from the
			// model, so processChangeEvent later pushes only what actually differs.
			_setModel(_bridge, newModel.getMinimum(), newModel.getMaximum(), newModel.getValue());
			// The listener is attached last, after the cache is seeded, so a model event is always
			// compared against complete state.
			newModel.addChangeListener(changeListener);
		}
	}

	/**
	 * @native Сreates and initializes native widget for progress bar.
	 * @return pointer to the native widget.
	 */
	native long _create();

	/**
	 * @native Sets the maximum value for the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newMaximum
	 * 			the maximum value for the progress bar
	 */
	native void _setMaximum(long bridge, int newMaximum);

	/**
	 * @native Sets the minimum value for the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newMinimum
	 * 			the minimum value for the progress bar
	 */
	native void _setMinimum(long bridge, int newMinimum);

	/**
	 * @native Sets the model for the progress bar.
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
	 * @native Sets the orientation for the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newOrientation
	 * 			the orientation for the progress bar
	 */
	native void _setOrientation(long bridge, int newOrientation);
	
	/**
	 * @native Sets the danymic text string on the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newProgressString
	 * 			the dynamic text string for the progress bar
	 */
	native void _setProgressString(long bridge, String newProgressString);
	
	/**
	 * @native Sets whether the progress string is painted on the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newPaintString
	 * 			<code>true</code> to paint the progress string
	 */
	native void _setStringPainted(long bridge, boolean newPaintString);
	
	/**
	 * @native Sets the data value for the progress bar.
	 * 
	 * @param bridge
	 * 			native widget pointer
	 * @param newValue
	 * 			data value for the progress bar
	 */
	native void _setValue(long bridge, int newValue);
	
	/**
	 * Add a {@link ChangeListener} to the view.
	 * 
	 * @param l
	 * 			event listener
	 * 
	 * @see #removeChangeListener(ChangeListener)
	 */
	public void addChangeListener(ChangeListener l) {
		// The listener class is resolved on first use and kept in a static field. Add, remove,
		// count and fetch must all use this same key, or listeners added under one key are
		// invisible under another.
		listenerList.add((changeListenerClass == null) ? (changeListenerClass
								= classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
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
			// The checked ClassNotFoundException becomes an Error, so none of the listener methods
			// needs a throws clause.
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

		// Detaching matters when the model outlives the bar, such as the shared empty model or one
		// passed in by the caller. Without it, that model's events would keep reaching a destroyed
		// component.
		model.removeChangeListener(changeListener);
	}
	/**
	 * Notify the associated listeners that a state change has occurred.
	 * 
	 * @see	#changeEvent
	 * @see	EventListenerList
	 */
	protected void fireStateChanged() {
		// Counting first lets the no-listener case return without fetching the array or creating
		// an event.
		int listenerCount = listenerList
				.getListenerCount((changeListenerClass == null) ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
								: changeListenerClass);

		if (listenerCount > 0) {
			ChangeListener[] listeners = (ChangeListener[]) listenerList
					.getListenersArray((changeListenerClass == null) ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
									: changeListenerClass);
			// One event object is created lazily and reused for every notification, always with
			// this bar as source. Listeners must not keep it expecting later events to differ.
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
	 * Return an array of all the <code>ChangeListener</code>s added
	 * to this <code>JQProgressBar</code> by
	 * <code>addChangeListener</code>.
	 * 
	 * @return all of the <code>ChangeListener</code>s added, or an empty
	 *		array if no listeners have been added
	 * 
	 * @see #addChangeListener(ChangeListener)
	 */
	public ChangeListener[] getChangeListeners() {
		int listenerCount = listenerList
				.getListenerCount((changeListenerClass == null) ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
								: changeListenerClass);
		// With no listeners the result is an empty array, never null.
		ChangeListener[] listeners = new ChangeListener[listenerCount];

		if (listenerCount > 0) {
			// Copying into a fresh ChangeListener[] gives the caller an array it can change
			// without affecting the registrations.
			System.arraycopy(listenerList.getListenersArray((changeListenerClass == null) ? 
											(changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
											: changeListenerClass), 0, listeners, 0, listenerCount);
		}
		return listeners;
	}
	/**
	 * Return the maximum value of this <code>JQProgressBar</code>.
	 * 
	 * @return maximum value
	 * 
	 * @see	#setMaximum
	 */
	public int getMaximum() {
		return model.getMaximum();
	}
	/**
	 * Return the minimum value of this <code>JQProgressBar</code>.
	 * 
	 * @return minimum value
	 * 
	 * @see	#setMinimum
	 */
	public int getMinimum() {
		return model.getMinimum();
	}
	/**
	 * Return the {@link BoundedRangeModel} used by this progress bar.
	 * 
	 * @return	<code>BoundedRangeModel</code>
	 * 
	 * @see	#setModel
	 */
	public BoundedRangeModel getModel() {
		return model;
	}

	/**
	 * Return the orientation of this <code>JQProgressBar</code>. The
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
	 * Return the percentage as a decimal of the current value
	 * between the minimum and maximum.
	 * 
	 * @return percentage as a decimal
	 */
	public double getPercentComplete() {
		int lower = getMinimum();
		// Example: minimum 20, maximum 120, value 45 gives 25 / 100 = 0.25.
		int span = getMaximum() - lower;

		// An empty range counts as complete. Without this, the double division would yield NaN or
		// Infinity rather than throwing.
		if (span == 0) {
			return 1.0d;
		}
		return (double) (getValue() - lower) / span;
	}
	/**
	 * Return the current value of the progress string.
	 * 
	 * @return a {@link String} value
	 * 
	 * @see #setString
	 * @see #setStringPainted
	 * @see #isStringPainted
	 */
	public String getString() {
		return progressString;
	}

	/**
	 * Returns the progress bar's current value (its position).
	 * <code>jQProgressBar</code>'s <code>BoundedRangeModel</code> data moel.
	 * 
	 * @return the current value of the progress bar.
	 * 
	 * @see	#getMinimum
	 * @see	#getMaximum
	 */
	public int getValue() {
		return model.getValue();
	}

	/**
	 * Return the value of the <code>indeterminate</code> property.
	 * 
	 * @return the value of the <code>indeterminate</code> property
	 * 
	 * @see	#setIndeterminate
	 */
	public boolean isIndeterminate() {
		return indeterminate;
	}
	/**
	 * Return true if a progress string should be drawn on the progress bar.
	 * @return true if a progress string should be drawn on the progress bar
	 * 
	 * @see	#setString
	 * @see	#getString
	 * @see #setStringPainted
	 */
	public boolean isStringPainted() {
		return paintString;
	}
	/**
	 * Return a string representing the state of the progress bar.
	 * 
	 * @return a string representing the state of the progress bar
	 * 
	 * @see JQComponent#paramString
	 */
	protected String paramString() {
		StringBuffer buf = new StringBuffer(80);

		buf.append(super.paramString());
		buf.append(",orientation=");
		// Only 0 and 1 can be stored, so any non-zero value is vertical.
		if (orientation == 0) {
			buf.append("HORIZONTAL");
		} else {
			buf.append("VERTICAL");
		}
		buf.append(",progressString=");
		buf.append(progressString);
		buf.append(",paintString=");
		buf.append(paintString);
		buf.append(",indeterminate=");
		buf.append(indeterminate);
		return buf.toString();
	}
	/**
	 * Process a {@link ChangeEvent} from the {@link BoundedRangeModel}.
	 * 
	 * @see #ModelListener
	 */
	void processChangeEvent() {
		BoundedRangeModel model = this.model;

		// While indeterminate, the native widget keeps its empty range. Model changes are neither
		// pushed nor cached, and this bar's own change listeners are not notified.
		// setIndeterminate(false) resends the whole model.
		if (isIndeterminate()) {
			return;
		}

		int min = model.getMinimum();

		// Each part goes to the widget only when it differs from the cached copy, and the copy is
		// updated after the native call. Minimum is sent before maximum, which is sent before
		// value.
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
		// Listeners are notified for every model event, even when no cached field changed.
		fireStateChanged();
	}
	/**
	 * Remove a <code>ChangeListener</code> from the progress bar.
	 * 
	 * @param l
	 * 			the listener  to remove
	 * 
	 * @see #addChangeListener(ChangeListener)
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove((changeListenerClass == null) ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
								: changeListenerClass, l);
	}
	/**
	 * Set the <code>indeterminate</code> property of the progress bar,
	 * which determines whether the progress bar is in determinate
	 * or indeterminate mode.
	 * An indeterminate progress bar continuously displays animation
	 * instead of steadily computing and displaying progress.
	 * An indeterminate progress bar is better suited when the amount
	 * of work to do is unknown or not measurable.
	 * 
	 * @param indeterminate
	 * 			true if the progress bar should change to indeterminate mode;
	 * 			false if it should revert to normal
	 * 
	 * @see	#_setModel
	 * @see	#isIndeterminate
	 */
	public void setIndeterminate(boolean indeterminate) {
		boolean wasIndeterminate = this.indeterminate;

		// Setting the current mode again does nothing: no native call and no property event.
		if (wasIndeterminate != indeterminate) {
			disposedCheck();

			if (indeterminate) {
				// Only the native widget gets the empty 0..0 range. The model and the cached
				// fields keep their values.
				_setModel(_bridge, 0, 0, 0);
			} else {
				BoundedRangeModel model = this.model;

				// Leaving indeterminate mode sends the model's current state, which covers any
				// changes ignored while indeterminate.
				_setModel(_bridge, model.getMinimum(), model.getMaximum(), model.getValue());
				minimum = model.getMinimum();
				maximum = model.getMaximum();
				value = model.getValue();
			}
			// The flag is stored only after the native call, and the property event is fired last.
			this.indeterminate = indeterminate;
			firePropertyChange("indeterminate", wasIndeterminate, indeterminate);
		}
	}
	/**
	 * Set the progress bar's maximum value
	 * <code>JQProgressBar</code>'s <code>BoundedRangeModel</code> data model.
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
		// The widget is not updated here. It follows through ModelListener and processChangeEvent
		// once the model reports the change.
		model.setMaximum(n);
	}
	/**
	 * Set the progress bar's minimum value
	 * <code>JQProgressBar</code>'s <code>BoundedRangeModel</code> data model.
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
	 * Set the data model used by the <code>JQProgressBar</code>.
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
	 * @see	#_setModel
	 */
	public void setModel(BoundedRangeModel newModel) {
		BoundedRangeModel oldModel = model;

		// Identity comparison: setting the same model again does nothing.
		if (oldModel != newModel) {
			if (newModel == null) {
				// A null request while already holding the empty model is a no-op, so no property
				// event is fired for it.
				if (oldModel == DefaultBoundedRangeModel.EmptyModel.INSTANCE) {
					return;
				}
				newModel = DefaultBoundedRangeModel.EmptyModel.INSTANCE;
			}
			// Runs before any listener or native state is changed.
			disposedCheck();

			if (oldModel != null) {
				oldModel.removeChangeListener(changeListener);
			}

			// The native widget gets all three values in one call. The cached copies are then
			// seeded from the new model, so later events compare against it rather than the old
			// one.
			_setModel(_bridge, newModel.getMinimum(), newModel.getMaximum(), newModel.getValue());
			model = newModel;
			minimum = newModel.getMinimum();
			maximum = newModel.getMaximum();
			value = newModel.getValue();
			// Attached only after the cache is seeded. The property event carries the old model,
			// which may be the shared empty model.
			newModel.addChangeListener(changeListener);
			firePropertyChange("model", oldModel, newModel);
		}
	}
	/**
	 * Set the progress bar's orientation to
	 * <code>0</code> (horizontal) or <code>1</code> (vertical).
	 * 
	 * @param newOrientation
	 * 			new <code>JQProgressBar</code> orientation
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
	 * Set the value of the progress string.
	 * 
	 * @param newProgressString
	 * 			the value to display on the progress
	 * 
	 * @see #setStringPainted
	 * @see #getString
	 * @see #isStringPainted
	 */
	public void setString(String newProgressString) {
		// Null-safe comparison: null to null, or an equal string, returns early without a native
		// call or property event.
		String oldProgressString = progressString;
		if (oldProgressString == null) {
			if (newProgressString == null) {
				return;
			}
		} else if (oldProgressString.equals(newProgressString)) {
			return;
		}
		disposedCheck();
		// The text goes to the widget as given, while updateLocalization later sends its localized
		// form. progressString therefore always keeps the unlocalized text.
		_setProgressString(_bridge, newProgressString);
		progressString = newProgressString;
		firePropertyChange("string", oldProgressString, newProgressString);
	}
	/**
	 * Determine whether the progress bar string should be
	 * drawn on the progress bar.
	 * 
	 * @param newPaintString
	 * 			<code>true</code> if progress string
	 *			should be drawn on the progress bar
	 * 
	 * @see	#setString
	 * @see	#getString
	 * @see #isStringPainted
	 */
	public void setStringPainted(boolean newPaintString) {
		boolean oldPaintString = paintString;
		// An unchanged flag makes no native call and fires no event.
		if (oldPaintString != newPaintString) {
			disposedCheck();
			_setStringPainted(_bridge, newPaintString);
			paintString = newPaintString;
			firePropertyChange("stringPainted", oldPaintString, newPaintString);
		}
	}
	/**
	 * Update the value of the progress bar's
	 * <code>JQProgressBar</code>'s <code>BoundedRangeModel</code>
	 * data model.
	 * 
	 * @param n
	 * 			the value to set the progress bar to
	 * 
	 * @see	#getValue
	 * @see	#addChangeListener
	 * @see JQProgressBar.ModelListener
	 */
	public void setValue(int n) {
		// Like setMaximum, the widget and the cached value follow only through the model's change
		// event.
		model.setValue(n);
	}
	/**
	 * A ChangeListener that watches for ChangeEvents
	 * from the model and forwards them to processChangeEvent method.
	 * 
	 * @see #processChangeEvent
	 */
	static class ModelListener implements ChangeListener {
		final JQProgressBar progressBar;

		public ModelListener(JQProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		public void stateChanged(ChangeEvent e) {
			// The event itself is ignored; the bar rereads the whole model each time.
			progressBar.processChangeEvent();
		}
	}
	/**
	 * Makes necessary substitutions.
	 * If progress bar's dynamic string is not <code>null</code> it will
	 * substitute current text with localized.
	 * 
	 * @see JQComponent#updateLocalization
	 * @see #localizeString(String)
	 */
	public void updateLocalization() {
		super.updateLocalization();

		// A null string leaves the widget untouched. Localization always starts from the stored
		// text, so repeated calls never localize an already localized string.
		if (progressString != null) {
			_setProgressString(_bridge, localizeString(progressString));
		}
	}
}
