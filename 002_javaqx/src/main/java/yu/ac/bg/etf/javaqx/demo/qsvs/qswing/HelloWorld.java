/*
 * Minimal QSwing program: initializes QSwing with the command-line arguments, shows an untitled
 * frame sized around a "Hello World" label, and runs the event loop.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class HelloWorld {
  public static void main(String[] args) {
    QSwing.initialize(args);
    JQFrame frame = new JQFrame();
    // exit the application when the frame is closed
    frame.setDefaultCloseOperation(3);
    frame.add(new JQLabel("Hello World"));
    frame.pack();
    frame.setVisible(true);
    QSwing.startEventLoop();
  }
}
