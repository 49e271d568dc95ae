/*
 * Close-button demo built on JQMainFrame, whose button listener stops the QSwing event loop.
 * Unlike ClickListener, main calls neither QSwing.initialize nor startEventLoop and ends right
 * after fr.show().
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswingx.JQMainFrame;

public class JQClickListener {
  public static void main(String[] args) {
    JQMainFrame fr = new JQMainFrame("Hello World");
    JQButton bt = new JQButton("Close");
    bt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        QSwing.stopEventLoop();
      }
    });
    fr.add(bt);
    fr.pack();
    fr.show();
  }
}
