/*
 * Natives of JQProgressBar. Its bridge is a plain JQComponentBridge over a QProgressBar that starts
 * as Java assumes (horizontal, 0..100, value 0, no text); the bar reports nothing back. Worker
 * threads set values directly (Example9Threads), so every setter is posted to the GUI thread.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQProgressBar.h"

#include <functional>
#include <QProgressBar>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

/** Runs work on the GUI thread on the progress bar of the handle; nothing for 0 or a deleted bar. */
static void post(jlong handle, std::function<void(QProgressBar*)> work)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QProgressBar* bar = qobject_cast<QProgressBar*>(bridge->getWidget())) {
                work(bar);
            }
        });
    }
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) {
        QProgressBar* bar = new QProgressBar();
        bar->setRange(0, 100);
        bar->setValue(0);
        bar->setTextVisible(false);
        return new JQComponentBridge(peer, bar);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setMaximum(JNIEnv*, jobject, jlong bridge, jint maximum)
{
    post(bridge, [maximum](QProgressBar* bar) { bar->setMaximum(maximum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setMinimum(JNIEnv*, jobject, jlong bridge, jint minimum)
{
    post(bridge, [minimum](QProgressBar* bar) { bar->setMinimum(minimum); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setModel(JNIEnv*, jobject, jlong bridge, jint minimum, jint maximum, jint value)
{
    post(bridge, [minimum, maximum, value](QProgressBar* bar) {
        bar->setRange(minimum, maximum);
        bar->setValue(value);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setOrientation(JNIEnv*, jobject, jlong bridge, jint orientation)
{
    post(bridge, [orientation](QProgressBar* bar) { bar->setOrientation(Constants::toOrientation(orientation)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setProgressString(JNIEnv* env, jobject, jlong bridge, jstring progressString)
{
    // null brings back Qt's percentage
    const QString format = progressString == nullptr ? QStringLiteral("%p%") : QStringAdapter::toQString(env, progressString);
    post(bridge, [format](QProgressBar* bar) { bar->setFormat(format); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setStringPainted(JNIEnv*, jobject, jlong bridge, jboolean stringPainted)
{
    post(bridge, [stringPainted](QProgressBar* bar) { bar->setTextVisible(stringPainted); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQProgressBar__1setValue(JNIEnv*, jobject, jlong bridge, jint value)
{
    post(bridge, [value](QProgressBar* bar) { bar->setValue(value); });
}
