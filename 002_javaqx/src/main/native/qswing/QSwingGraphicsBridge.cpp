#include "qswing/QSwingGraphicsBridge.h"

#include <QApplication>
#include <QImage>
#include <QLinearGradient>
#include <QPainter>
#include <QPainterPath>
#include <QVector>
#include <QWidget>

#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_QSwingGraphics.h"

QSwingGraphicsBridge::QSwingGraphicsBridge(QPainter* painter)
    : painter(painter), color(painter->pen().color()), paint(color), font(painter->font())
{
    // Java's default BasicStroke: width 1, square caps, miter joins
    pen.setJoinStyle(Qt::MiterJoin);
}

void QSwingGraphicsBridge::setColor(const QColor& color)
{
    this->color = color;
    paint = QBrush(color);
}

QPainter* QSwingGraphicsBridge::outline()
{
    pen.setBrush(paint);
    painter->setPen(pen);
    painter->setBrush(Qt::NoBrush);
    painter->setFont(font);
    return painter;
}

QPainter* QSwingGraphicsBridge::fill()
{
    painter->setPen(Qt::NoPen);
    painter->setBrush(paint);
    return painter;
}

/** BasicStroke CAP_BUTT 0, CAP_ROUND 1, CAP_SQUARE 2 and JOIN_MITER 0, JOIN_ROUND 1, JOIN_BEVEL 2. */
static Qt::PenCapStyle toCapStyle(int cap)
{
    return cap == 1 ? Qt::RoundCap : cap == 2 ? Qt::SquareCap : Qt::FlatCap;
}

static Qt::PenJoinStyle toJoinStyle(int join)
{
    return join == 1 ? Qt::RoundJoin : join == 2 ? Qt::BevelJoin : Qt::MiterJoin;
}

#define GRAPHICS(handle) QSwingGraphicsBridge* g = QSwingGraphicsBridge::from(handle); if(g == nullptr) return

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawImage__J_3BIII(JNIEnv* env, jobject self,
    jlong graphics, jbyteArray pixels, jint length, jint x, jint y)
{
    GRAPHICS(graphics);
    if(pixels == nullptr) {
        return;
    }
    jbyte* bytes = env->GetByteArrayElements(pixels, nullptr);
    QImage image = QImage::fromData(reinterpret_cast<const uchar*>(bytes), length);
    env->ReleaseByteArrayElements(pixels, bytes, JNI_ABORT);
    g->getPainter()->drawImage(x, y, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawImage__JJII(JNIEnv* env, jobject self,
    jlong graphics, jlong image, jint x, jint y)
{
    GRAPHICS(graphics);
    if(image != 0) {
        g->getPainter()->drawImage(x, y, *reinterpret_cast<QImage*>(image));
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawLine(JNIEnv* env, jobject self,
    jlong graphics, jint x1, jint y1, jint x2, jint y2)
{
    GRAPHICS(graphics);
    g->outline()->drawLine(x1, y1, x2, y2);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawOval(JNIEnv* env, jobject self,
    jlong graphics, jint x, jint y, jint width, jint height)
{
    GRAPHICS(graphics);
    g->outline()->drawEllipse(x, y, width, height);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawPath(JNIEnv* env, jobject self,
    jlong graphics, jlong path)
{
    QPainterPath* painterPath = reinterpret_cast<QPainterPath*>(path);
    QSwingGraphicsBridge* g = QSwingGraphicsBridge::from(graphics);
    if(g != nullptr && painterPath != nullptr) {
        g->outline()->drawPath(*painterPath);
    }
    delete painterPath;
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawRect(JNIEnv* env, jobject self,
    jlong graphics, jint x, jint y, jint width, jint height)
{
    GRAPHICS(graphics);
    g->outline()->drawRect(x, y, width, height);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1drawString(JNIEnv* env, jobject self,
    jlong graphics, jstring string, jint x, jint y)
{
    GRAPHICS(graphics);
    g->outline()->drawText(x, y, QStringAdapter::toQString(env, string));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1fillOval(JNIEnv* env, jobject self,
    jlong graphics, jint x, jint y, jint width, jint height)
{
    GRAPHICS(graphics);
    g->fill()->drawEllipse(x, y, width, height);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1fillPath(JNIEnv* env, jobject self,
    jlong graphics, jlong path)
{
    QPainterPath* painterPath = reinterpret_cast<QPainterPath*>(path);
    QSwingGraphicsBridge* g = QSwingGraphicsBridge::from(graphics);
    if(g != nullptr && painterPath != nullptr) {
        g->fill()->drawPath(*painterPath);
    }
    delete painterPath;
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1fillRect(JNIEnv* env, jobject self,
    jlong graphics, jint x, jint y, jint width, jint height)
{
    GRAPHICS(graphics);
    g->fill()->drawRect(x, y, width, height);
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1getColor(JNIEnv* env, jobject self,
    jlong graphics)
{
    QSwingGraphicsBridge* g = QSwingGraphicsBridge::from(graphics);
    return g == nullptr ? nullptr : JavaClasses::newColor(env, g->getColor());
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1getFont(JNIEnv* env, jobject self,
    jlong graphics)
{
    QSwingGraphicsBridge* g = QSwingGraphicsBridge::from(graphics);
    return g == nullptr ? nullptr : JavaClasses::newFont(env, g->getFont());
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setBasicStroke(JNIEnv* env, jobject self,
    jlong graphics, jfloat lineWidth, jint endCap, jint lineJoin, jfloat miterLimit, jfloatArray dashArray,
    jfloat dashPhase)
{
    GRAPHICS(graphics);
    QPen pen;
    pen.setWidthF(lineWidth);
    pen.setCapStyle(toCapStyle(endCap));
    pen.setJoinStyle(toJoinStyle(lineJoin));
    pen.setMiterLimit(miterLimit);
    if(dashArray != nullptr && env->GetArrayLength(dashArray) > 0) {
        // Qt measures dashes in pen widths, Java in user units.
        qreal unit = lineWidth > 0 ? lineWidth : 1;
        QVector<jfloat> dashes(env->GetArrayLength(dashArray));
        env->GetFloatArrayRegion(dashArray, 0, dashes.size(), dashes.data());
        QVector<qreal> pattern;
        for(jfloat dash : dashes) {
            pattern.append(dash / unit);
        }
        if(pattern.size() % 2 != 0) {
            pattern += pattern;
        }
        pen.setDashPattern(pattern);
        pen.setDashOffset(dashPhase / unit);
    }
    g->setStroke(pen);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setColor(JNIEnv* env, jobject self,
    jlong graphics, jint rgb)
{
    GRAPHICS(graphics);
    g->setColor(QColor::fromRgba(static_cast<QRgb>(rgb)));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setFont(JNIEnv* env, jobject self,
    jlong graphics, jobject font)
{
    GRAPHICS(graphics);
    QFont* qfont = JavaClasses::toQFont(env, font);
    QWidget* widget = dynamic_cast<QWidget*>(g->getPainter()->device());
    g->setFont(qfont != nullptr ? *qfont : widget != nullptr ? widget->font() : QApplication::font());
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setLinearGradient(JNIEnv* env, jobject self,
    jlong graphics, jint x1, jint y1, jint rgb1, jint x2, jint y2, jint rgb2, jboolean cyclic)
{
    GRAPHICS(graphics);
    QLinearGradient gradient(x1, y1, x2, y2);
    gradient.setColorAt(0, QColor::fromRgba(static_cast<QRgb>(rgb1)));
    gradient.setColorAt(1, QColor::fromRgba(static_cast<QRgb>(rgb2)));
    gradient.setSpread(cyclic ? QGradient::ReflectSpread : QGradient::PadSpread);
    g->setPaint(QBrush(gradient));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setTextureGradient(JNIEnv* env, jobject self,
    jlong graphics, jlong image)
{
    GRAPHICS(graphics);
    if(image != 0) {
        g->setPaint(QBrush(*reinterpret_cast<QImage*>(image)));
    }
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1createPainterPath(JNIEnv* env, jclass type)
{
    return reinterpret_cast<jlong>(new QPainterPath());
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1painterPathClose(JNIEnv* env, jclass type,
    jlong path)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->closeSubpath();
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1painterPathCubicTo(JNIEnv* env, jclass type,
    jlong path, jint x1, jint y1, jint x2, jint y2, jint x3, jint y3)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->cubicTo(x1, y1, x2, y2, x3, y3);
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1painterPathLineTo(JNIEnv* env, jclass type,
    jlong path, jint x, jint y)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->lineTo(x, y);
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1painterPathMoveTo(JNIEnv* env, jclass type,
    jlong path, jint x, jint y)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->moveTo(x, y);
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1painterPathQuadTo(JNIEnv* env, jclass type,
    jlong path, jint x1, jint y1, jint x2, jint y2)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->quadTo(x1, y1, x2, y2);
    }
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingGraphics__1setPainterFillRule(JNIEnv* env, jclass type,
    jlong path, jint windingRule)
{
    if(path != 0) {
        reinterpret_cast<QPainterPath*>(path)->setFillRule(static_cast<Qt::FillRule>(windingRule));
    }
}

}
