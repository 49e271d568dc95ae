package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTextFieldProperties;

/**
 * Single-line text field whose text lives in the native peer; the text field set in the
 * constructor is not kept in sync later.
 */
public class JQTextField extends JQComponent implements QSwingConstants, JQTextFieldProperties{
    String actionCommand;
    static Class classActionListener;
    int horizontalAlignment;
    String text;

    private static native void _initialize();

    native void _setHorizontalAlignment(long j, int i);

    native void _setText(long j, String str);

    native long _create();

    native String _getText(long j);

    static {
        _initialize();
    }

    /**
     * A null initial text leaves the peer at its default text.
     */
    public JQTextField(String str) {
        if (str != null) {
            this.text = str;
            _setText(this._bridge, str);
        }
    }

    public JQTextField() {
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void addActionListener(ActionListener actionListener) {
        if (actionListener != null) {
            // Native action events are turned on once a listener exists and are turned off again
            // when the last listener is removed.
            enableEvents(128L);
            this.listenerList.add(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")), actionListener);
        }
    }

    /**
     * Allows only the five alignment codes 0, 2, 4, 10 and 11; any other value throws
     * IllegalArgumentException with the given message.
     */
    protected final int checkHorizontalKey(int i, String str) {
        if (i != 2 && i != 0 && i != 4 && i != 10 && i != 11) {
            throw new IllegalArgumentException(str);
        }
        return i;
    }

    protected void fireActionPerformed(ActionEvent actionEvent) throws CloneNotSupportedException {
        int listenerCount = this.listenerList.getListenerCount(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")));
        if (listenerCount > 0) {
            ActionListener[] listenersArray = (ActionListener[]) this.listenerList.getListenersArray(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")));
            for (int i2 = listenerCount - 1; i2 >= 0; i2--) {
                listenersArray[i2].actionPerformed(actionEvent);
            }
        }
    }

    public String getActionCommand() {
        String str = this.actionCommand;
        // Without an explicit command, the current text is used, so it is read from the peer at
        // call time.
        return str == null ? getText() : str;
    }

    public ActionListener[] getActionListeners() {
        int listenerCount = this.listenerList.getListenerCount(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")));
        ActionListener[] actionListenerArr = new ActionListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(this.listenerList.getListenersArray(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))), 0, actionListenerArr, 0, listenerCount);
        }
        return actionListenerArr;
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextFieldProperties
    public int getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    /**
     * The text is always fetched from the peer, not from the cached field.
     */
    public String getText() {
        disposedCheck();
        return _getText(this._bridge);
    }

    public void removeActionListener(ActionListener actionListener) {
        if (actionListener != null) {
            this.listenerList.remove(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")), actionListener);
            if (this.listenerList.getListenerCount(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))) == 0) {
                disableEvents(128L);
            }
        }
    }

    public void setActionCommand(String str) {
        String str2 = this.actionCommand;
        // Setting the same value again, or null over null, fires no change event.
        if (str2 != null) {
            if (str2.equals(str)) {
                return;
            }
        } else if (str == null) {
            return;
        }
        this.actionCommand = str;
        firePropertyChange("actionCommand", str2, str);
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextFieldProperties
    public void setHorizontalAlignment(int i2) {
        int i3 = this.horizontalAlignment;
        // Validation runs only when the value changes, so setting the current value, valid or not,
        // is a no-op.
        if (i3 != i2) {
            disposedCheck();
            int checkHorizontalKey = checkHorizontalKey(i2, "Invlid horizontal alignment");
            // The field is updated before the peer call, so if the native call fails the Java
            // value has already changed.
            this.horizontalAlignment = checkHorizontalKey;
            _setHorizontalAlignment(this._bridge, checkHorizontalKey);
            firePropertyChange("horizontalAlignment", i3, i2);
        }
    }

    public void setText(String str) {
        disposedCheck();
        _setText(this._bridge, str);
    }

    /**
     * Called from the native peer when Return is pressed; 1001 is the action event id, and i2 is
     * passed on as the event modifiers.
     */
    void _returnPressed(int i2) throws CloneNotSupportedException {
        fireActionPerformed(new ActionEvent(this, 1001, getActionCommand(), System.currentTimeMillis(), i2));
    }
}
