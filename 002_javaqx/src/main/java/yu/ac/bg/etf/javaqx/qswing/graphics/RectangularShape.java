package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Base of the shapes that are described by a bounding rectangle (Rectangle, Ellipse,
 * RoundRectangle). Shapes are immutable: setLocation, setSize and translate return a new shape.
 */
public abstract class RectangularShape implements Shape {

    /**
     * Subclasses give the bounding box; getLocation and getSize are built from these four.
     */
    public abstract int getHeight();

    public abstract int getWidth();

    public abstract int getX();

    public abstract int getY();

    /**
     * Returns a new Point built from getX and getY.
     */
    public Point getLocation() {
        return new Point(getX(), getY());
    }

    /**
     * Returns a new Dimension built from getWidth and getHeight.
     */
    public Dimension getSize() {
        return new Dimension(getWidth(), getHeight());
    }

    /**
     * The transforming methods below must return a shape of the subclass's own kind, which only
     * the subclass can build; a subclass that does not override them (Ellipse, RoundRectangle)
     * cannot be moved or resized and throws.
     */
    public RectangularShape setLocation(Point location) {
        // The two setLocation overloads are separate, as are the two setSize overloads; a subclass
        // that overrides only one of a pair still throws from the other.
        throw new UnsupportedOperationException(getClass().getName() + ".setLocation");
    }

    public RectangularShape setLocation(int x, int y) {
        throw new UnsupportedOperationException(getClass().getName() + ".setLocation");
    }

    public RectangularShape setSize(Dimension size) {
        throw new UnsupportedOperationException(getClass().getName() + ".setSize");
    }

    public RectangularShape setSize(int width, int height) {
        throw new UnsupportedOperationException(getClass().getName() + ".setSize");
    }

    /**
     * translate throws as well unless overridden; it is not built on setLocation here.
     */
    public RectangularShape translate(int dx, int dy) {
        throw new UnsupportedOperationException(getClass().getName() + ".translate");
    }

}
