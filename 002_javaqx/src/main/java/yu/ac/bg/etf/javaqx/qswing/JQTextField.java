/*
 * A single-line native text field whose text lives on the native side: getText and setText go
 * straight through the bridge, and only the constructor writes the Java text field. Adding the
 * first ActionListener enables event mask 128 and removing the last disables it again.
 * _returnPressed turns a Return key into an ActionEvent whose command is the set action command
 * or, when none is set, the current text. Horizontal alignment accepts only five fixed values.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTextFieldProperties;

public class JQTextField extends JQComponent implements QSwingConstants, JQTextFieldProperties{
    /**
     * Null means "use the current text as the command" in getActionCommand.
     */
    String actionCommand;
    static Class classActionListener;
    int horizontalAlignment;
    /**
     * Assigned only by the constructor; getText and setText never read or update it.
     */
    String text;

    private static native void _initialize();

    native void _setHorizontalAlignment(long bridge, int horizontalAlignment);

    native void _setText(long bridge, String text);

    native long _create();

    native String _getText(long bridge);

    static {
        _initialize();
    }

    /**
     * A null text leaves the native widget with whatever text it starts with.
     */
    public JQTextField(String text) {
        if (text != null) {
            this.text = text;
            _setText(this._bridge, text);
        }
    }

    public JQTextField() {
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void addActionListener(ActionListener actionListener) {
        if (actionListener != null) {
            // Enabling the mask on every add is harmless; removeActionListener disables it once
            // the count drops to zero.
            enableEvents(128L);
            this.listenerList.add(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")), actionListener);
        }
    }

    protected final int checkHorizontalKey(int key, String message) {
        // Only 0, 2, 4, 10 and 11 pass; any other value, such as 3, throws
        // IllegalArgumentException carrying the given message.
        if (key != 2 && key != 0 && key != 4 && key != 10 && key != 11) {
            throw new IllegalArgumentException(message);
        }
        return key;
    }

    /**
     * Calls listeners from the last array slot down to index 0, passing the same event object to
     * each.
     */
    protected void fireActionPerformed(ActionEvent actionEvent) throws CloneNotSupportedException {
        int listenerCount = this.listenerList.getListenerCount(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")));
        if (listenerCount > 0) {
            ActionListener[] listenersArray = (ActionListener[]) this.listenerList.getListenersArray(classActionListener != null ? classActionListener : (classActionListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].actionPerformed(actionEvent);
            }
        }
    }

    /**
     * Example: with no command set and the field showing "abc", the result is "abc"; after
     * setActionCommand("go") it is "go".
     */
    public String getActionCommand() {
        String actionCommand = this.actionCommand;
        return actionCommand == null ? getText() : actionCommand;
    }

    /**
     * Returns a fresh array, empty when no ActionListener is registered.
     */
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

    public void setActionCommand(String actionCommand) {
        String oldActionCommand = this.actionCommand;
        if (oldActionCommand != null) {
            // Null-safe comparison: an unchanged value, or null replaced by null, returns without
            // firing; setting null after a value fires and restores the text fallback.
            if (oldActionCommand.equals(actionCommand)) {
                return;
            }
        } else if (actionCommand == null) {
            return;
        }
        this.actionCommand = actionCommand;
        firePropertyChange("actionCommand", oldActionCommand, actionCommand);
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextFieldProperties
    public void setHorizontalAlignment(int horizontalAlignment) {
        int oldHorizontalAlignment = this.horizontalAlignment;
        // An unchanged value returns before validation and the native call; validation runs before
        // the field is stored, so a rejected value leaves state untouched.
        if (oldHorizontalAlignment != horizontalAlignment) {
            disposedCheck();
            checkHorizontalKey(horizontalAlignment, "Invlid horizontal alignment");
            this.horizontalAlignment = horizontalAlignment;
            _setHorizontalAlignment(this._bridge, horizontalAlignment);
            firePropertyChange("horizontalAlignment", oldHorizontalAlignment, horizontalAlignment);
        }
    }

    /**
     * Only the native text changes; the Java text field keeps its constructor value.
     */
    public void setText(String text) {
        disposedCheck();
        _setText(this._bridge, text);
    }

    /**
     * Called from the native peer when Return is pressed; modifiers are passed on as the event
     * modifiers.
     */
    void _returnPressed(int modifiers) throws CloneNotSupportedException {
        fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(), System.currentTimeMillis(), modifiers));
    }
}
