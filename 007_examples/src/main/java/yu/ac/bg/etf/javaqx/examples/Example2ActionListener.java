/*
 * Shows one button labelled Close, sized 150 by 50, whose action listener stops the QSwing event
 * loop that main starts last.
 */
package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

public class Example2ActionListener {

	public static void main(String[] args) {

		JQButton btn = new JQButton("Close");
		// Pressing this button is the only shown way to end the event loop.
		btn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				QSwing.stopEventLoop();
			}
		});
		btn.setName("Hello World");
		btn.setSize(150, 50);
		btn.setVisible(true);

		QSwing.startEventLoop(true);
	}
}
