package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;

/**
 * The enabled, pressed and selected state of a button; listeners hear of every change.
 *
 * @see DefaultButtonModel
 */
public interface ButtonModel {

    public void addChangeListener(ChangeListener l);

    public boolean isEnabled();

    public boolean isPressed();

    public boolean isSelected();

    public void removeChangeListener(ChangeListener l);

    public void setEnabled(boolean b);

    /**
     * Pressed lasts while the button is held; selected is the state a toggle keeps.
     */
    public void setPressed(boolean pressed);

    public void setSelected(boolean selected);
}
