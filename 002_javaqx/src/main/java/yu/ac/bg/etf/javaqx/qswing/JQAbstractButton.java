/*
 * Base class for buttons backed by a native widget reached through _bridge, keeping a ButtonModel,
 * text, mnemonic, action and icon set in step with that widget. Changes made from Java go into the
 * model. ModelListener forwards every model change to processChangeEvent, which sends any
 * differing enabled and pressed state to the native side and then notifies the button's own change
 * listeners. Callbacks such as _buttonPressed and _enabledChanged update the model with
 * blockModelEvents set, so the resulting model event does not echo the state back to the native
 * side. An Action, once set, supplies properties at once, keeps them updated through
 * ActionPropertyChangeListener, and receives action events.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQAbstractButtonProperties;

public abstract class JQAbstractButton extends JQComponent implements
        JQAbstractButtonProperties {
    // Button model
    ButtonModel model;
    /**
     * Explicit command for action events; while it is null, getActionCommand falls back to text.
     */
    private String actionCommand;

    /**
     * Text as last given to setText or a constructor; updateLocalization sends a localized form to
     * the native side without changing this field.
     */
    String text;
    private Action action;
    /**
     * Listener registered on the current action so its later property changes reach this button;
     * null whenever no action is set.
     */
    private PropertyChangeListener actionPropertyChangeListener;

    /**
     * Character index within text used as the mnemonic; setMnemonic inserts '&' before it when
     * sending text to the native side, and -1 sends plain text.
     */
    int mnemonic;

    /**
     * pressed mirrors the last pressed state pushed to or taken from the native side;
     * blockModelEvents is true only while a native callback updates the model, so
     * processChangeEvent skips writing back.
     */
    boolean pressed;
    boolean blockModelEvents;

    // Change event.
    ChangeEvent changeEvent;

    // Listeners.
    static Class actionListenerClass;
    /**
     * Holds the default, pressed, rollover, disabled and selected icons; created with the first
     * non-null icon and dropped, with the native icon cleared, once it reports empty again.
     */
    QSwingIconSet iconSet;
    /**
     * A single instance, so the same object can later be removed from the model in setModel and
     * componentDestroyed.
     */
    final ChangeListener changeListener;
    /**
     * actionListenerClass and changeListenerClass are loaded on first use through loadClass and
     * then cached as listenerList keys.
     */
    static Class changeListenerClass;

    static {
        // Native class setup runs once when the class is loaded, before any instance exists.
        _initialize();
    }

    private static native void _initialize();

    native long _create();

    /**
     * Every other constructor ends up here, so each button starts with a DefaultButtonModel
     * already observed by changeListener.
     */
    protected JQAbstractButton() {
        super();
        changeListener = new ModelListener(this);
        model = new DefaultButtonModel();
        model.addChangeListener(changeListener);
    }

    protected JQAbstractButton(String text) {
        this(text, null);
    }

    protected JQAbstractButton(Icon icon) {
        this(null, icon);
    }

    protected JQAbstractButton(String text, Icon icon) {
        this();
        // Text goes straight to the native side here rather than through setText, so no property
        // event fires.
        if (text != null) {
            this.text = text;
            _setText(_bridge, text);
        }

        // The icon set is registered natively before the icon is stored in it, and the native icon
        // size takes this icon's width and height.
        if (icon != null) {
            iconSet = new QSwingIconSet(this);
            _setIcon(_bridge, iconSet);
            iconSet.setIcon(icon, null);
            _setIconSize(_bridge, icon.getIconWidth(), icon.getIconHeight());
        }
    }

    /**
     * setAction fills text, icon and other properties from the action and registers it as an
     * action listener.
     */
    protected JQAbstractButton(Action action) {
        this();
        setAction(action);
    }

    /** Fires an action event when the native button is clicked. */
    void _buttonClicked(int modifiers) throws CloneNotSupportedException {
        // Every action listener receives the action command, which is the explicit command or else
        // the text, along with the current time and the given modifiers.
        fireActionPerformed(new ActionEvent(this, 1001,
                getActionCommand(), System.currentTimeMillis(), modifiers));
    }

    /**
     * Presses the model with write-back suppressed, then records and returns what the model
     * actually holds, so a model that refuses the press yields false.
     */
    boolean _buttonPressed() {
        blockModelEvents = true;
        model.setPressed(true);
        pressed = model.isPressed();
        blockModelEvents = false;
        return pressed;
    }

    /**
     * Counterpart of _buttonPressed: returns true when the model ended up not pressed.
     */
    boolean _buttonReleased() {
        blockModelEvents = true;
        model.setPressed(false);
        pressed = model.isPressed();
        blockModelEvents = false;
        return !pressed;
    }

    native void _setIcon(long bridge, QSwingIconSet iconSet);

    native void _setIconSize(long bridge, int width, int height);

    /**
     * Applies an enabled change coming from the native side: the field is set first, the model is
     * updated with blockModelEvents set so processChangeEvent does not call _setEnabled back, and
     * an "enabled" property event fires only on a real change.
     */
    void _enabledChanged(boolean enabled) {
        boolean old = this.enabled;
        if (old != enabled) {
            this.enabled = enabled;

            blockModelEvents = true;
            model.setEnabled(enabled);
            blockModelEvents = false;

            firePropertyChange("enabled", old, enabled);
        }
    }

    /**
     * Null listeners are ignored. Event mask 128L is enabled here and disabled again by
     * removeActionListener once the count of action listeners drops to zero.
     */
    public void addActionListener(ActionListener l) {
        if (l != null) {
            enableEvents(128L);
            listenerList.add(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                    : actionListenerClass, l);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy class-cache
     * expressions need no try blocks.
     */
    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    /**
     * Detaches changeListener so the model stops calling processChangeEvent on a destroyed button.
     */
    void componentDestroyed() {
        super.componentDestroyed();
        model.removeChangeListener(changeListener);
    }

    /**
     * A null action changes nothing. Otherwise text, tooltip, status tip, what's-this text, icon
     * and enabled state are set even when the action holds null for them (a null SmallIcon removes
     * the default icon); the mnemonic is set only when MnemonicKey is present. Values of the wrong
     * type throw ClassCastException.
     */
    protected void configurePropertiesFromAction(Action a) {
        if (a != null) {
            setText((String) a.getValue("Name"));

            Integer key = (Integer) a.getValue("MnemonicKey");
            if (key != null) {
                setMnemonic(key.intValue());
            }
            setToolTipText((String) a.getValue("ShortDescription"));
            setStatusTipText((String) a.getValue("LongDescription"));
            setWhatsThisText((String) a.getValue("HelpDescription"));

            Icon icon = (Icon) a.getValue("SmallIcon");
            setIcon(icon);
            setEnabled(a.isEnabled());
        }
    }

    /**
     * Protected so a subclass can return a listener that handles other action properties.
     */
    protected PropertyChangeListener createActionPropertyChangeListener() {
        return new ActionPropertyChangeListener(this);
    }

    /**
     * Listeners run from the last index down to the first; when there are none the array is not
     * fetched at all.
     */
    protected void fireActionPerformed(ActionEvent event)
            throws CloneNotSupportedException {
        int n = listenerList.getListenerCount(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                : actionListenerClass);
        if (n > 0) {
            ActionListener[] methodListeners = (ActionListener[]) listenerList.getListenersArray(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                    : actionListenerClass);
            for (int i = n; --i >= 0;)
                methodListeners[i].actionPerformed(event);
        }
    }

    /**
     * Same reverse order as fireActionPerformed; one ChangeEvent, created on first use, is reused
     * for all later notifications from this button.
     */
    protected void fireStateChanged() {
        int n = listenerList.getListenerCount(changeListenerClass == null ? (changeListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
                : changeListenerClass);
        if (n > 0) {
            ChangeListener[] methodListeners = (ChangeListener[]) listenerList.getListenersArray(changeListenerClass == null ? (changeListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ChangeListener"))
                    : changeListenerClass);
            ChangeEvent event = changeEvent == null ? (changeEvent = new ChangeEvent(this)) : changeEvent;
            for (int i = n; --i >= 0;)
                methodListeners[i].stateChanged(event);
        }
    }

    public Action getAction() {
        return action;
    }

    /**
     * Example: with text "Save" and no explicit command this returns "Save"; after
     * setActionCommand("save-doc") it returns "save-doc" whatever the text.
     */
    public String getActionCommand() {
        return actionCommand == null ? text : actionCommand;
    }

    /**
     * Returns a new array holding exactly the registered action listeners, of length zero when
     * there are none, so callers can change it without affecting listenerList.
     */
    public ActionListener[] getActionListeners() {
        ActionListener[] methodListeners;
        int n = listenerList.getListenerCount(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                : actionListenerClass);
        methodListeners = new ActionListener[n];
        if (n > 0)
            System.arraycopy(listenerList.getListenersArray(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                    : actionListenerClass), 0, methodListeners, 0, n);
        return methodListeners;
    }

    /**
     * The icon getters return null until some icon setter has created iconSet.
     */
    public Icon getDisabledIcon() {
        return iconSet == null ? null : iconSet.getDisabledIcon();
    }

    public Icon getIcon() {
        return iconSet == null ? null : iconSet.getIcon();
    }

    public int getMnemonic() {
        return mnemonic;
    }

    public ButtonModel getModel() {
        return model;
    }

    public Icon getPressedIcon() {
        return iconSet == null ? null : iconSet.getPressedIcon();
    }

    public Icon getRolloverIcon() {
        return iconSet == null ? null : iconSet.getRolloverIcon();
    }

    public String getText() {
        return text;
    }

    /**
     * Reports the state last synchronised with the native side, not a fresh model query.
     */
    public boolean isPressed() {
        return pressed;
    }

    protected String paramString() {
        StringBuffer buffer = new StringBuffer(super.paramString());
        if (text != null) {
            buffer.append(",text=");
            buffer.append(text);
        }
        return buffer.toString();
    }

    /**
     * Runs on every model change through ModelListener and once from setModel. Unless a native
     * callback is in progress, an enabled mismatch is sent with _setEnabled and a pressed mismatch
     * with _setPressed, which also updates the pressed field; the button's change listeners are
     * notified either way.
     */
    void processChangeEvent() {
        if (!blockModelEvents) {
            ButtonModel model = this.model;
            boolean enabled = model.isEnabled();
            if (this.enabled != enabled)
                _setEnabled(_bridge, enabled);

            boolean pressed = model.isPressed();
            if (this.pressed != pressed) {
                _setPressed(_bridge, pressed);
                this.pressed = pressed;
            }
        }
        fireStateChanged();
    }

    /**
     * Removing the last action listener turns event mask 128L off again.
     */
    public void removeActionListener(ActionListener l) {
        if (l != null) {
            listenerList.remove(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                    : actionListenerClass, l);
            if (listenerList.getListenerCount(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                    : actionListenerClass) == 0) {
                disableEvents(128L);
            }
        }
    }

    public void setAction(Action a) {
        Action oldAction = action;
        // Null-safe comparison with equals, so setting an equal action again does nothing.
        if (oldAction == null ? a != null : !oldAction.equals(a)) {
            disposedCheck();
            // The old action stops receiving action events and stops sending property changes
            // before the new one is installed.
            if (oldAction != null) {
                removeActionListener(oldAction);
                oldAction
                        .removePropertyChangeListener(actionPropertyChangeListener);
                actionPropertyChangeListener = null;
            }

            // With a null action the current text, icon and other properties stay as they are.
            configurePropertiesFromAction(a);

            if (a != null) {
                // Skips adding when the action is already registered, so it is not called twice
                // per click.
                if (!listenerList
                        .containsListener(
                                actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener"))
                                        : actionListenerClass, a)) {
                    addActionListener(a);
                }

                actionPropertyChangeListener = createActionPropertyChangeListener();
                a.addPropertyChangeListener(actionPropertyChangeListener);
            }

            action = a;
            firePropertyChange("action", oldAction, a);
        }
    }

    public void setActionCommand(String actionCommand) {
        String old = this.actionCommand;
        // Fires "actionCommand" only on a real change; setting null restores the fallback to text.
        if (old == null ? actionCommand != null : !old.equals(actionCommand)) {
            this.actionCommand = actionCommand;
            firePropertyChange("actionCommand", old, actionCommand);
        }
    }

    /**
     * A non-null icon creates and registers iconSet on demand and resizes the native icon to this
     * icon; null drops iconSet and clears the native icon once no icon remains. setIcon,
     * setPressedIcon and setRolloverIcon follow the same pattern.
     */
    public void setDisabledIcon(Icon disabledIcon) {
        disposedCheck();
        if (disabledIcon == null) {
            if (iconSet != null) {
                iconSet.setDisabledIcon(null, "disabledIcon");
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
            _setIconSize(_bridge, disabledIcon.getIconWidth(), disabledIcon
                    .getIconHeight());
            iconSet.setDisabledIcon(disabledIcon, "disabledIcon");
        }
    }

    public void setEnabled(boolean enabled) {
        // Only the model changes here; ModelListener then carries the new state to the native side
        // through processChangeEvent.
        model.setEnabled(enabled);
    }

    /**
     * Unlike the other icon setters, a non-null default icon also invalidates the layout.
     */
    public void setIcon(Icon defaultIcon) {
        disposedCheck();
        if (defaultIcon == null) {
            if (iconSet != null) {
                iconSet.setIcon(null, "icon");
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
            _setIconSize(_bridge, defaultIcon.getIconWidth(), defaultIcon
                    .getIconHeight());
            iconSet.setIcon(defaultIcon, "icon");
            invalidate();
        }
    }

    /**
     * The value is a character index into text, and -1 means none. Example: with text "Open", 2
     * sends "Op&en", 0 sends "&Open" and -1 sends "Open". When text is null, or the index is not
     * below its length (4 for "Open"), neither the field nor the native text changes and no event
     * fires; values below -1 make insert throw StringIndexOutOfBoundsException.
     */
    public void setMnemonic(int mnemonic) {
        int old = this.mnemonic;
        if (old != mnemonic) {
            if (mnemonic == -1) {
                if (text != null) {
                    _setText(_bridge, text);
                    this.mnemonic = mnemonic;
                    firePropertyChange("mnemonic", old, mnemonic);
                }
            } else {
                if (text != null && text.length() > mnemonic) {
                    StringBuffer mnemonicText = new StringBuffer(text);
                    mnemonicText.insert(mnemonic, '&');
                    _setText(_bridge, mnemonicText.toString());
                    this.mnemonic = mnemonic;
                    firePropertyChange("mnemonic", old, mnemonic);
                }
            }
        }
    }

    /**
     * A null model is replaced by the shared empty model; when that model is already installed the
     * call returns at once.
     */
    public void setModel(ButtonModel newModel) {
        ButtonModel model = this.model;
        if (model != newModel) {
            if (newModel == null) {
                if (model == DefaultButtonModel.EmptyModel.INSTANCE) {
                    return;
                }
                newModel = DefaultButtonModel.EmptyModel.INSTANCE;
            }

            disposedCheck();

            if (model != null) {
                model.removeChangeListener(changeListener);
            }

            this.model = newModel;

            // Reinitialize button state using new model
            processChangeEvent();

            // Listening starts only after the state push above, and the "model" event carries both
            // the old and the new model.
            newModel.addChangeListener(changeListener);
            firePropertyChange("model", model, newModel);
        }
    }

    public void setPressed(boolean pressed) {
        // Like setEnabled, this reaches the native side only through the model listener.
        model.setPressed(pressed);
    }

    native void _setPressed(long bridge, boolean pressed);

    public void setPressedIcon(Icon pressedIcon) {
        disposedCheck();
        if (pressedIcon == null) {
            if (iconSet != null) {
                iconSet.setPressedIcon(null, "pressedIcon");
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
            _setIconSize(_bridge, pressedIcon.getIconWidth(), pressedIcon
                    .getIconHeight());
            iconSet.setPressedIcon(pressedIcon, "pressedIcon");
        }
    }

    public void setRolloverIcon(Icon rolloverIcon) {
        disposedCheck();
        if (rolloverIcon == null) {
            if (iconSet != null) {
                iconSet.setRolloverIcon(null, "rolloverIcon");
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
            _setIconSize(_bridge, rolloverIcon.getIconWidth(), rolloverIcon
                    .getIconHeight());
            iconSet.setRolloverIcon(rolloverIcon, "rolloverIcon");
        }
    }

    /**
     * Sends the text to the native side unchanged and takes the mnemonic index from it through
     * QSwingUtilities.getMnemonicIndex; the event fires only on a null-safe real change.
     */
    public void setText(String text) {
        String old = this.text;
        if (old == null ? text != null : !old.equals(text)) {
            disposedCheck();
            _setText(_bridge, text);
            mnemonic = QSwingUtilities.getMnemonicIndex(text);
            this.text = text;
            invalidate();
            firePropertyChange("text", old, text);
        }
    }

    native void _setText(long bridge, String text);

    public void updateLocalization() {
        super.updateLocalization();
        // The stored text stays as given; only the native label gets the localized string.
        if (text != null) {
            _setText(_bridge, localizeString(text));
        }
    }

    /**
     * Keeps the button in step with its action after setAction: changes to enabled, Name,
     * SmallIcon, ShortDescription and MnemonicKey are copied to the button, and any other property
     * name is ignored.
     */
    protected static class ActionPropertyChangeListener implements
            PropertyChangeListener {
        protected JQAbstractButton button;

        public ActionPropertyChangeListener(JQAbstractButton button) {
            this.button = button;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // The event source is cast to Action, so this listener works only when registered on
            // an Action.
            Action action = (Action) evt.getSource();
            String propertyName = evt.getPropertyName();

            if ("enabled".equals(propertyName)) {
                button.setEnabled(action.isEnabled());
            } else if ("Name".equals(propertyName)) {
                button.setText((String) action.getValue("Name"));
            } else if ("SmallIcon".equals(propertyName)) {
                button.setIcon((Icon) action.getValue("SmallIcon"));
            } else if ("ShortDescription".equals(propertyName)) {
                button
                        .setToolTipText((String) action
                                .getValue("ShortDescription"));
            } else if ("MnemonicKey".equals(propertyName)) {
                // A mnemonic key changed to null leaves the button's mnemonic as it is.
                Integer key = (Integer) action.getValue("MnemonicKey");
                if (key != null) {
                    button.setMnemonic(key.intValue());
                }
            }
        }
    }

    /**
     * Forwards every model change to processChangeEvent; each button keeps one instance in
     * changeListener.
     */
    static class ModelListener implements ChangeListener {
        final JQAbstractButton button;

        public ModelListener(JQAbstractButton button) {
            this.button = button;
        }

        public void stateChanged(ChangeEvent e) {
            button.processChangeEvent();
        }
    }
}
