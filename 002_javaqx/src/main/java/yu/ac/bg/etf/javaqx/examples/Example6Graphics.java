package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

//******************************************************************************
/**
 * In this example, the {@link yu.ac.bg.etf.javaqx.qswing.JQComponent} class is used to show the
 * shapes and paints.
 *
 */
public class Example6Graphics extends JQComponent
{
    /**
     * The stroke and paints are built once in the constructor and reused on every repaint.
     */
    private final yu.ac.bg.etf.javaqx.qswing.graphics.BasicStroke basicStroke;
    private final yu.ac.bg.etf.javaqx.qswing.graphics.GradientPaint gradientPaint;
    private final yu.ac.bg.etf.javaqx.qswing.graphics.TexturePaint texturePaint;

    //**************************************************************************************************************
    /**
     * Create a component.
     *
     */
    public Example6Graphics() throws CloneNotSupportedException
    {
        // Set the name and size
        setName("Graphics");
        // The fixed size of 500 by 420 holds the five rows of shapes, whose lowest points reach y
        // = 400.
        setFixedSize(500, 420);
        // The event mask 8192L is passed as is to enableEvents.
        enableEvents(8192L);

        // Create a dashed stroke
        basicStroke = new yu.ac.bg.etf.javaqx.qswing.graphics.BasicStroke(2.0f, 2,
                0,
                10.0f, new float[]{2.0f, 4.0f});

        // Create a cyclic gradient between dark red and dark green.
        gradientPaint = new yu.ac.bg.etf.javaqx.qswing.graphics.GradientPaint(
                100, 180, yu.ac.bg.etf.javaqx.qswing.graphics.Color.DARK_RED,
                180, 240, yu.ac.bg.etf.javaqx.qswing.graphics.Color.DARK_GREEN, true);

        // Load the image and create a texture
        texturePaint = new yu.ac.bg.etf.javaqx.qswing.graphics.TexturePaint(
                QSwing.crateImage((exampleClass == null
                        ? (exampleClass = classForName("yu.ac.bg.etf.javaqx.examples.Example6Graphics"))
                        : exampleClass).getResource("GreenTeaCup.png")));        
    }

    /**
     * The Class object of this example, loaded on first use.
     */
    static Class exampleClass;

    /**
     * Wraps Class.forName so that a ClassNotFoundException becomes a NoClassDefFoundError, which
     * is unchecked and can be thrown inside the constructor's expression.
     */
    static Class classForName(String name)
    {
        // This runs only on the first construction; later constructions reuse the cached
        // exampleClass.
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    //**************************************************************************************************************
    /**
     * This is the main method of the {@link yu.ac.bg.etf.javaqx.examples.Example6Graphics} example program.
     *
     * @param args Any application parameters.
     *
     */
    public static void main(String[] args) throws CloneNotSupportedException
    {
        // Create the component
        Example6Graphics instance = new Example6Graphics();

        // Set the component visibility
        instance.setVisible(true);

        // Start the event loop, with shutdown enabled
        QSwing.startEventLoop(true);
    }

    //**************************************************************************************************************
    /**
     * Paints this component. 
     *
     * @param g the {@link yu.ac.bg.etf.javaqx.qswing.graphics.Graphics} context in which to paint
     *
     */
    protected void paintComponent(yu.ac.bg.etf.javaqx.qswing.graphics.Graphics g) throws CloneNotSupportedException
    {
	// Draw a line
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Line(20, 80, 80, 20));

	// Draw a rectangle
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 20, 80, 60));

	// Draw an ellipse
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 20, 80, 60));

        // Draw a round rectangle
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 20, 80, 60, 20, 20));

        // Draw a cubic curve
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 20, 440, 20, 400, 80, 480, 80));


	// Store the default stroke
	yu.ac.bg.etf.javaqx.qswing.graphics.Stroke defaultStroke = g.getStroke();

	// Set the new stroke
	g.setStroke(basicStroke);


	// Draw a line
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Line(20, 160, 80, 100));

	// Draw a rectangle
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 100, 80, 60));

	// Draw an ellipse
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 100, 80, 60));

        // Draw a round rectangle
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 100, 80, 60, 20, 20));

        // Draw a cubic curve
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 100, 440, 100, 400, 160, 480, 160));


	// Set the color to dark blue
        g.setColor(yu.ac.bg.etf.javaqx.qswing.graphics.Color.DARK_BLUE);

	// Restore the default stroke
	g.setStroke(defaultStroke);

	// Draw a line
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Line(20, 240, 80, 180));

	// Draw and fill a rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 180, 80, 60));
	// Each closed shape is filled and then drawn with the same shape, so the outline is painted
	// over the fill.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 180, 80, 60));

	// Draw and fill an ellipse
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 180, 80, 60));
	// Fill first, then draw, so the outline stays visible above the filled area.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 180, 80, 60));

        // Draw and fill a round rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 180, 80, 60, 20, 20));
	// The round rectangle takes the same 80 by 60 box as the plain one, plus arc sizes of 20 by
	// 20.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 180, 80, 60, 20, 20));

        // Draw and fill a cubic curve
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 180, 440, 180, 400, 240, 480, 240));
	// The control points (440,180) and (400,240) bend the curve between its end points (400,180)
	// and (480,240).
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 180, 440, 180, 400, 240, 480, 240));


	// Set the gradient paint
        g.setPaint(gradientPaint);

	// Draw a gradient line
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Line(20, 320, 80, 260));

	// Fill and draw a gradient rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 260, 80, 60));
	// This row uses the gradient set just above, which runs from (100,180) to (180,240) and
	// repeats because it is cyclic.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 260, 80, 60));

	// Fill and draw a gradient ellipse
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 260, 80, 60));
	// The paint stays in effect for every later draw until setPaint is called again.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 260, 80, 60));

        // Fill and draw a gradient round rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 260, 80, 60, 20, 20));
	// The gradient is fixed to absolute coordinates, so shapes farther right show a different
	// phase of the cycle.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 260, 80, 60, 20, 20));

        // Fill and draw a gradient cubic curve
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 260, 440, 260, 400, 320, 480, 320));
	// The default stroke is still active here, because the dashed stroke was replaced before the
	// dark blue row.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 260, 440, 260, 400, 320, 480, 320));


	// Set the texture paint
        g.setPaint(texturePaint);

	// Draw a textured line
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Line(20, 400, 80, 340));

	// Fill and draw a textured rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 340, 80, 60));
	// From here on the texture paint replaces the gradient.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle(100, 340, 80, 60));

	// Fill and draw a textured ellipse
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 340, 80, 60));
	// The texture comes from GreenTeaCup.png, loaded next to this class when it was constructed.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.Ellipse(200, 340, 80, 60));

        // Fill and draw a textured round rectangle
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 340, 80, 60, 20, 20));
	// The same 80 by 60 boxes as in the earlier rows keep the columns aligned.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.RoundRectangle(300, 340, 80, 60, 20, 20));

        // Fill and draw a textured cubic curve
	g.fill(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 340, 440, 340, 400, 400, 480, 400));
	// This is the last row; its bottom at y = 400 fits inside the fixed height of 420.
	g.draw(new yu.ac.bg.etf.javaqx.qswing.graphics.CubicCurve(400, 340, 440, 340, 400, 400, 480, 400));

    } // paintComponent()

}
