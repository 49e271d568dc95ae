/*
 * Tracks a button's enabled, pressed and selected flags and notifies registered listeners when one
 * of them changes. A new model starts enabled, and while it is disabled, calls to change pressed
 * or selected are ignored. Each setter fires only on an actual change, and every notification
 * shares one ChangeEvent that is created the first time one is needed. EmptyModel is a single
 * shared model that reports false for every flag and ignores all calls.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;

public class DefaultButtonModel implements ButtonModel {
    /**
     * Starts null and is filled by fireStateChanged on the first notification, then reused after
     * that.
     */
    protected ChangeEvent changeEvent;
    /**
     * Class object used as the key under which change listeners are stored. It is resolved by
     * classForName on first use.
     */
    static Class changeListenerClass;
    private boolean enabled;
    protected final EventListenerList listenerList;
    private boolean pressed;
    private boolean selected;

    public static class EmptyModel implements ButtonModel {
        public static final EmptyModel INSTANCE;

        public void addChangeListener(ChangeListener l) {
        }

        public boolean isEnabled() {
            return false;
        }

        public boolean isPressed() {
            return false;
        }

        public boolean isSelected() {
            return false;
        }

        public void removeChangeListener(ChangeListener l) {
        }

        public void setEnabled(boolean b) {
        }

        public void setPressed(boolean pressed) {
        }

        public void setSelected(boolean selected) {
        }

        static {
            INSTANCE = new EmptyModel();
        }
    }

    /**
     * Only enabled is set to true; pressed and selected keep their default value, false.
     */
    public DefaultButtonModel() {
        this.enabled = true;
        this.listenerList = new EventListenerList();
    }

    public void addChangeListener(ChangeListener l) {
        this.listenerList.add(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass, l);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
     * throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Listeners are notified from the last array entry to the first. Nothing is allocated when no
     * listeners are registered.
     */
    protected void fireStateChanged() {
        int listenerCount = this.listenerList.getListenerCount(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass);
        if (listenerCount > 0) {
            ChangeListener[] listeners = (ChangeListener[]) this.listenerList.getListenersArray(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass);
            ChangeEvent ce = this.changeEvent;
            if (ce == null) {
                ce = new ChangeEvent(this);
                this.changeEvent = ce;
            }
            int i = listenerCount;
            while (true) {
                i--;
                if (i < 0) {
                    return;
                }
                listeners[i].stateChanged(ce);
            }
        }
    }

    /**
     * Returns a fresh array sized to the listener count. It is empty when no listeners are
     * registered.
     */
    public ChangeListener[] getChangeListeners() {
        int listenerCount = this.listenerList.getListenerCount(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass);
        ChangeListener[] la = new ChangeListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(this.listenerList.getListenersArray(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass), 0, la, 0, listenerCount);
        }
        return la;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void removeChangeListener(ChangeListener l) {
        this.listenerList.remove(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass, l);
    }

    /**
     * Disabling leaves pressed and selected as they are. They stay frozen until the model is
     * enabled again.
     */
    public void setEnabled(boolean b) {
        if (this.enabled != b) {
            this.enabled = b;
            fireStateChanged();
        }
    }

    /**
     * While the model is disabled, the call is ignored silently and no event fires.
     */
    public void setPressed(boolean pressed) {
        if (this.enabled && this.pressed != pressed) {
            this.pressed = pressed;
            fireStateChanged();
        }
    }

    /**
     * Same rule as setPressed: no change and no event while the model is disabled.
     */
    public void setSelected(boolean selected) {
        if (this.enabled && this.selected != selected) {
            this.selected = selected;
            fireStateChanged();
        }
    }
}
