/*
 * Swing counterpart of the QSwing GenericApplication. A frame has a File > Exit menu and a Close
 * button in its content pane, and both share one listener calling System.exit(0).
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.swing;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class GenericApplication {
  public static void main(String[] args) {
    JFrame f = new JFrame("Generic Application");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);    
    JMenuBar mb = new JMenuBar();
    // setJMenuBar puts the bar above the content pane rather than inside it.
    f.setJMenuBar(mb);
    JMenu mn = new JMenu("File");
    mb.add(mn);
    JMenuItem mi = new JMenuItem("Exit");
    mn.add(mi);
    JButton bt = new JButton("Close");
    Container c = f.getContentPane();
    c.add(bt);
    // The event is not read, so the same listener works for both sources.
    ActionListener listener =  new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        System.exit(0);
      }
    };
    bt.addActionListener(listener);
    mi.addActionListener(listener);
    // pack sizes the frame to the menu bar and button.
    f.pack();
    f.setVisible(true);
  }
}
