/*
 * Represents a straight segment between two points as a Shape. Bounds are computed on the first
 * request and cached, the path iterator yields a move-to the first point and then a line-to the
 * second, and contains always answers false. Equality and the cached hash use the four endpoint
 * coordinates, so the direction of the line counts.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

public class Line implements Shape {

    /**
     * The iterator reads the line's coordinates at each currentSegment call. Step 0 gives the
     * move-to at the first point, step 1 the line-to at the second, and isDone turns true after
     * two calls to next.
     */
    protected static class LinePathIterator implements PathIterator {

        private final Line line;
        private int iteration;

        public LinePathIterator(Line line) {
            this.line = line;
        }

        @Override
        public int currentSegment(int[] coords) {
            // Only coords[0] and coords[1] are written, so a two-element array is enough. Calling
            // this after isDone is true throws NoSuchElementException.
            switch (iteration) {
                case 0:
                    coords[0] = line.getX1();
                    coords[1] = line.getY1();
                    return PathIterator.SEG_MOVETO;
                case 1:
                    coords[0] = line.getX2();
                    coords[1] = line.getY2();
                    return PathIterator.SEG_LINETO;
                default:
                    throw new NoSuchElementException("Line Path Iterator out of bounds");
            }
        }

        @Override
        public int getWindingRule() {
            return PathIterator.WIND_NON_ZERO;
        }

        @Override
        public boolean isDone() {
            return this.iteration > 1;
        }

        @Override
        public void next() {
            iteration++;
        }

    }
    private final Point p1;
    private final Point p2;
    /**
     * The bounds cache is built on the first getBounds call. The endpoint fields are final, so
     * they are never reassigned.
     */
    private Rectangle bounds;

    private int hashCode;

    public Line(Point p1, Point p2) {
        if (p1 == null) {
            throw new IllegalArgumentException("Null p1 point");
        }
        if (p2 == null) {
            throw new IllegalArgumentException("Null p2 point");
        }
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * This constructor has no null checks because it builds its own Points.
     */
    public Line(int x1, int y1, int x2, int y2) {
        this.p1 = new Point(x1, y1);
        this.p2 = new Point(x2, y2);
    }

    public Line() {
        this.p1 = new Point();
        this.p2 = new Point();
    }

    @Override
    public boolean contains(int x, int y) {
        // Containment is not computed for this shape.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        // Coordinates are compared, not Point objects, so equal lines built by different
        // constructors match. Because the endpoints are compared in order, (0,0)-(1,1) does not
        // equal (1,1)-(0,0).
        final Line other = (Line) o;
        return other.getX1() == this.getX1()
                && other.getY1() == this.getY1()
                && other.getX2() == this.getX2()
                && other.getY2() == this.getY2();
    }

    @Override
    public Rectangle getBounds() {
        if (bounds == null) {
            int x1, y1, width, height;
            // The smaller coordinate becomes the origin. For (5,8)-(2,3), x=2, width=3, y=3,
            // height=5. Equal coordinates take the else branch and give a size of 0.
            if (getX1() < getX2()) {
                x1 = getX1();
                width = (getX2() - getX1());
            } else {
                x1 = getX2();
                width = (getX1() - getX2());
            }
            if (getY1() < getY2()) {
                y1 = getY1();
                height = (getY2() - getY1());
            } else {
                y1 = getY2();
                height = (getY1() - getY2());
            }
            // The same cached Rectangle is returned to every later caller.
            bounds = new Rectangle(x1, y1, width, height);
        }
        return bounds;
    }

    @Override
    public PathIterator getPathIterator() {
        // Each call returns a fresh iterator starting at step 0, so several walks of the same line
        // do not interfere.
        return new LinePathIterator(this);
    }

    public int getX1() {
        return p1.getX();
    }

    public int getX2() {
        return p2.getX();
    }

    public int getY1() {
        return p1.getY();
    }

    public int getY2() {
        return p2.getY();
    }

    @Override
    public int hashCode() {
        // As in the other shapes, 0 marks the hash as not computed, and an overflowing result
        // wraps.
        if (hashCode == 0) {
            int hash = 59;
            hash = 151 * hash + getX1();
            hash = 151 * hash + getY1();
            hash = 151 * hash + getX2();
            hash = 151 * hash + getY2();
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[x1=" + getX1()
                + ",y1=" + getY1()
                + ",x2=" + getX2()
                + ",y2=" + getY2()
                + "]";
    }

}
