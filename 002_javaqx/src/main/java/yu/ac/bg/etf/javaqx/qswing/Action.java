package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

/**
 * An action shared by buttons and menu items. They are registered as its property change
 * listeners and read its values under the keys below; a change of a value is reported under its
 * key, a change of the state under "enabled" or "selected", with the action as the source.
 * This is analogous to <b>javax.swing.Action</b>.
 */
public interface Action extends ActionListener {

    /**
     * Keys of the values; Name is a String that may mark its mnemonic with '&amp;', MnemonicKey an
     * Integer, SmallIcon an Icon, AcceleratorKey a KeyStroke, the descriptions Strings.
     */
    public static final String NAME = "Name",
            SHORT_DESCRIPTION = "ShortDescription",
            LONG_DESCRIPTION = "LongDescription",
            HELP_DESCRIPTION = "HelpDescription",
            SMALL_ICON = "SmallIcon",
            MNEMONIC_KEY = "MnemonicKey",
            ACCELERATOR_KEY = "AcceleratorKey";

    public void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Returns the value stored under key, or null.
     */
    public Object getValue(String key);

    /**
     * A change of this state is reported under "enabled".
     */
    public boolean isEnabled();

    /**
     * A change of this state is reported under "selected".
     */
    public boolean isSelected();

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
