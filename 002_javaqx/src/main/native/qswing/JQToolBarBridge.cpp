/*
 * Natives of JQToolBar: a QToolBar behind a JQMenuBridge (children go in as actions; tool buttons
 * and other widgets through widget actions), which also reports its orientation changes.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQToolBar.h"

#include <QToolBar>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQMenuBridge.h"

static jmethodID orientationChanged;

namespace {

class JQToolBarBridge : public JQMenuBridge {
public:
    JQToolBarBridge(jobject peer, QToolBar* toolBar)
        : JQMenuBridge(peer, toolBar)
    {
        connect(toolBar, &QToolBar::orientationChanged, this, [this](Qt::Orientation orientation) {
            callback(::orientationChanged, static_cast<jint>(Constants::fromOrientation(orientation)));
        });
    }
};

template<class F> void post(jlong handle, F work)
{
    JQToolBarBridge* bridge = Bridge::as<JQToolBarBridge>(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QToolBar* toolBar = qobject_cast<QToolBar*>(bridge->getWidget())) {
                work(bridge, toolBar);
            }
        });
    }
}

}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1initialize(JNIEnv* env, jclass toolBarClass)
{
    orientationChanged = env->GetMethodID(toolBarClass, "_orientationChanged", "(I)V");
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQToolBarBridge(peer, new QToolBar()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1insertChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    JQMenuBridge::postInsertChild(bridge, child, index);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1removeChild(JNIEnv*, jobject, jlong bridge, jlong child)
{
    JQMenuBridge::postRemoveChild(bridge, child);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1setFloatable(JNIEnv*, jobject, jlong handle, jboolean floatable)
{
    post(handle, [floatable](JQToolBarBridge*, QToolBar* toolBar) { toolBar->setFloatable(floatable); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1setIconSize(JNIEnv*, jobject, jlong handle, jint width, jint height)
{
    post(handle, [width, height](JQToolBarBridge*, QToolBar* toolBar) { toolBar->setIconSize(QSize(width, height)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1setName(JNIEnv* env, jobject, jlong handle, jstring name)
{
    QString string = QStringAdapter::toQString(env, name);
    post(handle, [string](JQToolBarBridge* bridge, QToolBar* toolBar) {
        bridge->setName(string);
        toolBar->setWindowTitle(string);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolBar__1setOrientation(JNIEnv*, jobject, jlong handle, jint orientation)
{
    post(handle, [orientation](JQToolBarBridge*, QToolBar* toolBar) { toolBar->setOrientation(Constants::toOrientation(orientation)); });
}
