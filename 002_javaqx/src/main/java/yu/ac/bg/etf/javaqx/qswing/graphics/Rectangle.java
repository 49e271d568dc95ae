/*
 * Represents a rectangle as a location Point plus a Dimension. setLocation, setSize and translate
 * return new Rectangles that share the untouched part, while getBounds returns the rectangle
 * itself. contains includes the left and top edges but not the right and bottom ones, and it copes
 * with int overflow on the far edges. The path iterator outlines the four corners and closes the
 * path, and equality and the cached hash use x, y, width and height.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

public class Rectangle extends RectangularShape {

    /**
     * The iterator copies the corner coordinates when it is created, so it does not depend on the
     * rectangle afterwards.
     */
    protected static class RectanglePathIterator implements PathIterator {

        private final int x1;
        private final int x2;

        private final int y1;
        private final int y2;

        private int iteration;

        public RectanglePathIterator(Rectangle r) {
            this.x1 = r.getX();
            this.y1 = r.getY();
            this.x2 = this.x1 + r.getWidth();
            this.y2 = this.y1 + r.getHeight();
            // A negative width or height puts x2 below x1 or y2 below y1, so starting at step 6
            // makes isDone true at once and the path is empty. A width or height of 0 still
            // produces a full path.
            if (x1 > x2 || y1 > y2) {
                iteration = 6;
            }
        }

        @Override
        public int currentSegment(int[] coords) {
            // The steps are: 0 is the top-left corner, 1 to 3 are the other corners in turn, 4
            // returns to the top-left corner, and 5 closes the path. Only coords[0] and coords[1]
            // are written.
            switch (iteration) {
                case 0:
                case 4:
                    coords[0] = x1;
                    coords[1] = y1;
                    break;
                case 1:
                    coords[0] = x2;
                    coords[1] = y1;
                    break;
                case 2:
                    coords[0] = x2;
                    coords[1] = y2;
                    break;
                case 3:
                    coords[0] = x1;
                    coords[1] = y2;
                    break;
                case 5:
                    return PathIterator.SEG_CLOSE;
                default:
                    throw new NoSuchElementException("Rectangle Path Iterator out of bounds");
            }
            // Only step 0 is a move-to; steps 1 to 4 are line-tos.
            return (iteration == 0) ? PathIterator.SEG_MOVETO : PathIterator.SEG_LINETO;
        }

        @Override
        public int getWindingRule() {
            return PathIterator.WIND_NON_ZERO;
        }

        @Override
        public boolean isDone() {
            return this.iteration > 5;
        }

        @Override
        public void next() {
            iteration++;
        }

    }

    /**
     * These objects are stored by reference and passed on to the Rectangles made by setLocation,
     * setSize and translate.
     */
    private final Point location;
    private final Dimension dimension;

    private int hashCode;

    public Rectangle(int width, int height) {
        this.location = new Point();
        this.dimension = new Dimension(width, height);
    }

    public Rectangle(Dimension dimension) {
        if (dimension == null) {
            throw new IllegalArgumentException("Null dimension");
        }
        this.location = new Point();
        this.dimension = dimension;
    }

    public Rectangle(Point topLeft, Point bottomRight) {
        if (topLeft == null) {
            throw new IllegalArgumentException("Null topLeft point");
        }
        if (bottomRight == null) {
            throw new IllegalArgumentException("Null bottomRight point");
        }
        // For top-left (2,3) and bottom-right (7,4), the size is 5 by 1. Equal points give a size
        // of 0, and a bottom-right point to the left of or above the top-left one is rejected.
        int width = bottomRight.getX() - topLeft.getX();
        int height = bottomRight.getY() - topLeft.getY();
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Invalid bottomRight point");
        }
        this.location = topLeft;
        this.dimension = new Dimension(width, height);
    }

    public Rectangle(Point location) {
        if (location == null) {
            throw new IllegalArgumentException("Null location");
        }
        this.location = location;
        this.dimension = new Dimension();
    }

    public Rectangle(Point location, Dimension dimension) {
        if (location == null) {
            throw new IllegalArgumentException("Null location");
        }
        if (dimension == null) {
            throw new IllegalArgumentException("Null dimension");
        }
        this.location = location;
        this.dimension = dimension;
    }

    public Rectangle(int x, int y, int width, int height) {
        this.location = new Point(x, y);
        this.dimension = new Dimension(width, height);
    }

    public Rectangle() {
        this.location = new Point();
        this.dimension = new Dimension();
    }

    @Override
    public boolean contains(int x, int y) {
        int width = this.getWidth();
        int height = this.getHeight();
        // A bitwise OR of two ints is negative exactly when either one is, so one comparison
        // checks both dimensions.
        if ((width | height) < 0) {
            // At least one of the dimensions is negative...
            return false;
        }
        // Note: if either dimension is zero, tests below must return false...
        int _x = this.getX();
        int _y = this.getY();
        // The left and top edges count as inside.
        if (x < _x || y < _y) {
            return false;
        }
        // width and height now hold the right and bottom edges, which count as outside. For
        // Rectangle(0,0,10,10), (9,9) is inside and (10,5) is not. If the sum overflows it wraps
        // below _x, and the `< _x` test then treats the edge as lying past any x. With a width of
        // 0 the edge equals _x, both tests fail, and the result is false.
        width += _x;
        height += _y;
        //    overflow || intersect
        return ((width < _x || width > x) && (height < _y || height > y));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        final Rectangle other = (Rectangle) o;
        // Coordinates and size are compared, not the Point and Dimension objects, so equal
        // rectangles built by different constructors match.
        return other.getX() == this.getX()
                && other.getY() == this.getY()
                && other.getWidth() == this.getWidth()
                && other.getHeight() == this.getHeight();
    }

    @Override
    public Rectangle getBounds() {
        // The rectangle is returned itself, not a copy.
        return this;
    }

    @Override
    public int getHeight() {
        return dimension.getHeight();
    }

    @Override
    public Point getLocation() {
        return location;
    }

    @Override
    public PathIterator getPathIterator() {
        return new RectanglePathIterator(this);
    }

    @Override
    public Dimension getSize() {
        return dimension;
    }

    @Override
    public int getWidth() {
        return dimension.getWidth();
    }

    @Override
    public int getX() {
        return location.getX();
    }

    @Override
    public int getY() {
        return location.getY();
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not computed. Rectangle(0,0,0,0) hashes to 239 times 11 to the
        // fourth power, which is 3499199, so even the empty rectangle gets cached.
        if (hashCode == 0) {
            int hash = 239;
            hash = 11 * hash + getX();
            hash = 11 * hash + getY();
            hash = 11 * hash + getWidth();
            hash = 11 * hash + getHeight();
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public Rectangle setLocation(Point newLocation) {
        // The new Rectangle shares this Dimension object. A null newLocation makes the constructor
        // throw IllegalArgumentException.
        return new Rectangle(newLocation, this.dimension);
    }

    @Override
    public Rectangle setLocation(int x, int y) {
        return new Rectangle(new Point(x, y), this.dimension);
    }

    @Override
    public Rectangle setSize(Dimension newSize) {
        // This Point object is shared, and a null newSize makes the constructor throw
        // IllegalArgumentException.
        return new Rectangle(this.location, newSize);
    }

    @Override
    public Rectangle setSize(int newWidth, int newHeight) {
        return new Rectangle(this.location, new Dimension(newWidth, newHeight));
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[x=" + getX()
                + ",y=" + getY()
                + ",width=" + getWidth()
                + ",height=" + getHeight()
                + "]";
    }

    @Override
    public Rectangle translate(int dx, int dy) {
        // The Dimension is shared, and the location comes from Point.translate with the same
        // offsets.
        return new Rectangle(this.location.translate(dx, dy), this.dimension);
    }

}
