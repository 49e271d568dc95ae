/*
 * Natives of JQStatusBar: a QStatusBar (size grip on) that reports its message changes. Java
 * numbers the children of both areas together; the bridge keeps that order, with each child's
 * area, to find the index within the child's own area.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQStatusBar.h"

#include <QList>
#include <QPair>
#include <QPointer>
#include <QStatusBar>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

static jmethodID statusMessageChanged;

namespace {

class JQStatusBarBridge : public JQComponentBridge {
public:
    JQStatusBarBridge(jobject peer, QStatusBar* statusBar)
        : JQComponentBridge(peer, statusBar)
    {
        statusBar->setSizeGripEnabled(true);
        connect(statusBar, &QStatusBar::messageChanged, this, [this](const QString& message) {
            JNIEnv* env = JVMWrapper::getEnv();
            jstring string = QStringAdapter::toJString(env, message.isEmpty() ? QString() : message);
            callback(statusMessageChanged, string);
            env->DeleteLocalRef(string);
        });
    }

    QStatusBar* getStatusBar() const { return qobject_cast<QStatusBar*>(getWidget()); }

    /** Inserts the child at the Java index, into the permanent or the temporary area. */
    void insertChild(JQComponentBridge* child, int index, bool permanent)
    {
        QStatusBar* statusBar = getStatusBar();
        QWidget* widget = child->getWidget();
        if(statusBar == nullptr || widget == nullptr) {
            return;
        }
        index = qBound(0, index, items.size());
        int areaIndex = 0;
        for(int i = 0; i < index; i++) {
            areaIndex += items[i].second == permanent ? 1 : 0;
        }
        items.insert(index, qMakePair(QPointer<QWidget>(widget), permanent));
        if(permanent) {
            statusBar->insertPermanentWidget(areaIndex, widget);
        } else {
            statusBar->insertWidget(areaIndex, widget);
        }
    }

    void insertChild(JQComponentBridge* child, int index) override
    {
        insertChild(child, index, false);
    }

    void removeChild(JQComponentBridge* child) override
    {
        QStatusBar* statusBar = getStatusBar();
        QWidget* widget = child->getWidget();
        for(int i = 0; i < items.size(); i++) {
            if(items[i].first == widget) {
                items.removeAt(i);
                break;
            }
        }
        if(statusBar != nullptr && widget != nullptr) {
            statusBar->removeWidget(widget);
        }
    }

private:
    QList<QPair<QPointer<QWidget>, bool>> items;  // the children in Java's order, with their area (permanent)
};

template<class F> void post(jlong handle, F work)
{
    JQStatusBarBridge* bridge = Bridge::as<JQStatusBarBridge>(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() { work(bridge); });
    }
}

void insertChild(jlong handle, jlong child, int index, bool permanent)
{
    JQComponentBridge* childBridge = JQComponentBridge::from(child);
    if(childBridge != nullptr) {
        post(handle, [childBridge, index, permanent](JQStatusBarBridge* bridge) { bridge->insertChild(childBridge, index, permanent); });
    }
}

}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1initialize(JNIEnv* env, jclass statusBarClass)
{
    statusMessageChanged = env->GetMethodID(statusBarClass, "_statusMessgeChanged", "(Ljava/lang/String;)V");
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQStatusBarBridge(peer, new QStatusBar()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1clearMessage(JNIEnv*, jobject, jlong handle)
{
    post(handle, [](JQStatusBarBridge* bridge) {
        if(QStatusBar* statusBar = bridge->getStatusBar()) {
            statusBar->clearMessage();
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1setSizeGripEnabled(JNIEnv*, jobject, jlong handle, jboolean enabled)
{
    post(handle, [enabled](JQStatusBarBridge* bridge) {
        if(QStatusBar* statusBar = bridge->getStatusBar()) {
            statusBar->setSizeGripEnabled(enabled);
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1showMessage(JNIEnv* env, jobject, jlong handle, jstring message, jint timeout)
{
    QString string = QStringAdapter::toQString(env, message);
    post(handle, [string, timeout](JQStatusBarBridge* bridge) {
        if(QStatusBar* statusBar = bridge->getStatusBar()) {
            statusBar->showMessage(string, timeout);
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1insertChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    insertChild(bridge, child, index, false);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1insertPermanentChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    insertChild(bridge, child, index, true);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQStatusBar__1removeChild(JNIEnv*, jobject, jlong bridge, jlong child)
{
    JQStatusBarBridge* statusBar = Bridge::as<JQStatusBarBridge>(bridge);
    JQComponentBridge* childBridge = JQComponentBridge::from(child);
    if(statusBar != nullptr && childBridge != nullptr) {
        GuiThread::post(statusBar, [statusBar, childBridge]() { statusBar->removeChild(childBridge); });
    }
}
