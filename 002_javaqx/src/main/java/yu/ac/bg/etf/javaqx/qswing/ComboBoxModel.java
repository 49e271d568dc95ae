package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.list.ListModel;

/**
 * A list model with a selected item, the model of {@link JQComboBox}.
 *
 * @see DefaultComboBoxModel
 */
public interface ComboBoxModel extends ListModel {

    /**
     * @return the selected item, or null.
     */
    public Object getSelectedItem();

    /**
     * May be null, matching a getSelectedItem that returns null.
     */
    public void setSelectedItem(Object anItem);
}
