#include "qswing/JQMenuItemBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQMenuItem.h"

#include <QAction>
#include <QActionGroup>
#include <QGuiApplication>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/QSwingIconSetBridge.h"

static jmethodID actionTriggered;

/** The Java modifiers of the keys held now. */
static jint modifiers()
{
    return Constants::fromModifiers(QGuiApplication::keyboardModifiers());
}

JQMenuItemBridge::JQMenuItemBridge(jobject peer, jmethodID toggled, bool radio)
    : JQComponentBridge(peer, new QAction(nullptr))
{
    QAction* action = getAction();
    if(toggled == nullptr) {
        connect(action, &QAction::triggered, this, [this]() { callback(actionTriggered, modifiers()); });
    } else {
        action->setCheckable(true);
        if(radio) {
            action->setActionGroup(new QActionGroup(action));
        }
        connect(action, &QAction::toggled, this, [this, toggled](bool checked) { callback(toggled, modifiers(), checked); });
    }
}

void JQMenuItemBridge::initialize(JNIEnv* env, jclass itemClass)
{
    actionTriggered = env->GetMethodID(itemClass, "_actionTriggered", "(I)V");
}

jlong JQMenuItemBridge::create(JNIEnv* env, jobject self, jmethodID toggled, bool radio)
{
    return Bridge::create(env, self, [toggled, radio](jobject peer) { return new JQMenuItemBridge(peer, toggled, radio); });
}

/** Runs work(action) on the GUI thread, unless the handle is 0 or the action is gone. */
template<class F> static void post(jlong handle, F work)
{
    JQMenuItemBridge* bridge = JQMenuItemBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(QAction* action = bridge->getAction()) {
                work(action);
            }
        });
    }
}

void JQMenuItemBridge::setText(JNIEnv* env, jlong handle, jstring text)
{
    QString string = QStringAdapter::toQString(env, text);
    post(handle, [string](QAction* action) { action->setText(string); });
}

void JQMenuItemBridge::setIcon(JNIEnv* env, jlong handle, jobject iconSet)
{
    JQMenuItemBridge* bridge = from(handle);
    if(bridge != nullptr) {
        // Java reads the engine pointer that createIcon writes as soon as this returns
        jobject set = env->NewGlobalRef(iconSet);
        GuiThread::wait([bridge, set]() {
            if(QAction* action = bridge->getAction()) {
                action->setIcon(QSwingIconSetBridge::createIcon(JVMWrapper::getEnv(), set));
            }
        });
        env->DeleteGlobalRef(set);
    }
}

void JQMenuItemBridge::setShortcut(JNIEnv* env, jlong handle, jstring shortcut)
{
    QString string = QStringAdapter::toQString(env, shortcut);
    post(handle, [string](QAction* action) { action->setShortcut(QKeySequence(string)); });
}

void JQMenuItemBridge::setChecked(jlong handle, bool checked)
{
    post(handle, [checked](QAction* action) { action->setChecked(checked); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuItem__1initialize(JNIEnv* env, jclass itemClass)
{
    JQMenuItemBridge::initialize(env, itemClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuItem__1create(JNIEnv* env, jobject self)
{
    return JQMenuItemBridge::create(env, self, nullptr);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuItem__1setIcon(JNIEnv* env, jobject, jlong handle, jobject iconSet)
{
    JQMenuItemBridge::setIcon(env, handle, iconSet);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuItem__1setShortcut(JNIEnv* env, jobject, jlong handle, jstring shortcut)
{
    JQMenuItemBridge::setShortcut(env, handle, shortcut);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenuItem__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    JQMenuItemBridge::setText(env, handle, text);
}
