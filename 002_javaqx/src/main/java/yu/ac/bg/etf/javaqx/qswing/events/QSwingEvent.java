package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * The root event class for QSwing events. It carries an event ID and a
 * consumed flag, and defines the masks used to select the kinds of events a
 * component wants.
 */
public class QSwingEvent extends EventObject
{
	private static final long serialVersionUID = 4086376757255785071L;

	/*
	 * Event masks.
	 */

	/**
	 * The mask used to indicate that a source component wants action events
	 */
	public static final long										ACTION_EVENT_MASK				= 128L;

	/**
	 * The mask used to indicate that a component wants component-related
	 * events.
	 */
	public static final long										COMPONENT_EVENT_MASK			= 1L;

	/**
	 * The mask used to indicate that a source component wants context menu
	 * events
	 */
	public final static long										CONTEXT_MENU_EVENT_MASK			= 1 << 20;

	/**
	 * The mask used to indicate that a source component wants custom context
	 * menu events
	 */
	public final static long										CUSTOM_CONTEXT_MENU_EVENT_MASK	= 1 << 21;

	/**
	 * The mask used to indicate that a source component wants focus-related
	 * events.
	 */
	public static final long										FOCUS_EVENT_MASK				= 4L;

	/**
	 * The mask used to indicate that a source component wants key input
	 * events.
	 */
	public static final long										KEY_EVENT_MASK					= 8L;

	/**
	 * The mask used to indicate that a source component wants location tool
	 * tip events. Shares its value with PAINT_VIEW_EVENT_MASK.
	 */
	public final static long										LOCATION_TOOL_TIP_MASK			= 1 << 22;

	/**
	 * The mask used to indicate that a source component wants mouse events.
	 */
	public static final long										MOUSE_EVENT_MASK				= 16L;

	/**
	 * The mask used to indicate that a source component wants mouse movement
	 * events.
	 */
	public static final long										MOUSE_MOTION_EVENT_MASK			= 32L;

	/**
	 * The mask used to indicate that a source component wants mouse wheel
	 * events.
	 */
	public final static long										MOUSE_WHEEL_EVENT_MASK			= 1 << 17;

	/**
	 * The mask used to indicate that a source component wants paint events.
	 */
	public static final long										PAINT_EVENT_MASK				= 1 << 13;

	/**
	 * The mask used to indicate that a source component wants paint view
	 * events
	 */
	public final static long										PAINT_VIEW_EVENT_MASK			= 1 << 22;

	/**
	 * The mask used to indicate that a source component wants window events.
	 */
	public static final long										WINDOW_EVENT_MASK				= 64L;

	/**
	 * The flag indicating whether the event is consumed.
	 */
	protected boolean												consumed;

	/**
	 * The event ID.
	 */
	protected int													id;

	/**
	 * Constructs a {@code QSwingEvent} object with the specified source
	 * object and type.
	 * 
	 * @param source
	 *            the object where the event originated
	 * @param id
	 *            the event type
	 */
	public QSwingEvent(Object source, int id)
	{
		super(source);
		this.id = id;
	}

	/**
	 * Constructs a {@code QSwingEvent} object with zero ID.
	 * 
	 * @param source
	 *            the object where the event originated
	 */
	public QSwingEvent(Object source)
	{
		super(source);
	}

	/**
	 * Marks this event as consumed.
	 */
	protected void consume()
	{
		// Only subclasses and this package can consume an event or test the flag.
		consumed = true;
	}

	/**
	 * Returns the event type.
	 * 
	 * @return the event type.
	 */
	public int getID()
	{
		return id;
	}

	/**
	 * Returns a boolean indicating whether this event is consumed.
	 * <p>
	 * 
	 * @return a boolean indicating whether this event is consumed.
	 */
	protected boolean isConsumed()
	{
		return consumed;
	}

	/**
	 * Returns a parameter string identifying this event. This method is useful
	 * for event-logging and for debugging.
	 * 
	 * @return A string identifying the event and its attributes
	 */
	public String paramString()
	{
		// Subclasses override this to fill the bracketed part of toString.
		return "";
	}

	/**
	 * Returns a representation of this event's values as a String.
	 * <p>
	 * 
	 * @return a String representation of this {@code QSwingEvent}.
	 */
	public String toString()
	{

		String displayName = null;

		// A component's name is preferred; other sources, or components without a name, fall back
		// to their toString.
		if (source instanceof JQComponent)
		{
			displayName = ((JQComponent) source).getName();
		}
		if (displayName == null && source != null)
		{
			displayName = source.toString();
		}
		return (getClass().getName() + "[" + paramString() + "]" + " on " + displayName);
	}
}
