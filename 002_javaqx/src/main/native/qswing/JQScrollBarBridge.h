#ifndef JAVAQX_JQSCROLLBARBRIDGE_H
#define JAVAQX_JQSCROLLBARBRIDGE_H

#include "qswing/JQComponentBridge.h"

class QScrollBar;

/**
 * Bridge of JQScrollBar: a QScrollBar that starts as Java assumes (vertical, 0..100, value 0)
 * and reports every value change and the dragging of its thumb back to the scroll bar's model.
 */
class JQScrollBarBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQScrollBarBridge(jobject peer);

    QScrollBar* getScrollBar() const;

    /** Caches JQScrollBar's callback IDs (JQScrollBar._initialize). */
    static void initialize(JNIEnv* env, jclass scrollBarClass);
};

#endif
