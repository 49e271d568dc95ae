/*
 * Shows a frame with one Close button whose listener stops the QSwing event loop that main starts
 * last. Closing the frame instead exits the application through close operation 3.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

public class ClickListener {
  public static void main(String[] args) {
    QSwing.initialize(args);
    JQFrame frame = new JQFrame("Hello World");
    // exit the application when the frame is closed
    frame.setDefaultCloseOperation(3);
    JQButton button = new JQButton("Close");
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        QSwing.stopEventLoop();
      }
    });
    frame.add(button);
    frame.pack();
    frame.setVisible(true);
    QSwing.startEventLoop();
  }
}
