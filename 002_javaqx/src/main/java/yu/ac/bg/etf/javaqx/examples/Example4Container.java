package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQPanel;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

//******************************************************************************
/**
 * In this example, the {@link yu.ac.bg.etf.javaqx.qswing.JQPanel} class 
 * is used to hold several labels.
 *
 */
public class Example4Container
{
//**************************************************************************************************************
/**
 * This is the main method of the
 * {@link yu.ac.bg.etf.javaqx.examples.Example4Container} example program.
 *
 * @param args Any application parameters.
 *
 */
public static void main(String args[])
{
    // Create the container and add several labels to it
    JQPanel cont = new JQPanel();
    // This example never calls QSwing.initialize, unlike the action listener example.
    cont.setName("Container");
    // Labels are added in order, so with the default layout Label1 comes first and Label8 last.
    cont.add(new JQLabel("Label1"));
    cont.add(new JQLabel("Label2"));
    cont.add(new JQLabel("Label3"));
    cont.add(new JQLabel("Label4"));
    cont.add(new JQLabel("Label5"));
    cont.add(new JQLabel("Label6"));
    cont.add(new JQLabel("Label7"));
    cont.add(new JQLabel("Label8"));
    // At 200 by 60 the eight labels may not all fit.
    cont.setSize(200, 60);
    // Visibility is set last, after all labels have been added.
    cont.setVisible(true);

    // Start the event loop, with shutdown enabled
    QSwing.startEventLoop(true);
}

}
