/*
 * Empty MouseMotionListener methods, so that an abstract subclass overrides only mouseDragged or
 * mouseMoved, whichever it needs.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

/**
 * QSwing Mouse motion adapter.
 * 
 */
public abstract class MouseMotionAdapter implements MouseMotionListener {
    public MouseMotionAdapter() {
    }

    public void mouseDragged(MouseEvent event) {
    }

    public void mouseMoved(MouseEvent event) {
    }
}
