/*
 * Shows a bare JQLabel as its own top-level window, with no frame, then runs the QSwing event
 * loop.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class JQHelloWorld {
  public static void main(String[] args) {
    (new JQLabel("Hello World")).setVisible(true);
    QSwing.startEventLoop(true);
  }
}
