#include "core/QStringAdapter.h"

#include <QStringList>

QStringAdapter::QStringAdapter(JNIEnv* env, jstring string)
    : string(toQString(env, string))
{
}

QString QStringAdapter::toQString(JNIEnv* env, jstring string)
{
    if(string == nullptr) {
        return QString();
    }
    const jchar* chars = env->GetStringChars(string, nullptr);
    QString result(reinterpret_cast<const QChar*>(chars), env->GetStringLength(string));
    env->ReleaseStringChars(string, chars);
    return result;
}

jstring QStringAdapter::toJString(JNIEnv* env, const QString& string)
{
    if(string.isNull()) {
        return nullptr;
    }
    return env->NewString(reinterpret_cast<const jchar*>(string.utf16()), string.length());
}

jobjectArray QStringAdapter::toJStringArray(JNIEnv* env, const QStringList& strings)
{
    jclass stringClass = env->FindClass("java/lang/String");
    jobjectArray array = env->NewObjectArray(strings.size(), stringClass, nullptr);
    for(int i = 0; i < strings.size(); i++) {
        jstring element = toJString(env, strings.at(i));
        env->SetObjectArrayElement(array, i, element);
        env->DeleteLocalRef(element);
    }
    env->DeleteLocalRef(stringClass);
    return array;
}
