package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * <b>QxSwing</b> edit listener, notified when edit operations become
 * available or unavailable.<br>
 */
public interface EditListener extends EventListener {
    /**
     * Each method is called with true when its operation becomes available and with false when it
     * stops being available.
     */
    public void clearAvailable(boolean yes);

    public void copyAvailable(boolean yes);

    public void cutAvailable(boolean yes);

    public void pasteAvailable(boolean yes);

    public void selectAllAvailable(boolean yes);
}
