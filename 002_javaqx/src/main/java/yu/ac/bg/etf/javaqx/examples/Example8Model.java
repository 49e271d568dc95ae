package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

//******************************************************************************
/**
 * In this example, the 
 * {@link yu.ac.bg.etf.javaqx.qswing.JQContainer JQContainer} 
 * class is used to show one shared model whose value is displayed in a
 * slider, a {@link yu.ac.bg.etf.javaqx.qswing.JQProgressBar JQProgressBar} and
 * a scroll bar. 
 *
 */
public class Example8Model extends JQContainer
{
//**************************************************************************************************************
/**
 * Create the {@link yu.ac.bg.etf.javaqx.examples.Example8Model Panel}.
 *
 */
public Example8Model()
{
    // Call the super class constructor
    super(null);

    // Set the name and size
    setName("Bounded Range Model");
    // 296 fits the 274 wide children at x = 10 with margins on both sides.
    setFixedSize(296, 100);

    // Create the range model shared by all three components
    yu.ac.bg.etf.javaqx.qswing.DefaultBoundedRangeModel defaultBoundedRangeModel = new yu.ac.bg.etf.javaqx.qswing.DefaultBoundedRangeModel(50, 0, 0, 100);

    // Create a new slider
    yu.ac.bg.etf.javaqx.qswing.JQSlider slider = new yu.ac.bg.etf.javaqx.qswing.JQSlider(defaultBoundedRangeModel);
    // The null layout passed to the super constructor means every child needs explicit bounds.
    slider.setBounds(10, 10, 274, 20);

    // Add the slider to the panel
    add(slider);


    // Create a new progress bar
    yu.ac.bg.etf.javaqx.qswing.JQProgressBar progress = new yu.ac.bg.etf.javaqx.qswing.JQProgressBar(defaultBoundedRangeModel);
    // The slider, progress bar and scroll bar share one model, so moving one updates the others.
    progress.setBounds(10, 40, 274, 20);

    // Add the progress bar to the panel
    add(progress);


    // Create a new scroll bar with the horizontal orientation
    yu.ac.bg.etf.javaqx.qswing.JQScrollBar scrollBar = new yu.ac.bg.etf.javaqx.qswing.JQScrollBar(defaultBoundedRangeModel);
    // Orientation 0 is passed as is.
    scrollBar.setOrientation(0);
    // y = 71 leaves room below the progress bar, which ends at y = 60.
    scrollBar.setBounds(10, 71, 274, 18);

    // Add the scroll bar to the panel
    add(scrollBar);
}

//**************************************************************************************************************
/**
 * This is the main method of the
 * {@link yu.ac.bg.etf.javaqx.examples.Example8Model} example program.
 *
 * @param args Any application parameters.
 *
 */
public static void main(String args[])
{
    // Create the panel and set its visibility
    Example8Model panel = new Example8Model();
    // The panel is shown only after all three children have been added in the constructor.
    panel.setVisible(true);

    // Start the event loop, with shutdown enabled
    QSwing.startEventLoop(true);
}

}
