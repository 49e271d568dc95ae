/*
 * Lays out a container's displayable children in rows at their preferred sizes, starting a new row
 * when the next child would pass the usable width. layoutContainer sizes each child and tracks the
 * running row width and the tallest height. It hands each finished row to moveComponents, which
 * shifts the row by the alignment and centres each child within the row height. The three size
 * queries instead total minimum, preferred or maximum sizes as a single row with gaps and insets.
 * Alignment and the gaps are the only state and are read on each call.
 */
package yu.ac.bg.etf.javaqx.qswing.layouts;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;

public class FlowLayout implements LayoutManager
{

    /**
     * moveComponents matches these as literals: only CENTER, RIGHT and TRAILING shift a row, while
     * LEFT, LEADING and any other value leave it at the left.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int LEADING = 3;
    public static final int TRAILING = 4;

    /**
     * Centred rows with gaps of 5.
     */
    public FlowLayout()
    {
        this(CENTER, 5, 5);
    }

    public FlowLayout(final int align)
    {
        this(align, 5, 5);
    }

    public FlowLayout(final int align, final int hgap, final int vgap)
    {
        this.hgap = hgap;
        this.vgap = vgap;
        this.align = align;
    }

    /**
     * Keeps no per-component state; layout reads the container's children directly on each call.
     */
    public void addLayoutComponent(final JQComponent component, final Object constraints)
    {
    }

    public int getAlignment()
    {
        return align;
    }

    public int getHgap()
    {
        return hgap;
    }

    public int getVgap()
    {
        return vgap;
    }

    public void invalidateLayout(final JQContainer target)
    {
    }

    @Override
    public void layoutContainer(final JQContainer target)
    {
        final Insets insets = target.getInsets();
        // Interior width less one gap on each side; width 200 with insets of 10 and 10 and hgap 5
        // gives 170.
        final int maxwidth = target.getWidth() - (insets.getLeft() + insets.getRight()) - (hgap << 1);
        // Width used by the current row, measured from the row start; the left inset and gap are
        // added later in moveComponents.
        int x = 0;
        int y = insets.getTop() + vgap;
        int rowh = 0;
        int start = 0;
        final int ncomponents = target.getComponentCount();
        for (int i = 0; i < ncomponents; i++)
        {
            final JQComponent c = target.getComponent(i);
            // Non-displayable children are skipped here and again in moveComponents, so both
            // passes agree on which indices make up a row.
            if (!c.isDisplayable())
                continue;
            final Dimension d = c.getPreferredSize();
            // Each child gets its preferred size now, and its location is set when its row is
            // flushed.
            c.setSize(d.getWidth(), d.getHeight());
            // The x != 0 test places an overlong child alone on a row rather than wrapping before
            // it into an empty row. With maxwidth 170 and x at 100, a child 80 wide wraps because
            // 180 exceeds 170.
            if (x != 0 && x + d.getWidth() > maxwidth)
            {
                // Flushes children start through i-1, passing the leftover maxwidth - x as
                // alignment slack.
                moveComponents(target, insets.getLeft() + hgap, y, maxwidth - x, rowh, start, i);
                x = d.getWidth();
                y += vgap + rowh;
                rowh = d.getHeight();
                start = i;
            }
            else
            {
                if (x > 0)
                    x += hgap;
                x += d.getWidth();
                if (d.getHeight() > rowh)
                    rowh = d.getHeight();
            }
        }

        // The last row is flushed after the loop; with no children the range is empty and nothing
        // moves.
        moveComponents(target, insets.getLeft() + hgap, y, maxwidth - x, rowh, start, ncomponents);
    }

    public Dimension maximumLayoutSize(final JQContainer target)
    {
        int width = 0;
        int h = 0;
        final int nmembers = target.getComponentCount();
        for (int i = 0; i < nmembers; i++)
        {
            final JQComponent m = target.getComponent(i);
            if (!m.isDisplayable())
                continue;
            final Dimension d = m.getMaximumSize();
            final int tmpH = d.getHeight();
            if (h < d.getHeight())
                h = tmpH;
            width += hgap + d.getWidth();
        }

        // One gap precedes each child and one follows the last, so hgap 5 with children 40 and 60
        // wide gives 115 before insets. nmembers counts all children, so only a container with
        // none at all gets the extra gap, giving two gaps.
        width += hgap;
        if (nmembers == 0)
            width += hgap;
        final Insets insets = target.getInsets();
        // Height is the tallest child plus insets and a vgap above and below.
        return new Dimension(width + insets.getLeft() + insets.getRight(), h + insets.getTop() + insets.getBottom() + (vgap << 1));
    }

    /**
     * Same single-row total as maximumLayoutSize, taken over minimum sizes.
     */
    public Dimension minimumLayoutSize(final JQContainer target)
    {
        int width = 0;
        int h = 0;
        final int nmembers = target.getComponentCount();
        for (int i = 0; i < nmembers; i++)
        {
            final JQComponent m = target.getComponent(i);
            if (!m.isDisplayable())
                continue;
            final Dimension d = m.getMinimumSize();
            final int tmpH = d.getHeight();
            if (h < d.getHeight())
                h = tmpH;
            width += hgap + d.getWidth();
        }

        width += hgap;
        if (nmembers == 0)
            width += hgap;
        final Insets insets = target.getInsets();
        return new Dimension(width + insets.getLeft() + insets.getRight(), h + insets.getTop() + insets.getBottom() + (vgap << 1));
    }

    private void moveComponents(final JQContainer target, final int x, final int y, final int width, final int rowh, final int start, final int end)
    {
        // Leftover 30 adds 15 for CENTER and 30 for RIGHT or TRAILING.
        int xmove = x;
        switch (align)
        {
            case 0:
                break;

            case 1:
                xmove += width >> 1;
                break;

            case 2:
            case 4:
                xmove += width;
                break;
        }
        for (int i = start; i < end; i++)
        {
            final JQComponent c = target.getComponent(i);
            if (!c.isDisplayable())
                continue;
            // Subtraction binds before the shift, so a child 20 high in a row 30 high sits 5 below
            // the row top.
            c.setLocation(xmove, y + (rowh - c.getHeight() >> 1));
            xmove += c.getWidth() + hgap;
        }

    }

    /**
     * Reports one row of preferred sizes whatever the container width, even when layoutContainer
     * wraps the children into several rows.
     */
    @Override
    public Dimension preferredLayoutSize(final JQContainer target)
    {
        int width = 0;
        int h = 0;
        final int nmembers = target.getComponentCount();
        for (int i = 0; i < nmembers; i++)
        {
            final JQComponent m = target.getComponent(i);
            if (!m.isDisplayable())
                continue;
            final Dimension d = m.getPreferredSize();
            final int tmpH = d.getHeight();
            if (h < d.getHeight())
                h = tmpH;
            width += hgap + d.getWidth();
        }

        width += hgap;
        if (nmembers == 0)
            width += hgap;
        final Insets insets = target.getInsets();
        return new Dimension(width + insets.getLeft() + insets.getRight(), h + insets.getTop() + insets.getBottom() + (vgap << 1));
    }

    public void removeLayoutComponent(final JQComponent component)
    {
    }

    /**
     * Takes effect on the next layout or size query; nothing is laid out here.
     */
    public void setAlignment(final int align)
    {
        this.align = align;
    }

    public void setHgap(final int hgap)
    {
        this.hgap = hgap;
    }

    public void setVgap(final int vgap)
    {
        this.vgap = vgap;
    }

    public String toString()
    {
        String tmp;
        switch (align)
        {
            case 0:
                tmp = ",align=left";
                break;

            case 2:
                tmp = ",align=right";
                break;

            case 1:
                tmp = ",align=center";
                break;

            case 3:
                tmp = ",align=leading";
                break;

            case 4:
                tmp = ",align=trailing";
                break;

            // Unknown alignment values add no align entry.
            default:
                tmp = "";
                break;
        }
        return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + tmp + "]";
    }

    private int align;
    private int hgap;
    private int vgap;
}
