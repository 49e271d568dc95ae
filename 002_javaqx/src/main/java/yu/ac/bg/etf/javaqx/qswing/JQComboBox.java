/*
 * Combo box over a ComboBoxModel. The no-argument, array and Vector constructors each wrap their
 * input in a DefaultComboBoxModel and pass it to the model constructor. A static block runs native
 * _initialize once when the class is loaded.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.util.Vector;

public class JQComboBox extends JQComponent {
    protected ComboBoxModel dataModel;

    private static native void _initialize();

    native long _create();

    native void _setModel(long bridge, ComboBoxModel model);

    public JQComboBox() {
        this(new DefaultComboBoxModel());
    }

    public JQComboBox(ComboBoxModel aModel) {
        super(false);
        throw new RuntimeException("Not implemented");
    }

    public JQComboBox(Object items[]) {
        this(new DefaultComboBoxModel(items));
        if (items.length > 0) {
        }
    }

    public JQComboBox(Vector items) {
        this(new DefaultComboBoxModel(items));
        if (items.size() > 0) {
        }
    }

    static {
        _initialize();
    }
}
