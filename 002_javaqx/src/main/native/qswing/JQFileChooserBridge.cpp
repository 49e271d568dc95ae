/*
 * Natives of JQFileChooser: QFileDialog's static open, save and existing-directory dialogs on the
 * GUI thread. Null title, directory and filters leave Qt's defaults; a cancelled dialog gives null.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQFileChooser.h"

#include <QFileDialog>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

typedef QString (*FileDialog)(QWidget*, const QString&, const QString&, const QString&, QString*,
    QFileDialog::Options);

static QWidget* parentWidget(jlong handle)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    return bridge != nullptr ? bridge->getWidget() : nullptr;
}

static jstring toJString(JNIEnv* env, const QString& name)
{
    return name.isEmpty() ? nullptr : QStringAdapter::toJString(env, name);
}

static jstring getFileName(JNIEnv* env, FileDialog dialog, jlong bridge, jstring title, jstring directory,
    jstring fileFilter, jstring defaultFileFilter)
{
    QString caption = QStringAdapter::toQString(env, title), dir = QStringAdapter::toQString(env, directory);
    QString filter = QStringAdapter::toQString(env, fileFilter);
    QString selected = QStringAdapter::toQString(env, defaultFileFilter);
    return toJString(env, GuiThread::call<QString>([=, &selected]() {
        return dialog(parentWidget(bridge), caption, dir, filter, &selected, QFileDialog::Options());
    }));
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFileChooser__1getExistingDirectoryName(JNIEnv* env,
    jclass, jlong bridge, jstring title, jstring directory)
{
    QString caption = QStringAdapter::toQString(env, title), dir = QStringAdapter::toQString(env, directory);
    return toJString(env, GuiThread::call<QString>([=]() {
        return QFileDialog::getExistingDirectory(parentWidget(bridge), caption, dir);
    }));
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFileChooser__1getOpenFileName(JNIEnv* env,
    jclass, jlong bridge, jstring title, jstring directory, jstring fileFilter, jstring defaultFileFilter)
{
    return getFileName(env, &QFileDialog::getOpenFileName, bridge, title, directory, fileFilter, defaultFileFilter);
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFileChooser__1getSaveFileName(JNIEnv* env,
    jclass, jlong bridge, jstring title, jstring directory, jstring fileFilter, jstring defaultFileFilter)
{
    return getFileName(env, &QFileDialog::getSaveFileName, bridge, title, directory, fileFilter, defaultFileFilter);
}
