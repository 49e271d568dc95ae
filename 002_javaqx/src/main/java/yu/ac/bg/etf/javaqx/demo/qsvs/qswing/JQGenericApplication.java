/*
 * Generic-application demo on JQMainFrame: a File > Exit item and a Close button share one
 * listener that calls System.exit(0). Nothing here starts the event loop explicitly; main ends
 * after fr.show().
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQMenuBar;
import yu.ac.bg.etf.javaqx.qswing.JQMenuItem;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswingx.JQMainFrame;

public class JQGenericApplication {
  public static void main(String[] args) {
    JQMainFrame fr = new JQMainFrame("Generic Application");
    // One chained expression builds the menu bar, the File menu and the Exit item; mi receives
    // what the last add returns, and that is where the exit listener goes.
    JQMenuItem mi = 
      fr.setMenuBar(new JQMenuBar()).add(new JQMenu("File")).add(new JQMenuItem("Exit"));
    JQButton bt = new JQButton("Close");
    fr.add(bt);
    ActionListener listener =  new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        System.exit(0);
      }
    };
    bt.addActionListener(listener);
    mi.addActionListener(listener);
    fr.pack();
    fr.show();
  }
}
