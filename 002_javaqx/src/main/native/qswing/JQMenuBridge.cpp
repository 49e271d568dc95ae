#include "qswing/JQMenuBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQMenu.h"

#include <QMenu>
#include <QPointer>
#include <QWidgetAction>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQSeparatorBridge.h"

namespace {

/** Stands for a widget child: lends the widget to the container and takes it back undeleted. */
class ChildAction : public QWidgetAction {
public:
    ChildAction(QObject* parent, QWidget* child) : QWidgetAction(parent), child(child) {}
    QWidget* getChild() const { return child; }

protected:
    QWidget* createWidget(QWidget* parent) override
    {
        if(child != nullptr) {
            child->setParent(parent);
        }
        return child;
    }
    void deleteWidget(QWidget* widget) override
    {
        widget->hide();
        widget->setParent(nullptr);
    }

private:
    QPointer<QWidget> child;
};

}

/** The action that stands for the child in the container; null if a widget child has none yet. */
static QAction* actionOf(QWidget* container, JQComponentBridge* child)
{
    if(JQSeparatorBridge* separator = dynamic_cast<JQSeparatorBridge*>(child)) {
        return separator->getSeparatorAction();
    }
    if(QAction* action = child->getAction()) {
        return action;
    }
    QWidget* widget = child->getWidget();
    if(QMenu* menu = qobject_cast<QMenu*>(widget)) {
        return menu->menuAction();
    }
    for(QAction* action : container->actions()) {
        ChildAction* childAction = dynamic_cast<ChildAction*>(action);
        if(childAction != nullptr && childAction->getChild() == widget) {
            return childAction;
        }
    }
    return nullptr;
}

JQMenuBridge::JQMenuBridge(jobject peer, QWidget* container)
    : JQComponentBridge(peer, container)
{
}

void JQMenuBridge::insertChild(JQComponentBridge* child, int index)
{
    QWidget* container = getWidget();
    if(container == nullptr) {
        return;
    }
    QAction* action = actionOf(container, child);
    if(action == nullptr && child->getWidget() != nullptr) {
        action = new ChildAction(container, child->getWidget());
    }
    if(action != nullptr) {
        container->insertAction(container->actions().value(index), action);
    }
}

void JQMenuBridge::removeChild(JQComponentBridge* child)
{
    QWidget* container = getWidget();
    QAction* action = container == nullptr ? nullptr : actionOf(container, child);
    if(action != nullptr) {
        container->removeAction(action);
        if(dynamic_cast<ChildAction*>(action) != nullptr) {
            delete action;
        }
    }
}

void JQMenuBridge::postInsertChild(jlong parent, jlong child, int index)
{
    JQMenuBridge* bridge = from(parent);
    JQComponentBridge* childBridge = JQComponentBridge::from(child);
    if(bridge != nullptr && childBridge != nullptr) {
        GuiThread::post(bridge, [bridge, childBridge, index]() { bridge->insertChild(childBridge, index); });
    }
}

void JQMenuBridge::postRemoveChild(jlong parent, jlong child)
{
    JQMenuBridge* bridge = from(parent);
    JQComponentBridge* childBridge = JQComponentBridge::from(child);
    if(bridge != nullptr && childBridge != nullptr) {
        GuiThread::post(bridge, [bridge, childBridge]() { bridge->removeChild(childBridge); });
    }
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenu__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQMenuBridge(peer, new QMenu()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenu__1insertChild(JNIEnv*, jobject, jlong bridge, jlong child, jint index)
{
    JQMenuBridge::postInsertChild(bridge, child, index);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenu__1removeChild(JNIEnv*, jobject, jlong bridge, jlong child)
{
    JQMenuBridge::postRemoveChild(bridge, child);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenu__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    JQMenuBridge* bridge = JQMenuBridge::from(handle);
    if(bridge != nullptr) {
        QString title = QStringAdapter::toQString(env, text);
        GuiThread::post(bridge, [bridge, title]() {
            if(QMenu* menu = qobject_cast<QMenu*>(bridge->getWidget())) {
                menu->setTitle(title);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQMenu__1show(JNIEnv*, jobject, jlong handle, jint x, jint y)
{
    JQMenuBridge* bridge = JQMenuBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, x, y]() {
            if(QMenu* menu = qobject_cast<QMenu*>(bridge->getWidget())) {
                menu->popup(QPoint(x, y));
            }
        });
    }
}
