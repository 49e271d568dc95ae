package yu.ac.bg.etf.javaqx.qswing;

import java.util.Locale;

/**
 * The direction in which a component lays out its content. The three instances are the only
 * ones, so they compare by identity. value is what the native side receives and equals Qt's
 * Qt::LayoutDirection: LeftToRight 0, RightToLeft 1, LayoutDirectionAuto 2 (unset).
 */
public final class ComponentOrientation {

    public static final ComponentOrientation LEFT_TO_RIGHT = new ComponentOrientation(0);

    public static final ComponentOrientation RIGHT_TO_LEFT = new ComponentOrientation(1);

    /**
     * No orientation of its own; it lays out left to right.
     */
    public static final ComponentOrientation UNKNOWN = new ComponentOrientation(2);

    /**
     * Package-private so qswing classes can pass it to the native side.
     */
    final int value;

    private ComponentOrientation(int value) {
        this.value = value;
    }

    /**
     * Returns RIGHT_TO_LEFT for Arabic, Persian, Hebrew (both "he" and the old code "iw") and
     * Urdu, LEFT_TO_RIGHT for every other language.
     */
    public static ComponentOrientation getOrientation(Locale locale) {
        // A null locale throws NullPointerException here; an empty language gives LEFT_TO_RIGHT.
        String language = locale.getLanguage();
        if ("ar".equals(language) || "fa".equals(language) || "he".equals(language)
                || "iw".equals(language) || "ur".equals(language)) {
            return RIGHT_TO_LEFT;
        }
        return LEFT_TO_RIGHT;
    }

    /**
     * True for LEFT_TO_RIGHT and UNKNOWN.
     */
    public boolean isLeftToRight() {
        // Identity is enough because the constructor is private. UNKNOWN counts as left to right.
        return this != RIGHT_TO_LEFT;
    }
}
