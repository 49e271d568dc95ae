package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeListener;
import java.util.HashMap;

import yu.ac.bg.etf.javaqx.qswing.events.PropertyChangeSupport;

/**
 * Keeps the values and the enabled and selected state of an action and reports their changes to
 * the property change listeners. Starts enabled and unselected; actionPerformed is left to
 * subclasses.
 */
public abstract class AbstractAction implements Action {
    /**
     * Events carry this action as their source.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private boolean enabled = true;
    private boolean selected;
    private final HashMap values = new HashMap();

    public AbstractAction() {
    }

    /**
     * The name is stored as given, with its '&amp;' mnemonic marker; the buttons derive the
     * mnemonic from it.
     */
    public AbstractAction(String name, String shortDescription) {
        // No listener can be registered yet, so these two puts notify nobody.
        putValue(NAME, name);
        putValue(SHORT_DESCRIPTION, shortDescription);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A null value removes the key. The change is reported under the key.
     */
    public void putValue(String key, Object value) {
        // oldValue is what the key held before, or null when it was absent.
        Object oldValue = value == null ? values.remove(key) : values.put(key, value);
        changeSupport.firePropertyChange(key, oldValue, value);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void setAcceleratorKey(KeyStroke keyStroke) {
        putValue(ACCELERATOR_KEY, keyStroke);
    }

    public void setEnabled(boolean enabled) {
        boolean oldEnabled = this.enabled;
        // The field is set before firing, so listeners that call isEnabled see the new value.
        this.enabled = enabled;
        changeSupport.firePropertyChange("enabled", oldEnabled, enabled);
    }

    public void setLongDescription(String longDescription) {
        putValue(LONG_DESCRIPTION, longDescription);
    }

    public void setSelected(boolean selected) {
        boolean oldSelected = this.selected;
        // Set before firing, as in setEnabled, so isSelected already returns the new value.
        this.selected = selected;
        changeSupport.firePropertyChange("selected", oldSelected, selected);
    }

    public void setSmallIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }
}
