/*
 * Contract for walking a shape's outline one segment at a time: loop while isDone is false, read
 * currentSegment into coords, then call next. The SEG constants name the segment kinds returned,
 * and the WIND constants name the fill rules.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

public interface PathIterator {

    public static final int WIND_EVEN_ODD = 0;

    public static final int WIND_NON_ZERO = 1;

    public static final int SEG_MOVETO = 0;

    public static final int SEG_LINETO = 1;

    public static final int SEG_QUADTO = 2;

    public static final int SEG_CUBICTO = 3;

    public static final int SEG_CLOSE = 4;

    int currentSegment(int[] coords);

    int getWindingRule();

    boolean isDone();

    void next();

}
