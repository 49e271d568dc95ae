/*
 * Draws onto a native painter identified by a long handle, forwarding each drawing call to a
 * native method and caching the color, font, font metrics, paint and stroke it was last given or
 * last read. Shapes are turned into a native painter path segment by segment through
 * createPainterPath before being stroked or filled. Images of exactly the QSwingImage class are
 * drawn from their native pointer; any other image is pulled through a reused consumer into a
 * pixel array first. draw and fill check the handle and do nothing once disposeObject has set it
 * to 0.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.BasicStroke;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.graphics.FontMetrics;
import yu.ac.bg.etf.javaqx.qswing.graphics.GradientPaint;
import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageProducer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Paint;
import yu.ac.bg.etf.javaqx.qswing.graphics.PathIterator;
import yu.ac.bg.etf.javaqx.qswing.graphics.Shape;
import yu.ac.bg.etf.javaqx.qswing.graphics.Stroke;
import yu.ac.bg.etf.javaqx.qswing.graphics.TexturePaint;

final class QSwingGraphics extends Graphics {
    
    /**
     * Native painter handle passed to every native drawing call; disposeObject sets it to 0, and
     * draw and fill skip their work when it is 0.
     */
    long _graphicsPointer;
    
    /**
     * Class object for QSwingImage, loaded by name on the first drawImage call and shared by all
     * instances; drawImage compares against it by identity, so a subclass of QSwingImage is not
     * treated as a native image.
     */
    static Class qSwingImageClass;
    
    //caches
    Color color;
    Font font;
    FontMetrics fontMetrics;
    QSwingImage.QSwingImageConsumer imageConsumer;
    Paint paint;
    Stroke stroke;
    
    /**
     * True when the cached font came from setFont with a non-null value; false when it was read
     * natively by getFont, or after setFont(null). Only a font with this flag false is disposed,
     * in setFont and in disposeObject.
     */
    boolean fontSet;

    QSwingGraphics(long _graphicsPointer) {
        this._graphicsPointer = _graphicsPointer;
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * callers need no throws clause; the original message is kept.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cause) {
            throw new NoClassDefFoundError(cause.getMessage());
        }
    }

    //drawing
    native void _drawImage(long _graphicsPointer, byte[] pixels, int length,
            int x, int y);
    
    native void _drawImage(long _graphicsPointer, long _imagePointer,
            int x, int y);

    native void _drawLine(long _graphicsPointer,
            int x1, int y1, int x2, int y2);

    native void _drawOval(long _graphicsPointer,
            int x, int y, int width, int height);
    
    native void _drawPath(long _graphicsPointer, long _path);

    native void _drawRect(long _graphicsPointer,
            int x, int y, int width, int height);

    native void _drawString(long _graphicsPointer, String string, int x, int y);
    
    native void _fillOval(long _graphicsPointer,
            int x, int y, int width, int height);
    
    native void _fillPath(long _graphicsPointer, long _path);
    
    native void _fillRect(long _graphicsPointer,
            int x, int y, int width, int height);
    
    native Color _getColor(long _graphicsPointer);
    
    native Font _getFont(long _graphicsPointer);
    
    native void _setBasicStroke(long _graphicsPointer,
            float lineWidth, int endCap, int lineJoin, float miterLimit,
            float[] dashArray, float dashPhase);
    
    native void _setColor(long _graphicsPointer, int rgb);
    
    native void _setFont(long _graphicsPointer, Font font);
    
    native void _setLinearGradient(long _graphicsPointer,
            int x1, int y1, int rgb1,
            int x2, int y2, int rgb2,
            boolean cyclic);
    
    native void _setTextureGradient(long _graphicsPointer, long _imagePointer);
    
    //static
    static native long _createPainterPath();

    static native void _painterPathClose(long _path);
    
    static native void _painterPathCubicTo(long _path,
            int x1, int y1, int x2, int y2, int x3, int y3);
    
    static native void _painterPathLineTo(long _path, int x, int y);
    
    static native void _painterPathMoveTo(long _path, int x, int y);
        
    static native void _painterPathQuadTo(long _path,
            int x1, int y1, int x2, int y2);

    static native void _setPainterFillRule(long _path, int windingRule);
    
    /**
     * Builds a native path from the iterator's segments and returns its handle, setting the fill
     * rule from the iterator's winding rule before any segment. coords holds six ints because a
     * cubic segment needs three points: case 3 reads (x1,y1), (x2,y2), (x3,y3) from indexes 0 to
     * 5. Segment codes outside 0 to 4 are skipped, and the iterator is consumed to its end.
     */
    static long createPainterPath(PathIterator pi) {
        long _path = QSwingGraphics._createPainterPath();
        int windingRule = pi.getWindingRule();
        QSwingGraphics._setPainterFillRule(_path, windingRule);
        int[] coords = new int[6];
        
        for (; !pi.isDone(); pi.next()) {
            switch (pi.currentSegment(coords)) {
                case 0: //move to
                    QSwingGraphics._painterPathMoveTo(_path,
                            coords[0], coords[1]);
                    break;
                case 1: //line to
                    QSwingGraphics._painterPathLineTo(_path,
                            coords[0], coords[1]);
                    break;
                case 2: //quad to
                    QSwingGraphics._painterPathQuadTo(_path,
                            coords[0], coords[1], coords[2], coords[3]);
                    break;
                case 3: //cubic to
                    QSwingGraphics._painterPathCubicTo(_path,
                            coords[0], coords[1], coords[2], coords[3],
                            coords[4], coords[5]);
                    break;
                case 4: //close
                    QSwingGraphics._painterPathClose(_path);
                    break;
            }
        }
        
        return _path;
    }

    /**
     * Disposes the cached metrics, and the cached font only when it was fetched natively rather
     * than supplied through setFont, then zeroes the handle so draw and fill stop working.
     */
    protected void disposeObject() {
        if (fontMetrics != null) {
            fontMetrics.dispose();
        }
        if (!fontSet && font != null) {
            font.dispose();
        }
        _graphicsPointer = 0;
    }
    
    public void draw(Shape shape) {
        if (_graphicsPointer != 0) {
            PathIterator pi = shape.getPathIterator();
            long _path = createPainterPath(pi);
            _drawPath(_graphicsPointer, _path);
        }
    }
    
    /**
     * A null image draws nothing.
     */
    public void drawImage(Image image, int x, int y) {
        if (image != null) {
            Class imageClass = image.getClass();
            Class qSwingImage = QSwingGraphics.qSwingImageClass;
            if (qSwingImage == null) {
                qSwingImage = QSwingGraphics.loadClass(
                        "yu.ac.bg.etf.javaqx.qswing.QSwingImage");
                QSwingGraphics.qSwingImageClass = qSwingImage;
            }
            // Exact class match, not instanceof: only a plain QSwingImage is drawn straight from
            // its native pointer.
            if (imageClass == qSwingImage) {
                QSwingImage qSwingImg = (QSwingImage) image;
                long _imagePointer = qSwingImg.getImagePointer();
                _drawImage(_graphicsPointer, _imagePointer, x, y);
            } else { //non-native Image
                // The native draw reads consumer.pixels and consumer.length right after
                // startProduction returns, so the producer must have filled them by then.
                ImageProducer src = image.getSource();
                // One consumer per graphics object, created on first use and reused by later
                // calls.
                QSwingImage.QSwingImageConsumer consumer = imageConsumer;
                if (consumer == null) {
                    consumer = new QSwingImage.QSwingImageConsumer();
                    imageConsumer = consumer;
                }
                src.startProduction(consumer);
                _drawImage(_graphicsPointer, consumer.pixels, consumer.length,
                        x, y);
                // Dropping the pixel array after the draw keeps the consumer from holding the last
                // image's data between calls.
                consumer.pixels = null;
            }
        }
    }
    
    public void drawLine(int x1, int y1, int x2, int y2) {
        _drawLine(_graphicsPointer, x1, y1, x2, y2);
    }
    
    public void drawOval(int x, int y, int width, int height) {
        _drawOval(_graphicsPointer, x, y, width, height);
    }
    
    public void drawRect(int x, int y, int width, int height) {
        _drawRect(_graphicsPointer, x, y, width, height);
    }
    
    public void drawString(String text, int x, int y) {
        _drawString(_graphicsPointer, text, x, y);
    }
    
    public void fill(Shape shape) {
        if (_graphicsPointer != 0) {
            PathIterator pi = shape.getPathIterator();
            long _path = createPainterPath(pi);
            _fillPath(_graphicsPointer, _path);
        }
    }
    
    public void fillOval(int x, int y, int width, int height) {
        _fillOval(_graphicsPointer, x, y, width, height);
    }
    
    public void fillRect(int x, int y, int width, int height) {
        _fillRect(_graphicsPointer, x, y, width, height);
    }

    /**
     * Reads the color from the native painter only when nothing is cached; after that the cache,
     * which setColor also updates, is returned.
     */
    public Color getColor() {
        if (color == null) {
            color = _getColor(_graphicsPointer);
        }
        return color;
    }

    public Font getFont() {
        if (font == null) {
            font = _getFont(_graphicsPointer);
        }
        return font;
    }

    /**
     * Metrics are built from the current font on first use; setFont disposes and clears them, so
     * the next call rebuilds them for the new font.
     */
    public FontMetrics getFontMetrics() {
        if (fontMetrics == null) {
            fontMetrics = new FontMetrics(getFont());
        }
        return fontMetrics;
    }

    /**
     * With no paint cached, the current color stands in as the paint and is cached.
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = getColor();
        }
        return paint;
    }
    
    /**
     * With no stroke set, a default BasicStroke is created and cached; it is not sent to the
     * native painter.
     */
    public Stroke getStroke() throws CloneNotSupportedException {
        if (stroke == null) {
            stroke = new BasicStroke();
        }
        return stroke;
    }
    
    /**
     * Sets the current color to new Color.
     */
    public void setColor(Color color) {
        // A null color is ignored; otherwise the ARGB value goes to native code and both the color
        // and paint caches point at the new color, so getPaint reflects it.
        if (color != null) {
            int rgb = color.getARGB();
            _setColor(_graphicsPointer, rgb);
            this.color = color;
            paint = color;
        }
    }

    /**
     * Sets the font to new Font.
     */
    public void setFont(Font font) {
        // Disposes the old font only if it was read natively; a font passed in by a caller is not
        // disposed here.
        if (!fontSet && this.font != null) {
            this.font.dispose();
        }
        // Example: setFont(f) marks f as caller-supplied; setFont(null) clears the flag, so a font
        // later read by getFont will be disposed by this object.
        fontSet = (font != null) ? true : false;
        _setFont(_graphicsPointer, font);
        this.font = font;
        // The metrics were built for the old font, so they are disposed and cleared.
        if (this.fontMetrics != null) {
            this.fontMetrics.dispose();
        }
        this.fontMetrics = null;
    }

    /**
     * Colors go through setColor; gradients are sent as two points, two ARGB colors and the cyclic
     * flag; a texture must hold a QSwingImage, whose native pointer is sent.
     */
    public void setPaint(Paint paint) {
        if (paint instanceof Color) {
            setColor((Color) paint);
        } else if (paint instanceof GradientPaint) {
            GradientPaint g = (GradientPaint) paint;
            Color c1 = g.getColor1();
            Color c2 = g.getColor2();
            int rgb1 = c1.getARGB();
            int rgb2 = c2.getARGB();
            _setLinearGradient(_graphicsPointer, g.getX1(), g.getY1(), rgb1,
                    g.getX2(), g.getY2(), rgb2, g.isCyclic());
        } else if (paint instanceof TexturePaint) {
            // When a texture replaces a texture, the previous texture's image pointer is released
            // before the new one is set.
            if (this.paint instanceof TexturePaint) {
                QSwingImage img =
                        (QSwingImage) ((TexturePaint) this.paint).getImage();
                img.releaseImagePointer();
            }
            TexturePaint texture = (TexturePaint) paint;
            QSwingImage img = (QSwingImage) texture.getImage();
            _setTextureGradient(_graphicsPointer, img.getImagePointer());
        }
        // Cached even for a null paint or a type that is not sent to native code, so getPaint
        // returns exactly what was last set, except that a null cache makes getPaint fall back to
        // the color.
        this.paint = paint;
    }

    /**
     * Only a BasicStroke reaches the native painter, with width, cap, join, miter limit, dash
     * array and phase; any other stroke is only cached.
     */
    public void setStroke(Stroke stroke) {
        if (stroke instanceof BasicStroke) {
            BasicStroke bs = (BasicStroke) stroke;
            _setBasicStroke(_graphicsPointer, bs.getLineWidth(), bs.getEndCap(),
                    bs.getLineJoin(), bs.getMiterLimit(), bs.getDashArray(),
                    bs.getDashPhase());
        }
        this.stroke = stroke;
    }
    
}
