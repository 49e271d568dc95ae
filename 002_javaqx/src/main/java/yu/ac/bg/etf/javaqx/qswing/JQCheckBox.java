/*
 * Check box built on JQToggleButton; each constructor passes its arguments to the matching
 * superclass constructor, and the class declares its own native _create.
 */
package yu.ac.bg.etf.javaqx.qswing;

public class JQCheckBox extends JQToggleButton {
    native long _create();

    public JQCheckBox() {
    }

    public JQCheckBox(Action action) {
        super(action);
    }

    public JQCheckBox(Icon icon) {
        super(icon);
    }

    public JQCheckBox(String text) {
        super(text);
    }

    public JQCheckBox(String text, Icon selectedIcon) {
        super(text, selectedIcon);
    }
}
