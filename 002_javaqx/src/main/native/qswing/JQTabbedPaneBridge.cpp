#include "qswing/JQTabbedPaneBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTabbedPane.h"

#include <QTabWidget>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/QSwingIconSetBridge.h"

static jmethodID currentChanged;

JQTabbedPaneBridge::JQTabbedPaneBridge(jobject peer)
    : JQContainerBridge(peer, new QTabWidget())
{
    connect(getTabWidget(), &QTabWidget::currentChanged, this, [this](int index) { callback(currentChanged, (jint) index); });
}

QTabWidget* JQTabbedPaneBridge::getTabWidget() const
{
    return static_cast<QTabWidget*>(getWidget());
}

void JQTabbedPaneBridge::removeChild(JQComponentBridge* child)
{
    QWidget* page = child != nullptr ? child->getWidget() : nullptr;
    if(getTabWidget() != nullptr && page != nullptr) {
        getTabWidget()->removeTab(getTabWidget()->indexOf(page));
        page->setParent(nullptr);
    }
}

void JQTabbedPaneBridge::initialize(JNIEnv* env, jclass tabbedPaneClass)
{
    currentChanged = env->GetMethodID(tabbedPaneClass, "_currentChanged", "(I)V");
}

/** Runs work with the tab widget of a live bridge on the GUI thread, queued when off it. */
template<class F> static void post(jlong bridge, F work)
{
    if(JQTabbedPaneBridge* b = Bridge::as<JQTabbedPaneBridge>(bridge)) {
        GuiThread::post(b, [b, work]() { if(QTabWidget* tabs = b->getTabWidget()) work(b, tabs); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1initialize(JNIEnv* env, jclass cls)
{
    JQTabbedPaneBridge::initialize(env, cls);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQTabbedPaneBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1insertTab(JNIEnv* env, jobject, jlong bridge, jlong c, jint index, jstring title)
{
    JQComponentBridge* child = JQComponentBridge::from(c);
    QString text = QStringAdapter::toQString(env, title);
    post(bridge, [child, index, text](JQTabbedPaneBridge*, QTabWidget* tabs) {
        if(child != nullptr && child->getWidget() != nullptr) {
            tabs->insertTab(index, child->getWidget(), text);
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1removeChild(JNIEnv*, jobject, jlong bridge, jlong c)
{
    JQComponentBridge* child = JQComponentBridge::from(c);
    post(bridge, [child](JQTabbedPaneBridge* b, QTabWidget*) { b->removeChild(child); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setCurrentIndex(JNIEnv*, jobject, jlong bridge, jint index)
{
    post(bridge, [index](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setCurrentIndex(index); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabEnabled(JNIEnv*, jobject, jlong bridge, jint index, jboolean enabled)
{
    post(bridge, [index, enabled](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setTabEnabled(index, enabled); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabIcon(JNIEnv* env, jobject, jlong bridge, jint index, jobject icon)
{
    // Java uses the icon set's engine pointer right after this call: wait for it
    JQTabbedPaneBridge* b = Bridge::as<JQTabbedPaneBridge>(bridge);
    if(b == nullptr) {
        return;
    }
    jobject iconSet = icon != nullptr ? env->NewGlobalRef(icon) : nullptr;
    GuiThread::wait([b, index, iconSet]() {
        if(QTabWidget* tabs = b->getTabWidget()) {
            tabs->setTabIcon(index, QSwingIconSetBridge::createIcon(JVMWrapper::getEnv(), iconSet));
        }
    });
    if(iconSet != nullptr) {
        env->DeleteGlobalRef(iconSet);
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabPlacement(JNIEnv*, jobject, jlong bridge, jint placement)
{
    // TOP 1, LEFT 2, BOTTOM 3, RIGHT 4
    static const QTabWidget::TabPosition positions[] = { QTabWidget::North, QTabWidget::West, QTabWidget::South, QTabWidget::East };
    if(placement >= 1 && placement <= 4) {
        post(bridge, [placement](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setTabPosition(positions[placement - 1]); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabTitleText(JNIEnv* env, jobject, jlong bridge, jint index, jstring titleText)
{
    QString text = QStringAdapter::toQString(env, titleText);
    post(bridge, [index, text](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setTabText(index, text); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabToolTipText(JNIEnv* env, jobject, jlong bridge, jint index, jstring text)
{
    QString tip = QStringAdapter::toQString(env, text);
    post(bridge, [index, tip](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setTabToolTip(index, tip); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTabbedPane__1setTabWhatsThisText(JNIEnv* env, jobject, jlong bridge, jint index, jstring text)
{
    QString whatsThis = QStringAdapter::toQString(env, text);
    post(bridge, [index, whatsThis](JQTabbedPaneBridge*, QTabWidget* tabs) { tabs->setTabWhatsThis(index, whatsThis); });
}
