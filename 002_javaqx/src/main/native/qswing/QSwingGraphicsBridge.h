#ifndef JAVAQX_QSWINGGRAPHICSBRIDGE_H
#define JAVAQX_QSWINGGRAPHICSBRIDGE_H

class QPainter;

/**
 * Bridge of QSwingGraphics: the painter handed to Java's _paint, _paintView and _paintIcon, with
 * the state Java sets on it. It lives only for the callback (the handle is
 * reinterpret_cast<jlong>(QSwingGraphicsBridge*)); the caller owns the painter.
 */
class QSwingGraphicsBridge {
public:
    explicit QSwingGraphicsBridge(QPainter* painter);
    QPainter* getPainter() const { return painter; }

private:
    QPainter* painter;
};

#endif
