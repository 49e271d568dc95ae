/*
 * Models a rectangle with rounded corners, given by integer bounds and two arc sizes. It offers
 * both a hit test and a step-by-step outline. The bounds live in a Rectangle built by the
 * constructor, while the arc sizes are stored exactly as passed, even if negative. Both contains
 * and the nested path iterator take the magnitude of each arc size and clamp it to the side length
 * before use. The iterator copies the geometry when it is created and then moves through ten
 * steps, one per call to next. Equality and the cached hash use the raw stored values.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

public class RoundRectangle extends RectangularShape
{

    public RoundRectangle(final int x, final int y, final int width, final int height, final int arcwidth, final int archeight)
    {
        bounds = new Rectangle(x, y, width, height);
        this.arcwidth = arcwidth;
        this.archeight = archeight;
    }

    /**
     * Zero arcs, so contains behaves as a plain rectangle test.
     */
    public RoundRectangle()
    {
        bounds = new Rectangle();
        arcwidth = 0;
        archeight = 0;
    }

    // Hit test uses the bounds with the rounded corners cut away.
    @Override
    public boolean contains(final int x, final int y)
    {
        // Arc sizes are taken as their magnitude and clamped to the side lengths, as in the path
        // iterator; a point in the bounds but outside the four corner boxes is inside.
        final double halfArcWidth = Math.min(Math.abs((double) getArcWidth()), getWidth()) / 2.0D;
        final double halfArcHeight = Math.min(Math.abs((double) getArcHeight()), getHeight()) / 2.0D;
        final double rx = x - getX();
        final double ry = y - getY();
        // Right and bottom edges are excluded, so with x=0 and width=100 the column rx=100 is
        // already outside.
        if (rx < 0 || ry < 0 || rx >= getWidth() || ry >= getHeight())
            return false;
        // Points in the horizontal or vertical band between the corner boxes are inside. A zero
        // arc makes one band cover the whole bounds, so the division below is never reached with a
        // zero divisor.
        if ((rx >= halfArcWidth && rx < getWidth() - halfArcWidth) || (ry >= halfArcHeight && ry < getHeight() - halfArcHeight))
            return true;
        // Offset from the centre of the nearest corner ellipse, scaled by its half-axes. With
        // bounds 0,0,100,50 and both arcs 20, point (5,8) gives dx=-0.5 and dy=-0.2, a sum of
        // 0.29, so it is inside. Point (2,2) gives dx=dy=-0.8, a sum of 1.28, so it is outside.
        final double dx = (rx - (rx < halfArcWidth ? halfArcWidth : getWidth() - halfArcWidth)) / halfArcWidth;
        final double dy = (ry - (ry < halfArcHeight ? halfArcHeight : getHeight() - halfArcHeight)) / halfArcHeight;
        return (dx * dx + dy * dy) < 1.0D;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
            return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // RoundRectangle.
        if (obj != null && obj.getClass() == getClass())
        {
            final RoundRectangle roundRectangle = (RoundRectangle) obj;
            // Arc sizes are compared as stored, before any sign change or clamping, so arcs of 20
            // and -20 compare unequal.
            return roundRectangle.getX() == getX() && roundRectangle.getY() == getY() && roundRectangle.getWidth() == getWidth() && roundRectangle.getHeight() == getHeight()
                    && roundRectangle.getArcWidth() == getArcWidth() && roundRectangle.getArcHeight() == getArcHeight();
        }
        else
        {
            return false;
        }
    }

    public int getArcHeight()
    {
        return archeight;
    }

    public int getArcWidth()
    {
        return arcwidth;
    }

    @Override
    public Rectangle getBounds()
    {
        // Returns the stored Rectangle itself, not a copy.
        return bounds;
    }

    public int getHeight()
    {
        return bounds.getHeight();
    }

    @Override
    public PathIterator getPathIterator()
    {
        return new RoundRectanglePathIterator(this);
    }

    public int getWidth()
    {
        return bounds.getWidth();
    }

    public int getX()
    {
        return bounds.getX();
    }

    public int getY()
    {
        return bounds.getY();
    }

    @Override
    public int hashCode()
    {
        // Zero marks a hash not yet computed, so a result that happens to be 0 is recomputed on
        // each call and gives the same value each time. The arithmetic wraps on overflow.
        if (hashCode == 0)
        {
            int i = 127;
            i = 439 * i + getX();
            i = 439 * i + getY();
            i = 439 * i + getWidth();
            i = 439 * i + getHeight();
            i = 439 * i + getArcWidth();
            i = 439 * i + getArcHeight();
            hashCode = i;
        }
        return hashCode;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + "[x=" + getX() + ",y=" + getY() + ",width=" + getWidth() + ",height=" + getHeight() + ",arcwidth=" + getArcWidth() + ",archeight=" + getArcHeight()
                + "]";
    }

    private final Rectangle bounds;
    private final int arcwidth;
    private final int archeight;
    private int hashCode;

    /**
     * Holds a snapshot of the geometry with normalized arcs. Iteration 0 to 9 selects the current
     * outline step, and any value above 9 means done.
     */
    protected static class RoundRectanglePathIterator implements PathIterator
    {

        public RoundRectanglePathIterator(final RoundRectangle round)
        {
            x = round.getX();
            y = round.getY();
            width = round.getWidth();
            height = round.getHeight();
            int arcW = round.getArcWidth();
            int arcH = round.getArcHeight();
            if (arcW < 0)
                arcW = -arcW;
            if (width < arcW)
                arcW = width;
            arcWidth = arcW;
            if (arcH < 0)
                arcH = -arcH;
            if (height < arcH)
                arcH = height;
            arcHeight = arcH;
            // Negating Integer.MIN_VALUE leaves it negative, and a negative width or height also
            // clamps the arc below zero (width -5 with arc 10 gives -5). In either case iteration
            // starts at 10, so isDone is true at once and no steps are produced.
            if (arcW < 0 || arcH < 0)
                iteration = 10;
        }

        @Override
        public int currentSegment(final int coords[])
        {
            // Traces the outline from the left edge down, along the bottom, up the right side and
            // back along the top. Straight steps (return 1, two coordinates) alternate with corner
            // steps (return 3, three coordinate pairs). Step 0 returns 0 with the start point, and
            // step 9 returns 4 with no coordinates.
            switch (iteration)
            {
                case 0:
                    coords[0] = x;
                    coords[1] = y + (arcHeight >> 1);
                    return 0;

                case 1:
                    coords[0] = x;
                    coords[1] = (y + height) - (arcHeight >> 1);
                    return 1;

                // coords[3] is set first because coords[1] is derived from it. The corner ends
                // half the arc width along the bottom edge; x=0 with arc 20 ends at 10.
                case 2:
                    coords[0] = x;
                    coords[3] = y + height;
                    coords[1] = coords[3] - (int) (0.22385762508460333D * arcHeight);
                    coords[2] = x + (int) (0.22385762508460333D * arcWidth);
                    coords[4] = x + (arcWidth >> 1);
                    coords[5] = coords[3];
                    return 3;

                case 3:
                    coords[0] = (x + width) - (arcWidth >> 1);
                    coords[1] = y + height;
                    return 1;

                case 4:
                    // The corner point goes into coords[2] and coords[1] first, and the control
                    // offsets are measured back from them.
                    coords[2] = x + width;
                    coords[0] = coords[2] - (int) (0.22385762508460333D * arcWidth);
                    coords[1] = y + height;
                    coords[3] = coords[1] - (int) (0.22385762508460333D * arcHeight);
                    coords[4] = coords[2];
                    coords[5] = coords[1] - (int) (0.5D * arcHeight);
                    return 3;

                case 5:
                    coords[0] = x + width;
                    coords[1] = y + (arcHeight >> 1);
                    return 1;

                case 6:
                    coords[0] = x + width;
                    coords[1] = y + (int) (0.22385762508460333D * arcHeight);
                    coords[2] = coords[0] - (int) (0.22385762508460333D * arcWidth);
                    coords[3] = y;
                    coords[4] = coords[0] - (arcWidth >> 1);
                    coords[5] = y;
                    return 3;

                case 7:
                    coords[0] = (int) (x + 0.5D * arcWidth);
                    coords[1] = y;
                    return 1;

                case 8:
                    coords[0] = x + (int) (0.22385762508460333D * arcWidth);
                    coords[1] = y;
                    coords[2] = x;
                    coords[3] = y + (int) (0.22385762508460333D * arcHeight);
                    coords[4] = x;
                    coords[5] = y + (arcHeight >> 1);
                    return 3;

                case 9:
                    return 4;
            }
            // Reached when currentSegment is called after isDone has become true.
            throw new NoSuchElementException("Ellipse Path Iterator out of bounds");
        }

        @Override
        public int getWindingRule()
        {
            return 1;
        }

        @Override
        public boolean isDone()
        {
            return iteration > 9;
        }

        @Override
        public void next()
        {
            // Has no upper bound; isDone decides when to stop.
            iteration++;
        }

        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final int arcWidth;
        private final int arcHeight;
        private int iteration;
    }
}
