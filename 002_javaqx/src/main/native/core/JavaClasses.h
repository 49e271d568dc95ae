#ifndef JAVAQX_JAVACLASSES_H
#define JAVAQX_JAVACLASSES_H

#include <jni.h>

class QColor;
class QFont;
class QImage;
class QString;

/**
 * The classes that QSwing._initialize hands to the library, kept as global references with the
 * constructors the library calls, and the conversions built on them.
 */
namespace JavaClasses {
    extern jclass colorClass, dimensionClass, rectangleClass, fontClass, imageClass, iconSetClass,
        runnableClass, invocationTargetExceptionClass, systemColorPaletteClass, systemFontSetClass;
    extern jmethodID colorInit;           // Color(int argb)
    extern jmethodID dimensionInit;       // Dimension(int width, int height)
    extern jmethodID rectangleInit;       // Rectangle(int x, int y, int width, int height)
    extern jmethodID fontInit;            // Font(String name, int style, int size, long fontPointer)
    extern jmethodID fontGetFontPointer;  // Font._getFontPointer()
    extern jmethodID imageInit;           // QSwingImage(long imagePointer, byte[] data, int width, int height)
    extern jmethodID runnableRun;         // Runnable.run()
    extern jmethodID invocationTargetExceptionInit; // InvocationTargetException(Throwable)

    void initialize(JNIEnv* env, jclass color, jclass dimension, jclass rectangle, jclass font,
        jclass image, jclass iconSet, jclass runnable, jclass invocationTargetException,
        jclass systemColorPalette, jclass systemFontSet);
    void dispose(JNIEnv* env);

    jobject newColor(JNIEnv* env, const QColor& color);
    jobject newDimension(JNIEnv* env, int width, int height);
    jobject newRectangle(JNIEnv* env, int x, int y, int width, int height);
    /** A Java Font over a copy of the QFont (the Java object owns the copy). */
    jobject newFont(JNIEnv* env, const QFont& font);
    /** The QFont of a Java Font (created lazily by Font._getFontPointer); null for null. */
    QFont* toQFont(JNIEnv* env, jobject font);
    /** A Java QSwingImage over a copy of the image, with its PNG bytes as the image data. */
    jobject newImage(JNIEnv* env, const QImage& image);
    /** Java style bits of graphics.Font (BOLD 1, ITALIC 2, UNDERLINE 4, OVERLINE 8, STRIKEOUT 16). */
    int fontStyle(const QFont& font);
}

#endif
