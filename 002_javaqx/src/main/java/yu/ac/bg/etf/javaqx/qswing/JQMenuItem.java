package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.properties.JQMenuItemProperties;

/**
 * Wraps a native menu item reached through _bridge. Setters that change native state call the
 * native method first, then store the field, then fire the property change, so listeners read the
 * new value from the getters.
 */
public class JQMenuItem extends JQComponent implements JQMenuItemProperties {
    KeyStroke accelerator;

    Action action;

    String actionCommand;

    QSwingIconSet iconSet;

    int mnemonic;

    String text;

    /**
     * Listener registered on the current action. It is created again for each new action and is
     * null when no action is set.
     */
    PropertyChangeListener actionPropertyChangeListener;

    /**
     * Filled lazily by the listener-list calls below; the first call that needs it resolves it
     * through loadClass.
     */
    private static Class actionListenerClass;

    static {
        // Runs the native class setup once, when the class is loaded, before any instance exists.
        _initialize();
    }

    public JQMenuItem(Action action) {
        // Builds an empty item, then lets setAction copy name, mnemonic, icon and the other values
        // from the action.
        this((String)null, (Icon)null);
        setAction(action);
    }

    /**
     * Создава нову ставку (од иконе и текста)
     *
     * @param text текст ставке (дозвољава се <code>null</code>)
     * @param icon икона ставке (дозвољава се <code>null</code>)
     */
    public JQMenuItem(String text, Icon icon) {
        if (text != null) {
            this.text = text;
            _setText(_bridge, text);
        }
        // Computed even when text is null. setMnemonic is not called, so no '&' is inserted into
        // the native text here.
        mnemonic = QSwingUtilities.getMnemonicIndex(text);

        if (icon != null) {
            // The icon set exists only when there is an icon; a null icon leaves iconSet null
            // until an icon setter creates it.
            iconSet = new QSwingIconSet(this);
            _setIcon(_bridge, iconSet);
            iconSet.setIcon(icon, null);
        }
    }

    /**
     * Креира нову ставку (само са иконои)
     *
     * @param icon икона ставке (дозвољава се <code>null</code>)
     */
    public JQMenuItem(Icon icon) {
        this((String)null, icon);
    }

    /**
     * Креира нову ставку (само са текстом)
     *
     * @param text текст ставке (дозвољава се <code>null</code>)
     */
    public JQMenuItem(String text) {
        this(text, (Icon)null);
    }

    /**
     * Креира стандардну ставку
     */
    public JQMenuItem() {
        this((String)null, (Icon)null);
    }

    /**
     * Uses getActionCommand, so an item with no explicit command reports its text.
     */
    void _actionTriggered(int modifiers) throws CloneNotSupportedException {
        fireActionPerformed(new ActionEvent(this,
                                            1001,
                                            getActionCommand(),
                                            System.currentTimeMillis(),
                                            modifiers));
    }

    native long _create();

    private native static void _initialize();

    native void _setIcon(long bridge, QSwingIconSet iconSet);

    /**
     * Поставља нову пречицу ставки
     */
    native void _setShortcut(long bridge, String shortcut);

    /**
     * Поставља нов текст ставке
     *
     * @param text нови текст
     */
    native void _setText(long bridge, String text);

    /**
     * Додаје чулца акционих догађаја
     *
     * @param listener чулац акционих догађаја
     */
    public void addActionListener(ActionListener listener) {
        listenerList.add(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass, listener);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * lookups can sit inside expressions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Конфигурише компоненту на основу прослеђене акције
     *
     * @param action акција на коју се компонета конфигурише
     *
     * @see Action
     */
    protected void configurePropertiesFromAction(Action action) {
        // A null action changes nothing, so properties taken from an earlier action stay as they
        // were.
        if (action != null) {
            setText((String)action.getValue("Name"));
            Integer mnemonic = (Integer)action.getValue("MnemonicKey");
            if (mnemonic != null) {
                // A missing MnemonicKey keeps the current mnemonic. The other keys are passed on
                // even when null, so a missing icon or name clears it.
                setMnemonic(mnemonic.intValue());
            }
            setAccelerator((KeyStroke)action.getValue("AcceleratorKey"));
            setToolTipText((String)action.getValue("ShortDescription"));
            setStatusTipText((String)action.getValue("LongDescription"));
            setWhatsThisText((String)action.getValue("HelpDescription"));
            setIcon((Icon)action.getValue("SmallIcon"));
            setEnabled(action.isEnabled());
        }
    }

    protected PropertyChangeListener createActionPropertyChangeListener() {
        return new ActionPropertyChangeListener(this);
    }

    /**
     * Позива метод <code>actionPerformed</code> на сва чулца акционих догађаја
     *
     * @param actionEvent акциони догађај
     *
     * @see #_actionTriggered
     */
    protected void fireActionPerformed(ActionEvent actionEvent) throws CloneNotSupportedException {
        int listenerCount = listenerList.getListenerCount(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
        if (listenerCount > 0) {
            ActionListener[] listeners = (ActionListener[])listenerList.getListenersArray(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
            // Walks from the last registered listener to the first, so the most recently added one
            // is notified first.
            for (int i = listenerCount - 1; i >= 0; i--) {
                listeners[i].actionPerformed(actionEvent);
            }
        }
    }

    /**
     * Dobavlja accelerator za ovaj MenuItem
     * @return accelerator
     * @see #setAccelerator
     */
    public KeyStroke getAccelerator() {
        return accelerator;
    }

    /**
     * Dobavlja akciju koja je setovana za ovaj MenuItem
     * @return akciju koja je ranije setovana
     * @see Action
     * @see #setAction
     */
    public Action getAction() {
        return action;
    }

    /**
     * Returns the command name of the action event fired by this menu item.
     * If the command name is set to <code>null</code>, this method returns
     * the label of the menu item.
     *
     * @return the command name of the action event fired by this menu item
     */
    public String getActionCommand() {
        // Falls back to the item text; with both unset the command is null.
        return (actionCommand == null ? text : actionCommand);
    }

    public ActionListener[] getActionListeners() {
        int listenerCount = listenerList.getListenerCount(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
        // Returns a new array each time, empty rather than null when there are no listeners, so
        // callers may change it without touching the listener list.
        ActionListener[] listenerArray = new ActionListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(listenerList.getListenersArray(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass), 0, listenerArray, 0, listenerCount);
        }
        return listenerArray;
    }

    /**
     * Dobavlja ikonu ovog MenuItem kad je disable
     * @see #setDisabledIcon
     * @return ikonu koja je ranije setovana
     */
    public Icon getDisabledIcon() {
        return (iconSet == null ? null : iconSet.getDisabledIcon());
    }

    /**
     * Dobavlja ikonu ovog MenuItem
     * @see #setIcon
     * @return ikonu koja je ranije setovana
     */
    public Icon getIcon() {
        return (iconSet == null ? null : iconSet.getIcon());
    }

    /**
     * Dobavlja mnemonic za ovaj MenuItem
     * @return mnemonic
     * @see #setMnemonic
     */
    public int getMnemonic() {
        return mnemonic;
    }

    public JQMenu getParentMenu() {
        // Throws ClassCastException if the parent is not a JQMenu, and returns null when there is
        // no parent.
        return (JQMenu)parent;
    }

    /**
     * Dobavlja ikonu za ovaj MenuItem kada dode miš
     * @see #setRolloverIcon
     * @return ikonu koja je ranije setovana
     */
    public Icon getRolloverIcon() {
        return (iconSet == null ? null : iconSet.getRolloverIcon());
    }

    /**
     * Dobavlja tekst ovog MenuItem
     * @return tekst stavke
     */
    public String getText() {
        return text;
    }

    protected String paramString() {
        StringBuffer sb = new StringBuffer(super.paramString());
        if (text != null) {
            sb.append(",text=");
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Uklanja chulce actionListener sa MenuItem
     * @param listener chulac koji treba ukloniti
     */
    public void removeActionListener(ActionListener listener) {
        listenerList.remove(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass, listener);
    }

    /**
     * Postavlja kombinaciju tastera <code>KeyStroke</code> kao precicu za ovaj MenuItem
     *
     * @param accelerator <code>KeyStroke</code>
     *
     * @see KeyStroke
     */
    public void setAccelerator(KeyStroke accelerator) {
        KeyStroke oldAccelerator = this.accelerator;
        // Null-aware comparison: setting an equal accelerator again, or null twice, skips the
        // disposed check, the native call and the event.
        if (oldAccelerator == null ? accelerator != null : !oldAccelerator.equals(accelerator)) {
            disposedCheck();
            if (accelerator == null) {
                _setShortcut(_bridge, null);
            } else {
                _setShortcut(_bridge, accelerator.shortcut);
            }
            this.accelerator = accelerator;
            firePropertyChange("accelerator", oldAccelerator, accelerator);
        }
    }

    /**
     * Poziva se da bi se menjala akcija za dati MenuItem
     * @param action nova akcija
     */
    public void setAction(Action action) {
        Action oldAction = this.action;
        // equals decides, so an equal but distinct action object is not reinstalled.
        if (oldAction == null ? action != null : !oldAction.equals(action)) {
            disposedCheck();

            // The old action is detached before the new one is configured, so its later property
            // changes no longer reach this item.
            if (oldAction != null) {
                removeActionListener(oldAction);
                oldAction.removePropertyChangeListener(actionPropertyChangeListener);
                actionPropertyChangeListener = null;
            }
            // Runs before this.action is assigned, so property events fired while configuring
            // still see the old action through getAction.
            configurePropertiesFromAction(action);
            if (action != null) {
                // Skips adding when the caller already registered the action as a listener, so it
                // is not notified twice per trigger.
                if (!listenerList.containsListener(actionListenerClass == null ? (actionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass, action)) {
                    addActionListener(action);
                }
                actionPropertyChangeListener = createActionPropertyChangeListener();
                action.addPropertyChangeListener(actionPropertyChangeListener);
            }
            this.action = action;
            firePropertyChange("action", oldAction, action);
        }
    }

    /**
     * Sets the command name of the action event fired by this menu item.
     * If this is not set the menu item's text is used instead as
     * the command name.
     *
     * @param actionCommand a <code>String</code> of the command name of the menu item.
     */
    public void setActionCommand(String actionCommand) {
        String oldActionCommand = this.actionCommand;
        if (oldActionCommand == null ? actionCommand != null : !oldActionCommand.equals(actionCommand)) {
            this.actionCommand = actionCommand;
            firePropertyChange("actionCommand", oldActionCommand, actionCommand);
        }
    }

    /**
     * Definise ikonu za ovaj MenuItem kada je onemogucen
     * @param disabledIcon ikona koja ce biti setovana, dozvoljava se <code>null</code> pokazivac
     * @see #getDisabledIcon
     * @see #setIcon
     */
    public void setDisabledIcon(Icon disabledIcon) {
        disposedCheck();

        // Clearing one icon drops the whole set, and detaches it natively, only once the set is
        // empty. Icon and rollover icon keep it alive.
        if (disabledIcon == null) {
            if (iconSet != null) {
                iconSet.setDisabledIcon(null, "disabledIcon");
                if (iconSet.isEmpty()) {
                    _setIcon(_bridge, null);
                    iconSet = null;
                }
            }
        } else {
            // The set is created and attached natively on first use by any of the three icon
            // setters.
            if (iconSet == null) {
                iconSet = new QSwingIconSet(this);
                _setIcon(_bridge, iconSet);
            }
            iconSet.setDisabledIcon(disabledIcon, "disabledIcon");
        }
    }

    /**
     * Definise ikonu za ovaj MenuItem
     * @param icon Ikona koja ce biti setovana, dozvoljava se <code>null</code> pokazivac
     * @see #getIcon
     * @see #setDisabledIcon
     */
    public void setIcon(Icon icon) {
        disposedCheck();

        if (icon == null) {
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
            iconSet.setIcon(icon, "icon");
        }
    }

    /**
     * Definise mnemonic za ovaj MenuItem
     * @param mnemonic mnemonic koji se postavlja
     * @see #getMnemonic
     */
    public void setMnemonic(int mnemonic) {
        int oldMnemonic = this.mnemonic;
        if (oldMnemonic != mnemonic) {
            // -1 clears the mnemonic by sending the plain text. With no text nothing changes and
            // no event fires.
            if (mnemonic == -1) {
                if (text != null) {
                    _setText(_bridge, text);
                    this.mnemonic = mnemonic;
                    firePropertyChange("mnemonic", oldMnemonic, mnemonic);
                }
            } else {
                // An index at or past the end of the text is ignored without an event. For
                // example, text "Open" with mnemonic 1 sends "O&pen", and mnemonic 4 is ignored.
                // An index below -1 reaches insert, which throws StringIndexOutOfBoundsException.
                if (text != null && text.length() > mnemonic) {
                    StringBuffer temp = new StringBuffer(text);
                    temp.insert(mnemonic, '&');
                    _setText(_bridge, temp.toString());
                    this.mnemonic = mnemonic;
                    firePropertyChange("mnemonic", oldMnemonic, mnemonic);
                }
            }
        }
    }

    /**
     * Definise ikonu za ovaj MenuItem koji se aktivira kada mis dode iznad ove stavke
     * @param rolloverIcon ikona koja treba da bude setovana kad mis bude iznad
     * @see #getRolloverIcon
     */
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
            iconSet.setRolloverIcon(rolloverIcon, "rolloverIcon");
        }
    }

    /**
     * Postavlja tekst za ovaj MenuItem
     * @param text Tekst koji treba postaviti
     * @see #getText
     */
    public void setText(String text) {
        String oldText = this.text;
        // The disposed check runs only when the text actually changes.
        if (oldText == null ? text != null : !oldText.equals(text)) {
            disposedCheck();
            _setText(_bridge, text);
            this.text = text;
            firePropertyChange("text", oldText, text);
        }
    }

    public void updateLocalization() {
        super.updateLocalization();
        if (text != null) {
            // The native item shows the localized string, while text, getText and getActionCommand
            // keep the unlocalized value.
            _setText(_bridge, localizeString(text));
        }
    }

    /**
     * Mirrors later changes of the action onto the item. Only enabled, Name, SmallIcon,
     * ShortDescription and MnemonicKey are followed. Accelerator, long and help descriptions are
     * taken once by configurePropertiesFromAction.
     */
    protected static class ActionPropertyChangeListener implements PropertyChangeListener {
        protected JQMenuItem menuItem;

        public ActionPropertyChangeListener(JQMenuItem b) {
            menuItem = b;
        }

        public void propertyChange(PropertyChangeEvent e) {
            // The cast relies on setAction registering this listener only on actions.
            Action action = (Action)e.getSource();
            String propertyName = e.getPropertyName();
            if ("enabled".equals(propertyName)) {
                menuItem.setEnabled(action.isEnabled());
            } else if ("Name".equals(propertyName)) {
                menuItem.setText((String)action.getValue("Name"));
            } else if ("SmallIcon".equals(propertyName)) {
                menuItem.setIcon((Icon)action.getValue("SmallIcon"));
            } else if ("ShortDescription".equals(propertyName)) {
                menuItem.setToolTipText((String)action.getValue("ShortDescription"));
            } else if ("MnemonicKey".equals(propertyName)) {
                Integer mnemonic = (Integer)action.getValue("MnemonicKey");
                if (mnemonic != null) {
                    menuItem.setMnemonic(mnemonic.intValue());
                }
            }
        }
    }
}
