#ifndef JAVAQX_JQTEXTPANEBRIDGE_H
#define JAVAQX_JQTEXTPANEBRIDGE_H

#include <QTextEdit>

#include "qswing/JQTextComponentBridge.h"

/**
 * Bridge of JQTextPane: a QTextEdit over a StyledDocument, wrapping lines at first. With event
 * mask 0x400000 its viewport is painted by JQTextPane._paintView.
 */
class JQTextPaneBridge : public TextEditBridge<QTextEdit> {
    Q_OBJECT
public:
    explicit JQTextPaneBridge(jobject peer);

    /** Caches JQTextPane._paintView (JQTextPane._initialize). */
    static void initialize(JNIEnv* env, jclass textPaneClass);

protected:
    jmethodID paintViewMethod() const override;
};

#endif
