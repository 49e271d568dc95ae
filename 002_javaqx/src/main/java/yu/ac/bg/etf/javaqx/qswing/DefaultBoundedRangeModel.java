/*
 * Holds a bounded range made of value, extent, minimum and maximum, plus an adjusting flag,
 * keeping minimum <= value, extent >= 0 and value + extent <= maximum. Each single-property setter
 * first clamps its argument against the current fields and then passes all five values to
 * setRangeProperties. That method normalises them, stores them together, and fires one shared
 * ChangeEvent only when something actually changed. EmptyModel is a single shared model that
 * reports zeros, never notifies, and ignores every change.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;

public class DefaultBoundedRangeModel implements BoundedRangeModel {
    private boolean adjusting;
    protected final ChangeEvent changeEvent;
    /**
     * Class object used as the key under which change listeners are stored. It is resolved by
     * classForName on first use, and every access repeats the same null check.
     */
    static Class changeListenerClass;
    private int extent;
    protected final EventListenerList listenerList;
    private int maximum;
    private int minimum;
    private int value;

    public static class EmptyModel implements BoundedRangeModel {
        public static final EmptyModel INSTANCE;

        public void addChangeListener(ChangeListener l) {
        }

        public int getExtent() {
            return 0;
        }

        public int getMaximum() {
            return 0;
        }

        public int getMinimum() {
            return 0;
        }

        public int getValue() {
            return 0;
        }

        public boolean getValueIsAdjusting() {
            return false;
        }

        public void removeChangeListener(ChangeListener l) {
        }

        public void setExtent(int newExtent) {
        }

        public void setMaximum(int newMaximum) {
        }

        public void setMinimum(int newMinimum) {
        }

        public void setRangeProperties(int newValue, int newExtent, int newMinimum, int newMaximum, boolean adjusting) {
        }

        public void setValue(int newValue) {
        }

        public void setValueIsAdjusting(boolean b) {
        }

        static {
            INSTANCE = new EmptyModel();
        }
    }

    /**
     * Checking min <= value and value + extent <= max also implies min <= max. For example, (50,
     * 10, 0, 100) is accepted, but (95, 10, 0, 100) throws because 95 + 10 exceeds 100.
     */
    public DefaultBoundedRangeModel(int value, int extent, int min, int max) {
        if (min <= value && extent >= 0 && value + extent <= max) {
            this.value = value;
            this.extent = extent;
            this.minimum = min;
            this.maximum = max;
            this.listenerList = new EventListenerList();
            this.changeEvent = new ChangeEvent(this);
            return;
        }
        throw new IllegalArgumentException("Invalid properties");
    }

    /**
     * Gives value 0, extent 0, minimum 0 and maximum 100, with adjusting false.
     */
    public DefaultBoundedRangeModel() {
        this.maximum = 100;
        this.listenerList = new EventListenerList();
        this.changeEvent = new ChangeEvent(this);
    }

    public void addChangeListener(ChangeListener listener) {
        this.listenerList.add(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass, listener);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the listener methods
     * need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Listeners are called from the last array entry to the first. All of them receive the same
     * ChangeEvent instance, created once in the constructor.
     */
    protected void fireStateChanged() {
        int listenerCount = this.listenerList.getListenerCount(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass);
        if (listenerCount > 0) {
            ChangeListener[] listeners = (ChangeListener[]) this.listenerList.getListenersArray(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass);
            ChangeEvent changeEvent = this.changeEvent;
            int i = listenerCount;
            while (true) {
                i--;
                if (i < 0) {
                    return;
                }
                listeners[i].stateChanged(changeEvent);
            }
        }
    }

    /**
     * Always returns a new array of exactly the listener count. It is empty when no listeners are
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

    public int getExtent() {
        return this.extent;
    }

    public int getMaximum() {
        return this.maximum;
    }

    public int getMinimum() {
        return this.minimum;
    }

    public int getValue() {
        return this.value;
    }

    public boolean getValueIsAdjusting() {
        return this.adjusting;
    }

    public void removeChangeListener(ChangeListener listener) {
        this.listenerList.remove(changeListenerClass == null ? (changeListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener")) : changeListenerClass, listener);
    }

    /**
     * Clamps the extent into [0, maximum - value]. For example, with value 90 and maximum 100,
     * setExtent(30) stores 10.
     */
    public void setExtent(int newExtent) {
        if (newExtent < 0) {
            newExtent = 0;
        }
        if (this.value + newExtent > this.maximum) {
            newExtent = this.maximum - this.value;
        }
        setRangeProperties(this.value, newExtent, this.minimum, this.maximum, this.adjusting);
    }

    /**
     * Lowers the minimum if needed, shrinks the extent to fit the new span, and then pulls the
     * value down. For example, with min 0, extent 10, value 80 and max 100, setMaximum(50) keeps
     * extent 10 and moves the value to 40.
     */
    public void setMaximum(int newMaximum) {
        int min = this.minimum;
        int ext = this.extent;
        int val = this.value;
        if (newMaximum < min) {
            min = newMaximum;
        }
        int newExtent = newMaximum - min;
        if (newExtent < ext) {
            ext = newExtent;
        }
        if (val + ext > newMaximum) {
            val = newMaximum - ext;
        }
        setRangeProperties(val, ext, min, newMaximum, this.adjusting);
    }

    /**
     * Raises the maximum and the value when they fall below the new minimum. Any extent that then
     * overflows is trimmed by setRangeProperties.
     */
    public void setMinimum(int newMinimum) {
        int max = this.maximum;
        int val = this.value;
        if (newMinimum > max) {
            max = newMinimum;
        }
        if (newMinimum > val) {
            val = newMinimum;
        }
        setRangeProperties(val, this.extent, newMinimum, max, this.adjusting);
    }

    /**
     * Unlike setValue, this widens the bounds to include the value instead of moving the value.
     * For example, (120, 10, 0, 100) raises the maximum to 120, cuts the extent from 10 to 0, and
     * keeps the value at 120.
     */
    public void setRangeProperties(int newValue, int newExtent, int newMinimum, int newMaximum, boolean adjusting) {
        int newMin = newMinimum;
        if (newMin > newMaximum) {
            newMin = newMaximum;
        }
        int newMax = newMaximum;
        if (newValue > newMax) {
            newMax = newValue;
        }
        int newMin2 = newMin;
        if (newValue < newMin) {
            newMin2 = newValue;
        }
        int newExt = newExtent;
        if (newValue + newExtent > newMax) {
            newExt = newMax - newValue;
        }
        if (newExt < 0) {
            newExt = 0;
        }
        // The event fires only on a real change, so calls that resolve to the current state, such
        // as repeating setValue with the same value, stay silent. A change to the adjusting flag
        // alone does fire.
        if (newValue != this.value || newExt != this.extent || newMin2 != this.minimum || newMax != this.maximum || adjusting != this.adjusting) {
            this.value = newValue;
            this.extent = newExt;
            this.minimum = newMin2;
            this.maximum = newMax;
            this.adjusting = adjusting;
            fireStateChanged();
        }
    }

    /**
     * Clamps into [minimum, maximum - extent]. For example, with minimum 0, maximum 100 and extent
     * 10, setValue(95) stores 90 and setValue(-5) stores 0.
     */
    public void setValue(int newValue) {
        int newVal = newValue;
        if (this.minimum > newVal) {
            newVal = this.minimum;
        }
        if (newVal + this.extent > this.maximum) {
            newVal = this.maximum - this.extent;
        }
        setRangeProperties(newVal, this.extent, this.minimum, this.maximum, this.adjusting);
    }

    public void setValueIsAdjusting(boolean b) {
        setRangeProperties(this.value, this.extent, this.minimum, this.maximum, b);
    }

    public String toString() {
        return new StringBuffer().append(getClass().getName()).append("[").append("value").append("=").append(this.value).append(", ").append("extent").append("=").append(this.extent).append(", ").append("min").append("=").append(this.minimum).append(", ").append("max").append("=").append(this.maximum).append(", ").append("adj").append("=").append(this.adjusting).append("]").toString();
    }
}
