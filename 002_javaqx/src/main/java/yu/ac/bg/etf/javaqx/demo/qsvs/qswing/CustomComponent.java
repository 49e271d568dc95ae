/*
 * Analog clock drawn by a component that is its own window. A JQTimer calls repaint every 500 ms.
 * paintComponent takes one Calendar reading and draws the center dot, twelve hour dashes, the
 * hour, minute and second hands, and the date string centered along the bottom edge.
 */
package yu.ac.bg.etf.javaqx.demo.qsvs.qswing;

import java.util.Calendar;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQTimer;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;

public class CustomComponent extends JQComponent {
  private JQTimer timer;
  
  public CustomComponent() {
    setName("Custom Component");
    setBounds(100, 100, 200, 200);
    setBackground(new Color(0, 0, 0));
    setForeground(new Color(255, 255, 255));
    enableEvents(8192L);
    // 500 ms is half the second hand's step, so each new second shows up within half a second.
    timer = new JQTimer(500, new ActionListener() {           
      public void actionPerformed(ActionEvent event) {
        repaint();
      }
    });
    timer.start();
    
  }
  
  public static void main(String[] args) {
    (new CustomComponent()).setVisible(true);
    QSwing.startEventLoop(true);
  }
  
  protected void paintComponent(Graphics graphics) {
    // width and height
    int width = getWidth();
    int centerX = width >> 1;
    int height = getHeight();
    int centerY = height >> 1;
    
    // radius
    int radius = (width <  height ? width : height - 30) - 20 >> 1;
    
    // With radius 75 these give 70, 63 and 45, so the hands end inside the dashes.
    int dashStart = radius - 5; 
    int minuteEnd = radius - 12;
    int hourEnd = radius - 30;
    
    // center dot
    graphics.fillOval(centerX - 2, centerY - 2, 4, 4);
    
    // hour dashes
    for (int i = 0; i < 12; i++){
      // One dash every 30 degrees; y is subtracted because screen y grows downward, so positive
      // sine points up.
      double theta = Math.toRadians(i * 30);
      double cosTheta = Math.cos(theta);
      double sinTheta = Math.sin(theta);
      graphics.drawLine(centerX + (int)(dashStart * cosTheta), centerY - (int)(dashStart * sinTheta),
        centerX + (int)(radius * cosTheta), centerY - (int)(radius * sinTheta));
    }
    
    // calendar
    Calendar calendar = Calendar.getInstance();  
    // HOUR is the 12-hour field, 0 to 11.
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
    
    // date in bold
    graphics.setColor(new Color(150, 150, 255));
    graphics.setFont(graphics.getFont().deriveFont(1));
    String date = calendar.getTime().toString();
    // Shifts left by half the string's pixel width to center it, with the baseline 5 px above the
    // bottom.
    graphics.drawString(date, centerX - (graphics.getFontMetrics().stringWidth(date) >> 1), height - 5);
  }
}
