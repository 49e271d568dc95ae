/*
 * Swing counterpart of the QSwing HelloWorld: a label in an untitled JFrame's content pane, packed
 * and shown; closing the frame exits the JVM.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.swing;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class HelloWorld {
  public static void main(String[] args) {
    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    Container c = f.getContentPane();
    c.add(new JLabel("Hello World"));
    f.pack();
    f.setVisible(true);
  }
}
