/*
 * Represents a quadratic curve from a start point, pulled toward one control point, to an end
 * point, stored as six ints. The path iterator yields a move-to the start and then a single
 * quad-to holding the control point and the end point. Bounds are computed on the first request as
 * the box around all three points and then cached, and contains always answers false. Equality and
 * the cached hash cover all six coordinates.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

public class QuadCurve implements Shape {

    /**
     * The iterator reads from the curve at each currentSegment call and yields two segments before
     * isDone turns true.
     */
    protected static class QuadPathIterator implements PathIterator {

        private final QuadCurve quad;
        private int iteration;

        public QuadPathIterator(QuadCurve quad) {
            this.quad = quad;
        }

        @Override
        public int currentSegment(int[] coords) {
            // The quad-to step writes coords[0] to coords[3], so the array needs at least four
            // elements or an ArrayIndexOutOfBoundsException is thrown.
            switch (iteration) {
                case 0:
                    coords[0] = quad.getX1();
                    coords[1] = quad.getY1();
                    return PathIterator.SEG_MOVETO;
                case 1:
                    coords[0] = quad.getCtrlX();
                    coords[1] = quad.getCtrlY();
                    coords[2] = quad.getX2();
                    coords[3] = quad.getY2();
                    return PathIterator.SEG_QUADTO;
                default:
                    throw new NoSuchElementException("Cubic Path Iterator out of bounds");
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

    private final int x1;
    private final int y1;

    private final int ctrlx;
    private final int ctrly;

    private final int x2;
    private final int y2;

    /**
     * The cache is filled on the first getBounds call. The coordinates are final, so a cached box
     * never goes stale.
     */
    private Rectangle bounds;

    private int hashCode;

    /**
     * The points are dereferenced without checks, so a null argument raises NullPointerException.
     * Only their int coordinates are kept, not the Point objects.
     */
    public QuadCurve(Point p1, Point ctrlp, Point p2) {
        this.x1 = p1.getX();
        this.y1 = p1.getY();
        this.ctrlx = ctrlp.getX();
        this.ctrly = ctrlp.getY();
        this.x2 = p2.getX();
        this.y2 = p2.getY();
    }

    public QuadCurve(int x1, int y1, int ctrlx, int ctrly, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.ctrlx = ctrlx;
        this.ctrly = ctrly;
        this.x2 = x2;
        this.y2 = y2;
    }

    public QuadCurve() {
        this.x1 = 0;
        this.y1 = 0;
        this.ctrlx = 0;
        this.ctrly = 0;
        this.x2 = 0;
        this.y2 = 0;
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
        final QuadCurve other = (QuadCurve) o;
        // All six coordinates must match, in the same roles, so swapping the start and the end
        // gives a different curve.
        return other.getX1() == this.getX1()
                && other.getY1() == this.getY1()
                && other.getCtrlX() == this.getCtrlX()
                && other.getCtrlY() == this.getCtrlY()
                && other.getX2() == this.getX2()
                && other.getY2() == this.getY2();
    }

    @Override
    public Rectangle getBounds() {
        if (bounds == null) {
            // The box covers the start, control and end points, which encloses the curve because a
            // quadratic curve lies within the triangle of its three points. It can be larger than
            // the curve itself. For start (0,0), control (10,20) and end (20,0), the box is
            // (0,0,20,20), yet the curve only reaches y=10 at its midpoint.
            int minX = min3(x1, x2, ctrlx);
            int minY = min3(y1, y2, ctrly);
            int maxX = max3(x1, x2, ctrlx);
            int maxY = max3(y1, y2, ctrly);
            bounds = new Rectangle(minX, minY, maxX - minX, maxY - minY);
        }
        return bounds;
    }

    public int getCtrlX() {
        return ctrlx;
    }

    public int getCtrlY() {
        return ctrly;
    }

    @Override
    public PathIterator getPathIterator() {
        return new QuadPathIterator(this);
    }

    public int getX1() {
        return x1;
    }

    public int getX2() {
        return x2;
    }

    public int getY1() {
        return y1;
    }

    public int getY2() {
        return y2;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, and the six-step product can overflow and wrap
        // without affecting correctness.
        if (hashCode == 0) {
            int hash = 67;
            hash = 443 * hash + getX1();
            hash = 443 * hash + getY1();
            hash = 443 * hash + getCtrlX();
            hash = 443 * hash + getCtrlY();
            hash = 443 * hash + getX2();
            hash = 443 * hash + getY2();
            hashCode = hash;
        }
        return hashCode;
    }

    /**
     * Returns the largest of the three values; argument order does not change the result.
     */
    private static int max3(int x1, int x2, int x3) {
        int max = x1;
        if (x2 > max) {
            max = x2;
        }
        if (x3 > max) {
            max = x3;
        }
        return max;
    }

    /**
     * Returns the smallest of the three values, mirroring max3.
     */
    private static int min3(int x1, int x2, int x3) {
        int min = x1;
        if (x2 < min) {
            min = x2;
        }
        if (x3 < min) {
            min = x3;
        }

        return min;
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[x1=" + getX1()
                + ",y1=" + getY1()
                + ",ctrlx=" + getCtrlX()
                + ",ctrly=" + getCtrlY()
                + ",x2=" + getX2()
                + ",y2=" + getY2()
                + "]";
    }

}
