/*
 * Describes mouse cursor kinds, each identified by an integer type from 0 to 19 with a fixed
 * display name, or by type 20 with a caller-supplied name for custom cursors. Predefined kinds are
 * built on first request and cached per type, so repeated lookups return one shared instance.
 * Equality and hashing follow the type for predefined cursors and the name for custom ones.
 */
package yu.ac.bg.etf.javaqx.qswing;

public class Cursor {

    public static final int BLANK_CURSOR = 19;
    public static final int CROSSHAIR_CURSOR = 1;
    /**
     * Indexed by type, so the order must match the constants: index 4 is the southwest resize
     * name, matching SW_RESIZE_CURSOR = 4, and index 19 is the blank cursor.
     */
    private static final String[] CURSOR_NAMES;
    public static final int CUSTOM_CURSOR = 20;
    public static final int DEFAULT_CURSOR = 0;
    public static final int E_RESIZE_CURSOR = 11;
    public static final int FORBIDDEN_CURSOR = 15;
    public static final int HAND_CURSOR = 12;
    public static final int H_SPLIT_CURSOR = 18;
    public static final int MOVE_CURSOR = 13;
    public static final int NE_RESIZE_CURSOR = 7;
    public static final int NW_RESIZE_CURSOR = 6;
    public static final int N_RESIZE_CURSOR = 8;
    /**
     * One cache slot per predefined type (0 to 19). Slots start null and are filled on first
     * request.
     */
    private static final Cursor[] PREDEFINED_CURSORS;
    public static final int SE_RESIZE_CURSOR = 5;
    public static final int SW_RESIZE_CURSOR = 4;
    public static final int S_RESIZE_CURSOR = 9;
    public static final int TEXT_CURSOR = 2;
    public static final int UP_ARROW_CURSOR = 14;
    public static final int V_SPLIT_CURSOR = 17;
    public static final int WAIT_CURSOR = 3;
    public static final int WHATS_THIS_CURSOR = 16;
    public static final int W_RESIZE_CURSOR = 10;
    final String name;
    final int type;

    static {
        CURSOR_NAMES = new String[]{"Default Cursor", "Crosshair Cursor", "Text Cursor", "Wait Cursor", "Southwest Resize Cursor", "Southeast Resize Cursor", "Northwest Resize Cursor", "Northeast Resize Cursor", "North Resize Cursor", "South Resize Cursor", "West Resize Cursor", "East Resize Cursor", "Hand Cursor", "Move Cursor", "Up Arrow Cursor", "Forbidden Cursor", "Whats This Cursor", "Vertical Split Cursor", "Horizontal Split Cursor", "Blank Cursor"};
        PREDEFINED_CURSORS = new Cursor[20];
    }

    /**
     * Custom cursors always get CUSTOM_CURSOR as their type, so their name is the only thing that
     * tells them apart.
     */
    Cursor(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Null cursor name");
        }
        this.type = CUSTOM_CURSOR;
        this.name = name;
    }

    /**
     * The upper bound BLANK_CURSOR keeps type 20 out, so this constructor can only make predefined
     * kinds; for example, type 3 takes the name at index 3, "Wait Cursor".
     */
    public Cursor(int type) {
        if (type < 0 || type > BLANK_CURSOR) {
            throw new IllegalArgumentException("Invalid cursor type");
        }
        this.type = type;
        this.name = CURSOR_NAMES[type];
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Cursor that = (Cursor) obj;
        // Predefined cursors compare by type alone. A custom cursor (type 20) can never match a
        // predefined one (types 0 to 19).
        if (this.type != CUSTOM_CURSOR) {
            if (this.type != that.type) {
                z = false;
            }
            return z;
        } else if (that.type != CUSTOM_CURSOR || !this.name.equals(that.name)) {
            z = false;
        }
        return z;
    }

    public static Cursor getDefaultCursor() {
        return getPredefinedCursor(0);
    }

    public String getName() {
        return this.name;
    }

    public static Cursor getPredefinedCursor(int type) {
        if (type < 0 || type > BLANK_CURSOR) {
            throw new IllegalArgumentException("Invalid cursor type");
        }
        Cursor cursor;
        // The lock on the cache array means that two threads asking for the same empty slot at
        // once still create only one instance.
        synchronized (PREDEFINED_CURSORS) {
            if (PREDEFINED_CURSORS[type] == null) {
                PREDEFINED_CURSORS[type] = new Cursor(type);
            }
            cursor = PREDEFINED_CURSORS[type];
        }
        return cursor;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Kept in step with equals: custom cursors hash by name, and predefined ones use their type
     * number directly.
     */
    public int hashCode() {
        if (this.type == CUSTOM_CURSOR) {
            return this.name.hashCode();
        }
        return this.type;
    }

    public String toString() {
        return new StringBuffer().append(getClass()).append("[type=").append(this.type).append(",name=").append(this.name).append("]").toString();
    }
}
