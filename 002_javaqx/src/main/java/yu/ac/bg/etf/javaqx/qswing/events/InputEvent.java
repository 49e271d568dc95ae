package yu.ac.bg.etf.javaqx.qswing.events;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Input event. Adds getModifiers() key and button modifiers.
 * 
 */
public class InputEvent extends ComponentEvent {
    /**
     * The Alt modifier.
     */
    public static final int ALT_MASK = 8;
    /**
     * The first mouse button.
     */
    public static final int BUTTON1_MASK = 0x10;
    /**
     * The second mouse button.
     */
    public static final int BUTTON2_MASK = 0x20;
    /**
     * The third mouse button.
     */
    public static final int BUTTON3_MASK = 0x40;
    /**
     * The Ctrl modifier.
     */
    public static final int CTRL_MASK = 2;
    /**
     * The Meta modifier.
     */
    public static final int META_MASK = 4;
    /**
     * The Shift modifier.
     */
    public static final int SHIFT_MASK = 1;
    /**
     * Serial version.
     */
    private static final long serialVersionUID = 675478433546059330L;

    /**
     * The key modifiers.
     */
    final int modifiers;

    /**
     * The time this event occurred.
     */
    final long when;

    /**
     * Creates the event with when set to 0.
     */
    protected InputEvent(JQComponent src, int type, int modifiers) {
        this(src, type, 0, modifiers);
    }

    protected InputEvent(JQComponent src, int type, long when, int modifiers) {
        super(src, type);
        this.when = when;
        this.modifiers = modifiers;
    }

    /**
     * Consume this event.
     */
    public void consume() {
        // Sets the consumed field inherited from the superclass.
        this.consumed = true;
    }

    /**
     * Returns the modifier keys held down during this event.
     * 
     * @return
     */
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Returns a String describing the modifier keys and modifier mouse buttons that
     * were down during the event, such as "Shift", or "Ctrl+Shift".
     * 
     * @param modifiers
     *            The modifiers.
     * @return The extracted texts of the modifiers.
     */
    public static String getModifiersText(int modifiers) {
        // The names are added in a fixed order, Alt, Meta, Ctrl, Shift, then buttons, so 0x13
        // gives "Ctrl+Shift+Button1".
        StringBuffer buf = new StringBuffer(50);
        if ((modifiers & ALT_MASK) != 0) {
            buf.append("Alt+");
        }
        if ((modifiers & META_MASK) != 0) {
            buf.append("Meta+");
        }
        if ((modifiers & CTRL_MASK) != 0) {
            buf.append("Ctrl+");
        }
        if ((modifiers & SHIFT_MASK) != 0) {
            buf.append("Shift+");
        }
        if ((modifiers & BUTTON1_MASK) != 0) {
            buf.append("Button1+");
        }
        if ((modifiers & BUTTON2_MASK) != 0) {
            buf.append("Button2+");
        }
        if ((modifiers & BUTTON3_MASK) != 0) {
            buf.append("Button3+");
        }
        // Removes the trailing '+'; for modifiers 0 the buffer stays empty and "" is returned.
        if (buf.length() > 0) {
            buf.setLength(buf.length() - 1); // remove trailing '+'
        }
        return buf.toString();
    }

    /**
     * Returns the time when this event occurred.
     * 
     * @return the timestamp of when this event occurred.
     */
    public long getWhen() {
        return when;
    }

    /**
     * Tests whether or not the Alt modifier is down on this event.
     * 
     * @return
     */
    public boolean isAltDown() {
        return (modifiers & ALT_MASK) != 0;
    }

    /**
     * Returns <code>true</code> if this event has been consumed else
     * <code>false</code>.
     * 
     * @return
     */
    public boolean isConsumed() {
        return consumed;
    }

    /**
     * Tests whether or not the Control modifier is down on this event.
     * 
     * @return
     */
    public boolean isControlDown() {
        return (modifiers & CTRL_MASK) != 0;
    }

    /**
     * Tests whether or not the Meta modifier is down on this event.
     * 
     * @return
     */
    public boolean isMetaDown() {
        return (modifiers & META_MASK) != 0;
    }

    /**
     * Tests whether or not the Shift modifier is down on this event.
     * 
     * @return
     */
    public boolean isShiftDown() {
        return (modifiers & SHIFT_MASK) != 0;
    }

}
