package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQPanel;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;

//******************************************************************************
/**
 * In this example, a {@link yu.ac.bg.etf.javaqx.qswing.JQPanel} object 
 * with a {@link yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout} 
 * is given several buttons in different positions and one inner panel,
 * which itself uses a border layout with a button in each position. 
 *
 */
public class Example5BorderLayout
{
//**************************************************************************************************************
/**
 * This is the main method of the
 * {@link yu.ac.bg.etf.javaqx.examples.Example5BorderLayout} example program.
 *
 * @param args Any application parameters.
 *
 */

public static void main(String args[])
{
    // Create the container and register the border layout manager
    JQPanel cont = new JQPanel(new BorderLayout());
    // The name is set as in the other examples before the panel is shown.
    cont.setName("Border Layout");

    // Add buttons for the four directions
    cont.add(new JQButton("NORTH"), "North");
    // The outer panel has no "Center" button, so its center slot is left for the inner panel.
    cont.add(new JQButton("WEST"), "West");
    cont.add(new JQButton("SOUTH"), "South");
    // Each position string must match a BorderLayout constraint name exactly, including case.
    cont.add(new JQButton("EAST"), "East");

    // Create an inner panel, then add buttons to all directed and the center positions
    JQPanel panel = new JQPanel(new BorderLayout());
    // The inner panel has its own BorderLayout, so its positions are independent of the outer
    // panel.
    panel.add(new JQButton("NORTH"), "North");
    panel.add(new JQButton("WEST"), "West");
    panel.add(new JQButton("SOUTH"), "South");
    panel.add(new JQButton("EAST"), "East");
    // Only the inner panel fills all five positions, including "Center".
    panel.add(new JQButton("CENTER"), "Center");

    // And add the inner panel to the container panel, without a position
    cont.add(panel);

    // Set the container size and visibility
    cont.setSize(600, 400);
    // The 600 by 400 size is shared by the four outer buttons and the inner panel.
    cont.setVisible(true);

    // Start the event loop, with shutdown enabled
    QSwing.startEventLoop(true);
}

}
