#ifndef JAVAQX_QSWINGIMAGEBRIDGE_H
#define JAVAQX_QSWINGIMAGEBRIDGE_H

#include <jni.h>

class QImage;
class QString;

/**
 * QSwingImage's natives keep a QImage behind QSwingImage._imagePointer. Images arrive as encoded
 * file data (PNG, JPG, BMP); only the reentrant QImage is used, so they run on the calling thread.
 */
class QSwingImageBridge {
public:
    /** A Java QSwingImage over a copy of the image, with the image encoded in format as its data. */
    static jobject newImage(JNIEnv* env, const QImage& image, const QString& format);
};

#endif
