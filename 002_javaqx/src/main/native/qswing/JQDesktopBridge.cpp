#include <QGuiApplication>
#include <QImage>
#include <QPixmap>
#include <QScreen>
#include <QWidget>

#include "core/GuiThread.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"
#include "qswing/QSwingImageBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_JQDesktop.h"

/**
 * JQDesktop's natives describe the primary screen and take screenshots. Java calls them holding
 * QSwing.CLASS_LOCK, so the screen values are read on the calling thread without waiting for the
 * GUI thread; only the screenshot (a grab) waits for it.
 */
extern "C" {

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktop__1getDesktopBounds(JNIEnv* env, jclass type)
{
    QScreen* screen = QGuiApplication::primaryScreen();
    QRect bounds = screen != nullptr ? screen->availableGeometry() : QRect();
    return JavaClasses::newRectangle(env, bounds.x(), bounds.y(), bounds.width(), bounds.height());
}

JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktop__1getScreenResolution(JNIEnv* env, jclass type)
{
    QScreen* screen = QGuiApplication::primaryScreen();
    return screen != nullptr ? qRound(screen->physicalDotsPerInch()) : 0;
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktop__1getScreenSize(JNIEnv* env, jclass type)
{
    QScreen* screen = QGuiApplication::primaryScreen();
    QSize size = screen != nullptr ? screen->size() : QSize(0, 0);
    return JavaClasses::newDimension(env, size.width(), size.height());
}

JNIEXPORT jobject JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQDesktop__1takeScreenshot(JNIEnv* env, jclass type,
    jlong bridge, jstring imageType)
{
    QImage image = GuiThread::call<QImage>([bridge]() {
        if(bridge == 0) {
            QScreen* screen = QGuiApplication::primaryScreen();
            return screen != nullptr ? screen->grabWindow(0).toImage() : QImage();
        }
        JQComponentBridge* component = JQComponentBridge::from(bridge);
        QWidget* widget = component != nullptr ? component->getWidget() : nullptr;
        return widget != nullptr ? widget->grab().toImage() : QImage();
    });
    if(image.isNull()) {
        return nullptr;
    }
    return QSwingImageBridge::newImage(env, image, QStringAdapter::toQString(env, imageType));
}

}
