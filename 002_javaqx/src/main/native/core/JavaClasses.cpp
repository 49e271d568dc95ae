#include "core/JavaClasses.h"

#include <QBuffer>
#include <QByteArray>
#include <QColor>
#include <QFont>
#include <QImage>

#include "core/QStringAdapter.h"

namespace JavaClasses {
    jclass colorClass, dimensionClass, rectangleClass, fontClass, imageClass, iconSetClass,
        runnableClass, invocationTargetExceptionClass, systemColorPaletteClass, systemFontSetClass;
    jmethodID colorInit, dimensionInit, rectangleInit, fontInit, fontGetFontPointer, imageInit,
        runnableRun, invocationTargetExceptionInit;
}

static jclass globalClass(JNIEnv* env, jclass type)
{
    return type == nullptr ? nullptr : static_cast<jclass>(env->NewGlobalRef(type));
}

void JavaClasses::initialize(JNIEnv* env, jclass color, jclass dimension, jclass rectangle, jclass font,
    jclass image, jclass iconSet, jclass runnable, jclass invocationTargetException,
    jclass systemColorPalette, jclass systemFontSet)
{
    colorClass = globalClass(env, color);
    dimensionClass = globalClass(env, dimension);
    rectangleClass = globalClass(env, rectangle);
    fontClass = globalClass(env, font);
    imageClass = globalClass(env, image);
    iconSetClass = globalClass(env, iconSet);
    runnableClass = globalClass(env, runnable);
    invocationTargetExceptionClass = globalClass(env, invocationTargetException);
    systemColorPaletteClass = globalClass(env, systemColorPalette);
    systemFontSetClass = globalClass(env, systemFontSet);
    colorInit = env->GetMethodID(colorClass, "<init>", "(I)V");
    dimensionInit = env->GetMethodID(dimensionClass, "<init>", "(II)V");
    rectangleInit = env->GetMethodID(rectangleClass, "<init>", "(IIII)V");
    fontInit = env->GetMethodID(fontClass, "<init>", "(Ljava/lang/String;IIJ)V");
    fontGetFontPointer = env->GetMethodID(fontClass, "_getFontPointer", "()J");
    imageInit = env->GetMethodID(imageClass, "<init>", "(J[BII)V");
    runnableRun = env->GetMethodID(runnableClass, "run", "()V");
    invocationTargetExceptionInit = env->GetMethodID(invocationTargetExceptionClass, "<init>", "(Ljava/lang/Throwable;)V");
}

void JavaClasses::dispose(JNIEnv* env)
{
    jclass* classes[] = { &colorClass, &dimensionClass, &rectangleClass, &fontClass, &imageClass, &iconSetClass,
        &runnableClass, &invocationTargetExceptionClass, &systemColorPaletteClass, &systemFontSetClass };
    for(jclass* type : classes) {
        if(*type != nullptr) {
            env->DeleteGlobalRef(*type);
            *type = nullptr;
        }
    }
}

jobject JavaClasses::newColor(JNIEnv* env, const QColor& color)
{
    return env->NewObject(colorClass, colorInit, (jint) color.rgba());
}

jobject JavaClasses::newDimension(JNIEnv* env, int width, int height)
{
    return env->NewObject(dimensionClass, dimensionInit, (jint) width, (jint) height);
}

jobject JavaClasses::newRectangle(JNIEnv* env, int x, int y, int width, int height)
{
    return env->NewObject(rectangleClass, rectangleInit, (jint) x, (jint) y, (jint) width, (jint) height);
}

int JavaClasses::fontStyle(const QFont& font)
{
    return (font.bold() ? 1 : 0) | (font.italic() ? 2 : 0) | (font.underline() ? 4 : 0)
        | (font.overline() ? 8 : 0) | (font.strikeOut() ? 16 : 0);
}

jobject JavaClasses::newFont(JNIEnv* env, const QFont& font)
{
    jstring name = QStringAdapter::toJString(env, font.family());
    int size = font.pointSize() > 0 ? font.pointSize() : font.pixelSize();
    jobject result = env->NewObject(fontClass, fontInit, name, (jint) fontStyle(font), (jint) size,
        (jlong) new QFont(font));
    env->DeleteLocalRef(name);
    return result;
}

QFont* JavaClasses::toQFont(JNIEnv* env, jobject font)
{
    if(font == nullptr) {
        return nullptr;
    }
    return reinterpret_cast<QFont*>(env->CallLongMethod(font, fontGetFontPointer));
}

jobject JavaClasses::newImage(JNIEnv* env, const QImage& image)
{
    QByteArray bytes;
    QBuffer buffer(&bytes);
    buffer.open(QIODevice::WriteOnly);
    image.save(&buffer, "PNG");
    jbyteArray data = env->NewByteArray(bytes.size());
    env->SetByteArrayRegion(data, 0, bytes.size(), reinterpret_cast<const jbyte*>(bytes.constData()));
    jobject result = env->NewObject(imageClass, imageInit, (jlong) new QImage(image), data,
        (jint) image.width(), (jint) image.height());
    env->DeleteLocalRef(data);
    return result;
}
