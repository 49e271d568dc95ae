package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

//******************************************************************************
/**
 * In this example, an instance of {@link yu.ac.bg.etf.javaqx.qswing.JQButton}
 * is created and used to close the application.<p>
 * The button is registered with an {@link yu.ac.bg.etf.javaqx.qswing.events.ActionListener}
 * which stops the event loop when it receives an
 * {@link yu.ac.bg.etf.javaqx.qswing.events.ActionEvent} from the button.
 *
 */
public class Example2ActionListener
{
//**************************************************************************************************************
/**
 * This is the main method of the
 * {@link yu.ac.bg.etf.javaqx.examples.Example2ActionListener} example program.
 *
 * @param args Any application parameters.
 */

public static void main(String args[])
{
    // QSwing is initialized before any component is created, so the button below is built against
    // an initialized toolkit.
    QSwing.initialize(args);

    // Create the btnClose button and add an ActionListener
    // to it, which will call the stopEventLoop() method when the button is pushed
    final JQButton btnClose = new JQButton("Close");
    // The listener is anonymous and holds no state; every press of the button ends the event loop.
    btnClose.addActionListener(new ActionListener()
    {
	public void actionPerformed(ActionEvent actionEvent)
	{
            // Stopping the loop lets startEventLoop return, and with shutdown enabled the
            // application then exits.
            QSwing.stopEventLoop();
	}
    });

    // Set the button name, size, and visibility
    btnClose.setName("Hello World");
    btnClose.setSize(150, 50);
    // Without this call the button stays hidden while the event loop runs.
    btnClose.setVisible(true);

    // Start the event loop, with shutdown enabled
    QSwing.startEventLoop(true);
}

}
