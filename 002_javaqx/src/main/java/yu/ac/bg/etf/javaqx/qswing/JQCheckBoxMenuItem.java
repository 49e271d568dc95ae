/*
 * Checkable menu item whose checked state is changed through the native widget. setChecked only
 * forwards the request through _setChecked; the field, the "checked" property event and a
 * following action event change only in _checkedChanged, and only on a real change. Its own native
 * declarations and a static _initialize, run once at class load, bind it to the native item.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.properties.JQCheckBoxMenuItemProperties;

public class JQCheckBoxMenuItem extends JQMenuItem implements
        JQCheckBoxMenuItemProperties {
    private boolean checked;

    private static native void _initialize();

    native long _create();

    native void _setText(long bridge, String text);

    native void _setIcon(long bridge, QSwingIconSet iconSet);

    native void _setShortcut(long bridge, String shortcut);

    native void _setChecked(long bridge, boolean checked);

    public JQCheckBoxMenuItem() {
        super();
    }

    public JQCheckBoxMenuItem(String text) {
        super(text);
    }

    void _checkedChanged(int modifiers, boolean checked)
            throws CloneNotSupportedException {
        // Repeats of the current state are ignored; otherwise the field is updated, "checked"
        // fires, and an action event with the current command and modifiers follows.
        boolean old = this.checked;
        if (old != checked) {
            this.checked = checked;
            firePropertyChange("checked", old, checked);
            fireActionPerformed(new ActionEvent(this, 1001,
                    getActionCommand(), System.currentTimeMillis(), modifiers));
        }
    }

    public Icon getSelectedIcon() {
        return iconSet == null ? null : iconSet.getSelectedIcon();
    }

    public boolean isChecked() {
        return checked;
    }

    protected String paramString() {
        StringBuffer buffer = new StringBuffer(super.paramString());
        if (checked) {
            buffer.append(",checked");
        }
        return buffer.toString();
    }

    public void setChecked(boolean checked) {
        // Neither the field nor any event changes here; both change only in _checkedChanged.
        if (this.checked != checked) {
            disposedCheck();
            _setChecked(_bridge, checked);
        }
    }

    /**
     * Same create-on-demand and drop-when-empty handling as the other icon setters, but with a
     * null property name and without resizing the native icon.
     */
    public void setSelectedIcon(Icon selectedIcon) {
        disposedCheck();
        if (selectedIcon == null) {
            if (iconSet != null) {
                iconSet.setSelectedIcon(null, null);
                if (iconSet.isEmpty()) {
                    _setIcon(_bridge, null);
                    iconSet = null;
                }
            }
        } else {
            if (iconSet == null) {
                iconSet = new QSwingIconSet(this);
                _setIcon(_bridge, iconSet);
            }
            iconSet.setSelectedIcon(selectedIcon, null);
        }
    }

    static {
        _initialize();
    }
}
