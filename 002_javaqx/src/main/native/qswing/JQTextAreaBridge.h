#ifndef JAVAQX_JQTEXTAREABRIDGE_H
#define JAVAQX_JQTEXTAREABRIDGE_H

#include <QPlainTextEdit>

#include "qswing/JQTextComponentBridge.h"

/**
 * Bridge of JQTextArea: a QPlainTextEdit over a PlainDocument, without line wrap at first. With
 * event mask 0x400000 (qswingx CodeViewer's margin) its viewport is painted by JQTextArea._paintView.
 */
class JQTextAreaBridge : public TextEditBridge<QPlainTextEdit> {
    Q_OBJECT
public:
    explicit JQTextAreaBridge(jobject peer);

    /** Caches JQTextArea._paintView (JQTextArea._initialize). */
    static void initialize(JNIEnv* env, jclass textAreaClass);

protected:
    jmethodID paintViewMethod() const override;
};

#endif
