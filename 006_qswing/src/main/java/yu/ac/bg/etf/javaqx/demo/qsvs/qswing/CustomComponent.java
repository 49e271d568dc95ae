/*
 * Draws an analog clock with hour, minute and red second hands and the current date text centered
 * below, all read from a fresh Calendar on each paint. A 500 ms timer, started in the constructor,
 * requests a repaint on every tick so the hands keep up with the time.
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
		enableEvents(8192L);
		setBackground(new Color(0, 0, 0));
		setForeground(new Color(255, 255, 255));
		// redraw the clock twice a second
    	timer = new JQTimer(500, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
    	});
    	timer.start();
	}
	
	protected void paintComponent(Graphics g) {
		int w = getWidth(), x = w >> 1;
		int h = getHeight(), y = h >> 1, r;
		// Radius comes from the smaller side; height loses 50 to leave room for the text. At
		// 200x200, r = (200-50)/2 = 75, so r1 = 70, r2 = 63 and r3 = 45.
		r = w < h ? w - 20 : h - 50;
		r >>= 1;
		int r1 = r - 5;
		int r2 = r - 12;
		int r3 = r - 30;
		g.fillOval(x - 2, y - 2, 4, 4);
		double a, dx, dy;
		// hour marks
		for (int n = 0; n < 12; n++)
		{
			a = Math.toRadians(n * 30);
			dx = Math.cos(a);
			dy = Math.sin(a);
			// Angles run counterclockwise from 3 o'clock, so y is subtracted because screen y
			// grows downward.
			g.drawLine(x + (int) (r1 * dx), y - (int) (r1 * dy), x + (int) (r * dx), y - (int) (r * dy));
		}
		Calendar cal = Calendar.getInstance();
		int hours = cal.get(Calendar.HOUR);
		int minutes = cal.get(Calendar.MINUTE);
		int seconds = cal.get(Calendar.SECOND);
		// Calendar.HOUR gives 0 to 11, and each minute adds half a degree, so 3:30 gives 90 - 105
		// = -15 degrees.
		a = Math.toRadians(90 - (hours * 30 + (minutes >> 1)));
		g.drawLine(x, y, x +  (int) (r3 * Math.cos(a)), y - (int) (r3 * Math.sin(a)));
		a = Math.toRadians(90 - minutes * 6);
		g.drawLine(x, y, x +  (int) (r2 * Math.cos(a)), y - (int) (r2 * Math.sin(a)));
    	g.setColor(new Color(250, 0, 0));
		a = Math.toRadians(90 - seconds * 6);
		g.drawLine(x, y, x +  (int) (r * Math.cos(a)), y - (int) (r * Math.sin(a)));
    	g.setColor(new Color(150, 150, 255));
    	
    	// bold style
    	g.setFont(g.getFont().deriveFont(1));
    	String s = cal.getTime().toString();
    	// Centers the text horizontally with its baseline 5 pixels above the bottom edge.
    	g.drawString(s, x - (g.getFontMetrics().stringWidth(s) >> 1), h - 5);
	}
	
	public static void main(String[] args) {
		CustomComponent c = new CustomComponent();
		c.setName("Custom Component");
		c.setBounds(100, 100, 200, 200);
		c.setVisible(true);
		QSwing.startEventLoop(true);
	}

}
