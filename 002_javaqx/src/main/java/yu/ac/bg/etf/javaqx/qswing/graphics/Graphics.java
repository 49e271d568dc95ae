/*
 * Declares the abstract drawing surface: outline and fill operations for shapes and primitives,
 * image and string drawing, and get/set pairs for colour, font, paint and stroke. Disposal comes
 * from AbstractDisposable. Subclasses supply every operation, and toString reads the disposal
 * state, font and colour through the abstract methods.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import yu.ac.bg.etf.javaqx.core.AbstractDisposable;

public abstract class Graphics extends AbstractDisposable {

    protected Graphics() {

    }

    public abstract void draw(Shape shape);

    public abstract void drawImage(Image img, int x, int y);

    public abstract void drawLine(int x1, int y1, int x2, int y2);

    public abstract void drawOval(int x, int y, int width, int height);

    public abstract void drawRect(int x, int y, int width, int height);

    public abstract void drawString(String str, int x, int y);

    public abstract void fill(Shape shape);

    public abstract void fillOval(int x, int y, int width, int height);

    public abstract void fillRect(int x, int y, int width, int height);

    public abstract Color getColor();

    public abstract Font getFont();

    public abstract FontMetrics getFontMetrics();

    public abstract Paint getPaint();

    /**
     * Callers of getStroke must handle the checked CloneNotSupportedException that this signature
     * declares.
     */
    public abstract Stroke getStroke() throws CloneNotSupportedException;

    public abstract void setColor(Color color);

    public abstract void setFont(Font font);

    public abstract void setPaint(Paint paint);

    public abstract void setStroke(Stroke stroke);

    @Override
    public String toString() {
        // toString calls isDisposed, getFont and getColor, so any exception a subclass throws from
        // them also comes out of toString.
        return this.getClass().getName() + ((this.isDisposed()) ? "[disposed," : "[")
                + "font=" + this.getFont()
                + ",color=" + this.getColor()
                + "]";
    }

}
