#ifndef JAVAQX_JQSEPARATORBRIDGE_H
#define JAVAQX_JQSEPARATORBRIDGE_H

#include "qswing/JQComponentBridge.h"

class QAction;

/**
 * Bridge of JQSeparator: a QFrame line (HLine horizontal, VLine vertical) in plain containers,
 * and a separator QAction, owned by the bridge, where menus, menu bars and tool bars insert it.
 * The text is that action's (a menu section title) and is drawn at the start of a horizontal
 * line. Orientation changes are reported back.
 */
class JQSeparatorBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQSeparatorBridge(jobject peer);

    static JQSeparatorBridge* from(jlong handle) { return Bridge::as<JQSeparatorBridge>(handle); }
    QAction* getSeparatorAction() const { return separatorAction; }

    void setOrientation(int orientation);
    /** The caption: the menu section title, or shown at the start of a horizontal line. */
    void setText(const QString& text);

    static void initialize(JNIEnv* env, jclass separatorClass);

private:
    QAction* separatorAction;
};

#endif
