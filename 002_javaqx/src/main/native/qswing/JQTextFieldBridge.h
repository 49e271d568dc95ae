#ifndef JAVAQX_JQTEXTFIELDBRIDGE_H
#define JAVAQX_JQTEXTFIELDBRIDGE_H

#include <QLineEdit>

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of JQTextField: a QLineEdit, whose text Java always reads back from it. Return reports
 * JQTextField._returnPressed with the keyboard modifiers while action events are enabled (0x80).
 */
class JQTextFieldBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQTextFieldBridge(jobject peer);

    static JQTextFieldBridge* from(jlong handle) { return Bridge::as<JQTextFieldBridge>(handle); }
    /** The line edit; null once Qt deleted it. */
    QLineEdit* getLineEdit() const { return static_cast<QLineEdit*>(getWidget()); }

    /** Caches JQTextField._returnPressed (JQTextField._initialize). */
    static void initialize(JNIEnv* env, jclass textFieldClass);
};

#endif
