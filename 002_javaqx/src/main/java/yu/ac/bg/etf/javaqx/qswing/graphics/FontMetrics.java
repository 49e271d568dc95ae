/*
 * Measures text for a Font through a native metrics handle that it borrows from that font. The
 * constructor acquires the handle and then has native code fill the ascent, descent, height and
 * leading fields, which the getters return unchanged. stringWidth passes the handle to native
 * code, and dispose gives it back to the font. A single lock orders dispose, isDisposed and
 * stringWidth, and the static block sets up QSwing before the native side of this class.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import yu.ac.bg.etf.javaqx.core.Disposable;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class FontMetrics implements Disposable {

    static {
        // QSwing must be initialized before the native class setup, so these two calls must stay
        // in this order.
        QSwing.initialize();
        _initialize();
    }

    private final Object lock;

    private final Font font;
    private long _fontMetricsPointer;

    private boolean disposed;

    /**
     * No Java code in this class assigns these four fields; the native _getMetrics call in the
     * constructor fills them.
     */
    int ascent;
    int descent;
    int height;
    int leading;

    public FontMetrics(Font font) {
        if (font == null) {
            throw new IllegalArgumentException("Null font");
        }
        lock = new Object();
        this.font = font;
        this._fontMetricsPointer = font.acquireFontMetricsPointer();
        // This must come after the handle is acquired, because it reads the metrics through that
        // handle.
        _getMetrics(_fontMetricsPointer);
    }

    native void _getMetrics(long _fontMetricsPointer);

    private native static void _initialize();

    native int _stringWidth(long _fontMetricsPointer, String str);

    @Override
    public final void dispose() {
        synchronized (lock) {
            // The flag makes a second dispose, including the one from finalize, a no-op, so the
            // font sees only one release for each acquire.
            if (!disposed) {
                font.releaseFontMetricsPointer();
                disposed = true;
            }
        }
    }

    @Override
    protected final void finalize() {
        dispose();
    }

    public int getAscent() {
        return ascent;
    }

    public int getDescent() {
        return descent;
    }

    public Font getFont() {
        return font;
    }

    public int getHeight() {
        return height;
    }

    public int getLeading() {
        return leading;
    }

    @Override
    public final boolean isDisposed() {
        synchronized (lock) {
            return disposed;
        }
    }

    public int stringWidth(String str) {
        synchronized (lock) {
            if (disposed) {
                // After dispose, a width query acquires a new handle and clears the flag, so the
                // object is live again and needs another dispose to release it.
                this._fontMetricsPointer = font.acquireFontMetricsPointer();
                disposed = false;
            }
            return _stringWidth(_fontMetricsPointer, str);
        }
    }

}
