#ifndef JAVAQX_JQMENUITEMBRIDGE_H
#define JAVAQX_JQMENUITEMBRIDGE_H

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of JQMenuItem, JQCheckBoxMenuItem and JQRadioButtonMenuItem: a QAction, which menus, menu
 * bars and tool bars insert (see JQMenuBridge). A plain item reports triggered() to
 * _actionTriggered; a checkable one reports every toggled(), also those of _setChecked and
 * _setSelected, to its own callback (_checkedChanged or _selectedChanged), and Java fires the action
 * event from there. Java's SelectableGroup groups radio items; each is alone in an exclusive
 * QActionGroup, which draws it as a radio item and keeps a click from unchecking it.
 */
class JQMenuItemBridge : public JQComponentBridge {
    Q_OBJECT
public:
    /** toggled: the (modifiers, checked) callback of a checkable item, null for a plain one. */
    JQMenuItemBridge(jobject peer, jmethodID toggled, bool radio);

    static JQMenuItemBridge* from(jlong handle) { return Bridge::as<JQMenuItemBridge>(handle); }

    /** _create of the item classes. */
    static jlong create(JNIEnv* env, jobject self, jmethodID toggled, bool radio = false);
    /** The natives that the three item classes share. */
    static void setText(JNIEnv* env, jlong handle, jstring text);
    static void setIcon(JNIEnv* env, jlong handle, jobject iconSet);
    static void setShortcut(JNIEnv* env, jlong handle, jstring shortcut);
    static void setChecked(jlong handle, bool checked);

    static void initialize(JNIEnv* env, jclass itemClass);
};

#endif
