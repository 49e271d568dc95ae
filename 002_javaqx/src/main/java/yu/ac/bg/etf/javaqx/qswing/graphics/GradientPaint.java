/*
 * Holds an unchangeable description of a two-colour gradient: a start point and colour, an end
 * point and colour, and a cyclic flag. Every constructor funnels into the seven-argument one,
 * which checks both colours and builds its own Points from the coordinates. Nothing here draws;
 * the getters only return what was stored.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

public final class GradientPaint extends Paint {

    private final Point p1;
    private final Point p2;

    private final Color c1;
    private final Color c2;

    private final boolean cyclic;

    /**
     * p1 and p2 are dereferenced before the delegated checks run, so a null point raises
     * NullPointerException instead of the IllegalArgumentException given for a null colour.
     */
    public GradientPaint(Point p1, Color color1, Point p2, Color color2) {
        this(p1.getX(), p1.getY(), color1, p2.getX(), p2.getY(), color2, false);
    }

    public GradientPaint(int x1, int y1, Color color1, int x2, int y2, Color color2) {
        // The constructors without a cyclic argument pass false.
        this(x1, y1, color1, x2, y2, color2, false);
    }

    public GradientPaint(Point p1, Color color1, Point p2, Color color2, boolean cyclic) {
        this(p1.getX(), p1.getY(), color1, p2.getX(), p2.getY(), color2, cyclic);
    }

    public GradientPaint(int x1, int y1, Color color1, int x2, int y2, Color color2, boolean cyclic) {
        if (color1 == null) {
            throw new IllegalArgumentException("Null c1 color");
        }
        if (color2 == null) {
            throw new IllegalArgumentException("Null c2 color");
        }

        // New Points are built from the int coordinates, so the Point objects a caller passes in
        // are not retained.
        p1 = new Point(x1, y1);
        p2 = new Point(x2, y2);
        c1 = color1;
        c2 = color2;
        this.cyclic = cyclic;
    }

    public Color getColor1() {
        return c1;
    }

    public Color getColor2() {
        return c2;
    }

    public Point getPoint1() {
        return p1;
    }

    public Point getPoint2() {
        return p2;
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

    public boolean isCyclic() {
        return cyclic;
    }

}
