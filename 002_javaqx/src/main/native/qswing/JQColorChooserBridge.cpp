/*
 * Native of JQColorChooser: QColorDialog::getColor on the GUI thread; the Java Color is made on
 * the calling thread (null when cancelled).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQColorChooser.h"

#include <QColorDialog>

#include "core/GuiThread.h"
#include "core/JavaClasses.h"
#include "qswing/JQComponentBridge.h"

extern "C" JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQColorChooser__1getColor(JNIEnv* env, jclass,
    jlong parent, jint initialColor)
{
    QColor color = GuiThread::call<QColor>([=]() {
        JQComponentBridge* bridge = JQComponentBridge::from(parent);
        return QColorDialog::getColor(initialColor == -1 ? QColor(Qt::white) : QColor::fromRgba(initialColor),
            bridge != nullptr ? bridge->getWidget() : nullptr);
    });
    return color.isValid() ? JavaClasses::newColor(env, color) : nullptr;
}
