#ifndef JAVAQX_JQTOOLBUTTONBRIDGE_H
#define JAVAQX_JQTOOLBUTTONBRIDGE_H

#include <jni.h>

/**
 * The natives that JQToolButton and JQToggleToolButton share: a QToolButton (checkable for the
 * toggle one) behind a JQAbstractButtonBridge, without focus, with an optional JQMenu popup.
 */
namespace JQToolButtonBridge {
    jlong create(JNIEnv* env, jobject self, bool toggle);
    /** menu: the handle of a JQMenu, 0 for none. */
    void setMenu(jlong button, jlong menu);
    /** 0..2 == QToolButton::ToolButtonPopupMode. */
    void setPopupMode(jlong button, int mode);
    /** 0..3 == Qt::ToolButtonStyle. */
    void setToolButtonStyle(jlong button, int style);
}

#endif
