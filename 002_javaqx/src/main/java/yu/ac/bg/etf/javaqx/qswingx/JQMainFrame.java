package yu.ac.bg.etf.javaqx.qswingx;

import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

/**
 * The class that represents the top level main frame.
 */
public class JQMainFrame extends JQFrame {

    /**
     * Constructor.
     *
     * @param title - The initial title of the frame.
     */
    public JQMainFrame(final String title) {
        super(title);
        // The value 4 is passed through unchanged; its meaning is defined by JQFrame.
        setDefaultCloseOperation(4);
    }

    /**
     * Constructor.
     */
    public JQMainFrame() {
        super();
    }

    /**
   * Shows the frame.
   * This methods display the frame and starts the event loop of QSwing.
   */
    public void show() {
        // The frame is made visible before the event loop starts, since the loop call may not
        // return until the application ends.
        setVisible(true);
        QSwing.startEventLoop();
    }

}

//------------------------------------------------------------ End of File ---
