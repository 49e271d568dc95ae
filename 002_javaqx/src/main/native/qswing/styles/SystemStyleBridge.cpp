#include <QApplication>
#include <QStyle>
#include <QStyleFactory>

#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_styles_SystemStyle.h"

/**
 * SystemStyle's natives name the running style: the QStyleFactory key it was created from (in the
 * key's own case, so that QSwing._setStyle and the style menus match it). Java calls them holding
 * QSwing.CLASS_LOCK, so they only read the style, which QApplication created, on the calling thread.
 */
static QString systemStyleName()
{
    QString name = QApplication::style()->objectName();
    for(const QString& key : QStyleFactory::keys()) {
        if(key.compare(name, Qt::CaseInsensitive) == 0) {
            return key;
        }
    }
    return name;
}

extern "C" {

JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_styles_SystemStyle__1getSystemStyleDescription(JNIEnv* env, jclass type)
{
    return QStringAdapter::toJString(env, QString("Qt %1 style").arg(systemStyleName()));
}

JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_styles_SystemStyle__1getSystemStyleName(JNIEnv* env, jclass type)
{
    return QStringAdapter::toJString(env, systemStyleName());
}

}
