package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Immutable width and height. enlarge returns a new instance, so one Dimension can be shared.
 */
public class Dimension {

    /**
     * Shared 0x0 size.
     */
    public static final Dimension ZERO_DIMESNION = new Dimension();

    /**
     * Shared unbounded size, Integer.MAX_VALUE in both directions.
     */
    public static final Dimension INFINITE_DIMESNION = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);

    private final int width;
    private final int height;

    /**
     * Cached result of hashCode, 0 until first computed; width and height are final, so it never
     * goes stale.
     */
    private int hashCode;

    /**
     * Native code builds Dimensions through this constructor.
     */
    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Same as Dimension(0, 0); ZERO_DIMESNION is built with it.
     */
    public Dimension() {
        this.width = 0;
        this.height = 0;
    }

    /**
     * Returns a new Dimension grown by dw and dh; 100x20 enlarged by (5, 5) gives 105x25. The sums
     * are plain int additions, so growing INFINITE_DIMESNION wraps.
     */
    public Dimension enlarge(int dw, int dh) {
        return new Dimension(width + dw, height + dh);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // getClass rather than instanceof, so a Dimension and an instance of a subclass are never
        // equal, which keeps equals symmetric.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        final Dimension other = (Dimension) o;
        return other.getWidth() == this.getWidth()
                && other.getHeight() == this.getHeight();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // A hash of 0 is not cached and is recomputed on every call, with the same result.
        if (hashCode == 0) {
            int hash = 191;
            // For 0x0: 37 * 191 = 7067, then 37 * 7067 = 261479.
            hash = 37 * hash + getWidth();
            hash = 37 * hash + getHeight();
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[width=" + getWidth()
                + ",height=" + getHeight()
                + "]";
    }

}
