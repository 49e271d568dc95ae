/*
 * Push button that adds auto-default and default-capable flags, each sent to the native widget
 * through _bridge. A class-wide switch, read and written under CLASS_LOCK, makes buttons built
 * after it is set start with auto-default on. While auto-default is on, the default-capable state
 * is read from the native side instead of the stored field.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQButtonProperties;

public class JQButton extends JQAbstractButton implements JQButtonProperties {
    /**
     * Java copies of the native flags; defaultCapable is consulted only while autoDefault is
     * false.
     */
    private boolean autoDefault, defaultCapable;
    /**
     * Class-wide default read only by the main constructor, so changing it leaves existing buttons
     * untouched.
     */
    private static boolean useAutoDefaultButtons;
    private static final Object CLASS_LOCK = new Object();

    native long _create();

    native boolean _isDefault(long bridge);

    public boolean isAutoDefault() {
        return autoDefault;
    }

    public boolean isDefaultCapable() {
        if (autoDefault) {
            disposedCheck();
            return _isDefault(_bridge);
        } else {
            return defaultCapable;
        }
    }

    public static boolean isUsingAutoDefaultButtons() {
        synchronized (CLASS_LOCK) {
            return useAutoDefaultButtons;
        }
    }

    /**
     * Every constructor ends in JQButton(String, Icon), so the class-wide auto-default switch is
     * applied once per button.
     */
    public JQButton() {
        this(null, null);
    }

    public JQButton(Action a) {
        // The button is built empty, then filled from the action.
        this(null, null);
        setAction(a);
    }

    public JQButton(Icon icon) {
        this(null, icon);
    }

    public JQButton(String text) {
        this(text, null);
    }

    public JQButton(String text, Icon icon) {
        super(text, icon);
        synchronized (CLASS_LOCK) {
            if (useAutoDefaultButtons) {
                autoDefault = true;
                _setAutoDefault(_bridge, true);
            }
        }
    }

    native void _setAutoDefault(long bridge, boolean autoDefault);

    public void setAutoDefault(boolean autoDefault) {
        boolean old = this.autoDefault;
        if (old != autoDefault) {
            disposedCheck();
            _setAutoDefault(_bridge, autoDefault);
            this.autoDefault = autoDefault;
            firePropertyChange("autoDefault", old, autoDefault);
        }
    }

    native void _setDefaultCapable(long bridge, boolean defaultCapable);

    public void setDefaultCapable(boolean defaultCapable) {
        disposedCheck();
        // The old value comes from the native side while autoDefault is on, so the event reports
        // what the widget showed before.
        boolean old = autoDefault ? _isDefault(_bridge) : this.defaultCapable;
        if (old != defaultCapable) {
            _setDefaultCapable(_bridge, defaultCapable);
            this.defaultCapable = defaultCapable;
            firePropertyChange("defaultCapable", old, defaultCapable);
        }
    }

    public static void setUseAutoDefaultButtons(boolean useAutoDefaultButtons) {
        synchronized (CLASS_LOCK) {
            JQButton.useAutoDefaultButtons = useAutoDefaultButtons;
        }
    }
}
