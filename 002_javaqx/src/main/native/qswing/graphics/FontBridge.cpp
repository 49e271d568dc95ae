#include <QApplication>
#include <QFont>
#include <QFontMetrics>

#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_graphics_Font.h"

/**
 * Font's natives: a QFont behind Font._fontPointer and a QFontMetrics behind
 * Font._fontMetricsPointer. QFont and QFontMetrics are reentrant, so these run on the calling
 * thread (also the Finalizer).
 */
extern "C" {

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_Font__1create(JNIEnv* env, jobject self,
    jstring name, jint style, jint size)
{
    QFont* font = new QFont(QStringAdapter::toQString(env, name));
    if(size > 0) {
        font->setPointSize(size);
    }
    font->setBold(style & 1);
    font->setItalic(style & 2);
    font->setUnderline(style & 4);
    font->setOverline(style & 8);
    font->setStrikeOut(style & 16);
    return reinterpret_cast<jlong>(font);
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_Font__1createFontMetrics(JNIEnv* env, jobject self,
    jlong fontPointer)
{
    return fontPointer == 0 ? 0 : reinterpret_cast<jlong>(new QFontMetrics(*reinterpret_cast<QFont*>(fontPointer)));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_Font__1destroy(JNIEnv* env, jobject self,
    jlong fontPointer)
{
    delete reinterpret_cast<QFont*>(fontPointer);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_Font__1destroyFontMetrics(JNIEnv* env, jobject self,
    jlong fontMetricsPointer)
{
    delete reinterpret_cast<QFontMetrics*>(fontMetricsPointer);
}

JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_Font__1getDefaultFontName(JNIEnv* env, jclass type)
{
    return QStringAdapter::toJString(env, QApplication::font().family());
}

}
