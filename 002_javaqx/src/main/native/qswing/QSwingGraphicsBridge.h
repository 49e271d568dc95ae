#ifndef JAVAQX_QSWINGGRAPHICSBRIDGE_H
#define JAVAQX_QSWINGGRAPHICSBRIDGE_H

#include <jni.h>
#include <QBrush>
#include <QColor>
#include <QFont>
#include <QPen>

class QPainter;

/**
 * Bridge of QSwingGraphics: the painter handed to Java's _paint, _paintView and _paintIcon, with
 * the state Java sets on it. It lives only for the callback (the handle is
 * reinterpret_cast<jlong>(QSwingGraphicsBridge*)); the caller owns the painter. The colour, paint,
 * stroke and font are kept here and put on the painter before each drawing, so they survive a
 * painter that was ended and begun again (_paintComponent).
 */
class QSwingGraphicsBridge {
public:
    /** Starts from the painter's pen colour and font (those of the widget it paints). */
    explicit QSwingGraphicsBridge(QPainter* painter);
    QPainter* getPainter() const { return painter; }

    static QSwingGraphicsBridge* from(jlong handle) { return reinterpret_cast<QSwingGraphicsBridge*>(handle); }

    QColor getColor() const { return color; }
    /** The colour, which is also the paint. */
    void setColor(const QColor& color);
    /** A gradient or texture paint; the colour stays. */
    void setPaint(const QBrush& paint) { this->paint = paint; }
    /** Width, cap, join, miter limit and dashes of the pen (its brush is the paint). */
    void setStroke(const QPen& stroke) { pen = stroke; }
    QFont getFont() const { return font; }
    void setFont(const QFont& font) { this->font = font; }

    /** The painter set up to draw outlines and text with the paint. */
    QPainter* outline();
    /** The painter set up to fill with the paint. */
    QPainter* fill();

private:
    QPainter* painter;
    QColor color;
    QBrush paint;
    QPen pen;
    QFont font;
};

#endif
