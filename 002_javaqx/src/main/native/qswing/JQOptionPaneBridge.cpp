/*
 * Native of JQOptionPane: a modal QMessageBox on the GUI thread. The options and the default are
 * QMessageBox::StandardButton bits, and so is the result (the button pressed); the message type
 * maps to the box's icon, ABOUT_MESSAGE to QMessageBox::about. Every caller passes the message
 * before the window title (e.g. QNotepad: "Error loading file", "QNotepad"), so "caption" is shown
 * as the message and "text" as the title, whatever the Java parameter names say.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQOptionPane.h"

#include <QMessageBox>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

extern "C" JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQOptionPane__1showMessage(JNIEnv* env, jclass,
    jint messageType, jlong callerID, jstring caption, jstring text, jint options, jint defaultOption)
{
    QString message = QStringAdapter::toQString(env, caption), title = QStringAdapter::toQString(env, text);
    return GuiThread::call<jint>([=]() -> jint {
        JQComponentBridge* caller = JQComponentBridge::from(callerID);
        QWidget* parent = caller != nullptr ? caller->getWidget() : nullptr;
        if(messageType == 4) {
            QMessageBox::about(parent, title, message);
            return QMessageBox::Ok;
        }
        static const QMessageBox::Icon icons[] = { QMessageBox::Critical, QMessageBox::Information,
            QMessageBox::Warning, QMessageBox::Question };
        QMessageBox box(messageType >= 0 && messageType < 4 ? icons[messageType] : QMessageBox::NoIcon, title,
            message, QMessageBox::StandardButtons(options), parent);
        box.setDefaultButton(QMessageBox::StandardButton(defaultOption));
        return box.exec();
    });
}
