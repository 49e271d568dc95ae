/*
 * Declares an abstract image with a size, a source, flush, and a getScaledInstance method that
 * takes an int hints value alongside the two SCALE constants.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

public abstract class Image {

    public static final int SCALE_FAST = 2;

    public static final int SCALE_SMOOTH = 4;

    public abstract void flush();

    public abstract int getHeight();

    public abstract Image getScaledInstance(int width, int height, int hints);

    public abstract ImageProducer getSource();

    public abstract int getWidth();

}
