package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * Simple Mouse-motion-listener. This is analogous to
 * <b>java.awt.event.MouseMotionListener</b>.<br>
 * 
 */
public interface MouseMotionListener extends EventListener {
    /**
     * The same MouseEvent type is used for both drag and move.
     */
    public void mouseDragged(MouseEvent event);

    public void mouseMoved(MouseEvent event);
}
