#include "qswing/QSwingImageBridge.h"

#include <QBuffer>
#include <QByteArray>
#include <QImage>

#include "core/JNIObject.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_QSwingImage.h"

jobject QSwingImageBridge::newImage(JNIEnv* env, const QImage& image, const QString& format)
{
    QByteArray bytes;
    QBuffer buffer(&bytes);
    buffer.open(QIODevice::WriteOnly);
    image.save(&buffer, format.toLatin1().constData());
    jbyteArray data = env->NewByteArray(bytes.size());
    env->SetByteArrayRegion(data, 0, bytes.size(), reinterpret_cast<const jbyte*>(bytes.constData()));
    jobject result = env->NewObject(JavaClasses::imageClass, JavaClasses::imageInit,
        reinterpret_cast<jlong>(new QImage(image)), data, (jint) image.width(), (jint) image.height());
    env->DeleteLocalRef(data);
    return result;
}

extern "C" {

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingImage__1create___3BI(JNIEnv* env, jobject self,
    jbyteArray imageData, jint length)
{
    jbyte* bytes = env->GetByteArrayElements(imageData, nullptr);
    QImage image = QImage::fromData(reinterpret_cast<const uchar*>(bytes), length);
    env->ReleaseByteArrayElements(imageData, bytes, JNI_ABORT);
    if(image.isNull()) {
        return 0;
    }
    JNIObject object(env, self);
    object.setField<jint>("_width", "I", image.width());
    object.setField<jint>("_height", "I", image.height());
    return reinterpret_cast<jlong>(new QImage(image));
}

JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingImage__1create__(JNIEnv* env, jobject self)
{
    return reinterpret_cast<jlong>(new QImage());
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingImage__1createScaled(JNIEnv* env, jobject self,
    jlong imagePointer, jint width, jint height, jint hint, jstring inputFormat)
{
    if(imagePointer == 0) {
        return nullptr;
    }
    QImage scaled = reinterpret_cast<QImage*>(imagePointer)->scaled(width, height, Qt::IgnoreAspectRatio,
        hint == 4 ? Qt::SmoothTransformation : Qt::FastTransformation);
    return QSwingImageBridge::newImage(env, scaled, QStringAdapter::toQString(env, inputFormat));
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingImage__1destroy(JNIEnv* env, jobject self,
    jlong imagePointer)
{
    delete reinterpret_cast<QImage*>(imagePointer);
}

}
