package yu.ac.bg.etf.javaqx.qswing.events;

/**
 * <b>QSwing</b> specialized Action event, this is analogous to
 * <b>java.awt.event.ActionEvent</b>.
 * 
 */
public class ActionEvent extends QSwingEvent {
	/**
	 * The event id of an Action performed.
	 */
	public static final int ACTION_PERFORMED = 1001;
	/**
	 * The Alt modifier.
	 */
	public static final long ALT_MASK = 8;
	/**
	 * The Ctrl modifier.
	 */
	public static final long CTRL_MASK = 2;
	/**
	 * The Meta modifier.
	 */
	public static final long META_MASK = 4;
	/**
	 * The Shift modifier.
	 */
	public static final long SHIFT_MASK = 1;
	/**
	 * The Action command.
	 */
	private String actionCommand;
	/**
	 * The modifier key code.
	 */
	private int modifiers;

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 5639398982850235615L;

	/**
	 * The time this event occurred.
	 */
	private long when;

	/**
	 * Constructor.
	 * 
	 * @param source
	 * @param id
	 * @param actionCmd
	 * @param when
	 * @param modifiers
	 */
	public ActionEvent(Object source, int id, String actionCmd, long when, int modifiers) {
		// The when value and the modifiers are stored as given, without any check or masking.
		super(source, id);
		this.actionCommand = actionCmd;
		this.when = when;
		this.modifiers = modifiers;
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 * @param id
	 * @param actionCmd
	 * @param modifiers
	 */
	public ActionEvent(Object source, int id, String actionCmd, int modifiers) {
		// The shorter constructors pass 0 for when, so getWhen returns 0 unless a time was given
		// explicitly.
		this(source, id, actionCmd, 0, modifiers);
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 * @param id
	 * @param actionCmd
	 */
	public ActionEvent(Object source, int id, String actionCmd) {
		this(source, id, actionCmd, 0, 0);
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 * @param id
	 * @param modifiers
	 */
	public ActionEvent(Object source, int id, int modifiers) {
		// With no command string given, getActionCommand returns null and paramString prints
		// "cmd=null".
		this(source, id, null, 0, modifiers);
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 * @param modifiers
	 */
	public ActionEvent(Object source, int modifiers) {
		// This constructor and the next use ACTION_PERFORMED as the id.
		this(source, ACTION_PERFORMED, modifiers);
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 */
	public ActionEvent(Object source) {
		this(source, ACTION_PERFORMED, 0);
	}

	/**
	 * Returns the command string associated with this action.
	 * 
	 * @return
	 */
	public String getActionCommand() {
		return actionCommand;
	}

	/**
	 * Returns the modifier keys held down during this action event.
	 * 
	 * @return
	 */
	public int getModifiers() {
		return modifiers;
	}

	/**
	 * Returns the time this event occurred.
	 * 
	 * @return
	 */
	public long getWhen() {
		return when;
	}

	/**
	 * Returns a parameter string identifying this action event.
	 * 
	 * @return
	 */
	public String paramString() {
		String typeStr;
		switch (id) {
		case ACTION_PERFORMED:
			typeStr = "ACTION_PERFORMED,cmd=";
			break;
		default:
			typeStr = "unknown type,cmd=";
		}
		// The modifiers are decoded with the InputEvent masks; the Alt, Ctrl, Meta and Shift bits
		// match this class's masks, for example 10 gives "Alt+Ctrl".
		return typeStr + getActionCommand() + ",when=" + getWhen() + ",modifiers=" + InputEvent.getModifiersText(getModifiers());
	}
}
