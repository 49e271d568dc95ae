/*
 * Holds four margins (top, left, bottom, right) that cannot change after construction. Equality
 * compares the four values, and hashCode is computed on first use and then cached.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

public class Insets {

    /**
     * Insets cannot change after construction, so this single all-zero instance can be shared by
     * every caller.
     */
    public static final Insets ZERO_INSEST = new Insets();

    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    /**
     * Zero means the hash has not been computed yet.
     */
    private int hashCode;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public Insets() {
        this.top = 0;
        this.left = 0;
        this.bottom = 0;
        this.right = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The exact class comparison means an instance of a subclass is never equal to a plain
        // Insets, even with the same four values.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        final Insets other = (Insets) o;
        return other.getTop() == this.getTop()
                && other.getLeft() == this.getLeft()
                && other.getBottom() == this.getBottom()
                && other.getRight() == this.getRight();
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    @Override
    public int hashCode() {
        // The multiplications can overflow and wrap, which does no harm because equal insets still
        // give equal hashes. A hash that comes out as exactly 0 is recomputed on each call, with
        // the same result.
        if (hashCode == 0) {
            int hash = 223;
            hash = 67 * hash + getTop();
            hash = 67 * hash + getLeft();
            hash = 67 * hash + getBottom();
            hash = 67 * hash + getRight();
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return this.getClass().getName()
                + "[top=" + getTop()
                + ",left=" + getLeft()
                + ",bottom=" + getBottom()
                + ",right=" + getRight()
                + "]";
    }

}
