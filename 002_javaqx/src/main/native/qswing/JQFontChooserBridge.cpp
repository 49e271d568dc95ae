/*
 * Native of JQFontChooser: QFontDialog::getFont on the GUI thread, starting from the initial font
 * (the application font when null); the Java Font is made on the calling thread (null when
 * cancelled).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQFontChooser.h"

#include <optional>
#include <QFontDialog>

#include "core/GuiThread.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

extern "C" JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQFontChooser__1getFont(JNIEnv* env, jclass,
    jlong bridge, jobject initial, jstring caption)
{
    QFont* initialFont = JavaClasses::toQFont(env, initial);
    QFont start = initialFont != nullptr ? *initialFont : QFont();
    QString title = QStringAdapter::toQString(env, caption);
    std::optional<QFont> font = GuiThread::call<std::optional<QFont>>([=]() -> std::optional<QFont> {
        JQComponentBridge* parent = JQComponentBridge::from(bridge);
        bool ok = false;
        QFont chosen = QFontDialog::getFont(&ok, start, parent != nullptr ? parent->getWidget() : nullptr, title);
        return ok ? std::optional<QFont>(chosen) : std::nullopt;
    });
    return font ? JavaClasses::newFont(env, *font) : nullptr;
}
