/*
 * Plain Swing version of the clock. A javax.swing.Timer fires every 100 ms and calls repaint.
 * paintComponent clears the panel, reads the time once, and draws dashes, three hands and the bold
 * date. main places the panel in the content pane of a 200x200 frame that exits the JVM when
 * closed.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class CustomComponent extends JPanel {
  public CustomComponent() {
    // 000 and 001 are octal literals equal to 0 and 1, so the background is nearly black.
    setBackground(new Color(000, 000, 001));
    setForeground(new Color(255, 255, 255));
    (new Timer(100, new ActionListener() {           
      public void actionPerformed(ActionEvent event) {
        repaint();
      }
    })).start();
  }
  
  public static void main(String[] args) {
    JFrame f = new JFrame("Custom Component");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.setBounds(100, 100, 200, 200);
    Container c = f.getContentPane();
    c.add(new CustomComponent());
    f.setVisible(true);
  }
  
  protected void paintComponent(Graphics graphics) {
    // Repaints the background first so that hands from the previous frame are erased.
    super.paintComponent(graphics);
    // width and height
    int width = getWidth();
    int centerX = width >> 1;
    int height = getHeight();
    int centerY = height >> 1;
    
    // radius
    int radius = (width <  height ? width : height - 30) - 20 >> 1;
    
    int dashStart = radius - 5; 
    int minuteEnd = radius - 12;
    int hourEnd = radius - 30;
    
    // center dot
    graphics.fillOval(centerX - 2, centerY - 2, 4, 4);
    
    // hour dashes
    for (int i = 0; i < 12; i++){
      // Dashes at 0, 30, ..., 330 degrees, each running from radius - 5 out to radius.
      double theta = Math.toRadians(i * 30);
      double cosTheta = Math.cos(theta);
      double sinTheta = Math.sin(theta);
      graphics.drawLine(centerX + (int)(dashStart * cosTheta), centerY - (int)(dashStart * sinTheta),
        centerX + (int)(radius * cosTheta), centerY - (int)(radius * sinTheta));
    }
    
    // calendar
    Calendar calendar = Calendar.getInstance();  
    int hours = calendar.get(Calendar.HOUR);
    int minutes = calendar.get(Calendar.MINUTE);
    int seconds = calendar.get(Calendar.SECOND);
    
    // hours
    double theta = Math.toRadians(90 - (hours * 30 + (minutes >> 1)));
    graphics.drawLine(centerX, centerY, centerX + (int)(hourEnd * Math.cos(theta)),
      centerY - (int)(hourEnd * Math.sin(theta)));
    
    // minutes
    theta = Math.toRadians(-minutes * 6 + 90);
    graphics.drawLine(centerX, centerY, centerX + (int)(minuteEnd * Math.cos(theta)),
      centerY - (int)(minuteEnd * Math.sin(theta)));
    
    // seconds
    graphics.setColor(new Color(250, 000, 000));
    theta = Math.toRadians(-seconds * 6 + 90);
    graphics.drawLine(centerX, centerY, centerX + (int)(radius * Math.cos(theta)),
      centerY - (int)(radius * Math.sin(theta)));
    
    // date 
    graphics.setColor(new Color(150, 150, 255));
    graphics.setFont(graphics.getFont().deriveFont(Font.BOLD));
    String date = calendar.getTime().toString();
    // Centered by half the measured width of the bold string, 5 px above the panel's bottom edge.
    graphics.drawString(date, centerX - (graphics.getFontMetrics().stringWidth(date) >> 1), height - 5);
  }
}
