/*
 * Builds a frame holding a File menu with an Exit item and a Close button, then runs the QSwing
 * event loop. One ActionListener is attached to both, so either the button or the menu item ends
 * the process with System.exit(0).
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQMenuBar;
import yu.ac.bg.etf.javaqx.qswing.JQMenuItem;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

public class GenericApplication {
  public static void main(String[] args) {
    QSwing.initialize(args);
    JQFrame frame = new JQFrame("Generic Application");
    // exit the application when the frame is closed
    frame.setDefaultCloseOperation(3);    
    JQMenuBar menuBar = new JQMenuBar();
    frame.setMenuBar(menuBar);
    JQMenu mn = new JQMenu("File");
    menuBar.add(mn);
    JQMenuItem mi = new JQMenuItem("Exit");
    mn.add(mi);
    JQButton button = new JQButton("Close");
    frame.add(button);
    // The listener ignores the event, so one instance can serve both sources.
    ActionListener listener =  new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        System.exit(0);
      }
    };
    button.addActionListener(listener);
    mi.addActionListener(listener);
    // Packing after all children are added lets the size fit the menu bar and the button.
    frame.pack();
    frame.setVisible(true);
    QSwing.startEventLoop();
  }
}
