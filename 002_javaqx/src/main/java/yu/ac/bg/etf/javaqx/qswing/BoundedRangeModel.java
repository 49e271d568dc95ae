package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;

/**
 * The value, minimum and maximum behind sliders, scroll bars and progress bars; listeners hear of
 * every change. This is analogous to <b>javax.swing.BoundedRangeModel</b>.
 *
 * @see DefaultBoundedRangeModel
 */
public interface BoundedRangeModel {

    public void addChangeListener(ChangeListener l);

    public int getMaximum();

    public int getMinimum();

    public int getValue();

    /**
     * True while the value is being changed in a series, such as a drag.
     */
    public boolean getValueIsAdjusting();

    public void removeChangeListener(ChangeListener l);

    public void setMaximum(int newMaximum);

    public void setMinimum(int newMinimum);

    public void setValue(int newValue);

    /**
     * Set true at the start of a series and false at its end.
     */
    public void setValueIsAdjusting(boolean b);
}
