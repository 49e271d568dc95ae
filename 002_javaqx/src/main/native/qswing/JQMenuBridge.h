#ifndef JAVAQX_JQMENUBRIDGE_H
#define JAVAQX_JQMENUBRIDGE_H

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of JQMenu, and of the other containers whose children are QActions: JQMenuBar and (as
 * JQToolBarBridge) JQToolBar. A child goes in as an action, before the action at its index: a
 * menu item as its QAction, a sub-menu as its menuAction(), a separator as its separator action,
 * and any other widget (tool buttons in tool bars) as a QWidgetAction that hands the widget over
 * and gives it back, unparented, when removed.
 */
class JQMenuBridge : public JQComponentBridge {
    Q_OBJECT
public:
    /** container: the QMenu, QMenuBar or QToolBar. */
    JQMenuBridge(jobject peer, QWidget* container);

    static JQMenuBridge* from(jlong handle) { return Bridge::as<JQMenuBridge>(handle); }

    void insertChild(JQComponentBridge* child, int index) override;
    void removeChild(JQComponentBridge* child) override;

    /** _insertChild and _removeChild of the containers: the virtuals above, on the GUI thread. */
    static void postInsertChild(jlong parent, jlong child, int index);
    static void postRemoveChild(jlong parent, jlong child);
};

#endif
