#ifndef JAVAQX_QSTRINGADAPTER_H
#define JAVAQX_QSTRINGADAPTER_H

#include <jni.h>
#include <QString>

/** Lossless jstring and QString conversion (both are UTF-16); a null jstring is a null QString. */
class QStringAdapter {
public:
    QStringAdapter(JNIEnv* env, jstring string);
    explicit QStringAdapter(const QString& string) : string(string) {}

    const QString& toQString() const { return string; }
    operator const QString&() const { return string; }
    /** A new local reference; null for a null QString. */
    jstring toJString(JNIEnv* env) const { return toJString(env, string); }

    static QString toQString(JNIEnv* env, jstring string);
    static jstring toJString(JNIEnv* env, const QString& string);
    /** A Java String[] of the strings. */
    static jobjectArray toJStringArray(JNIEnv* env, const QStringList& strings);

private:
    QString string;
};

#endif
