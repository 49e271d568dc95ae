package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Immutable x and y coordinates. translate returns a new instance, so one Point can be shared.
 */
public class Point {

    private final int x;
    private final int y;

    /**
     * Cached result of hashCode, 0 until first computed; x and y are final, so it stays valid.
     */
    private int hashCode;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point() {
        this.x = 0;
        this.y = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // getClass, not instanceof: an instance of a subclass never equals a Point.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        final Point other = (Point) o;
        return other.getX() == this.getX()
                && other.getY() == this.getY();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // A hash of 0 is not cached and is recomputed on every call, with the same result.
        if (hashCode == 0) {
            int hash = 157;
            // For (0, 0): 41 * 157 = 6437, then 41 * 6437 = 263917.
            hash = 41 * hash + getX();
            hash = 41 * hash + getY();
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[x=" + getX()
                + ",y=" + getY()
                + "]";
    }

    /**
     * Returns a new Point moved by dx and dy; this one is left unchanged.
     */
    public Point translate(int dx, int dy) {
        // Plain int sums, so moving past Integer.MAX_VALUE wraps.
        return new Point(x + dx, y + dy);
    }

}
