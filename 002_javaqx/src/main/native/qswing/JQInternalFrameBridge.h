#ifndef JAVAQX_JQINTERNALFRAMEBRIDGE_H
#define JAVAQX_JQINTERNALFRAMEBRIDGE_H

#include "qswing/JQWindowBridge.h"

class QMdiSubWindow;

/**
 * Bridge of JQInternalFrame: a QMdiSubWindow (title, icon and decoration come through JQWindow's
 * natives) around a content widget that holds the children Java lays out. The content widget's
 * size hint is Java's layout size, and its size, not the sub-window's, is the frame's size in
 * Java, since Java lays the children out in it.
 */
class JQInternalFrameBridge : public JQWindowBridge {
    Q_OBJECT
public:
    explicit JQInternalFrameBridge(jobject peer);

    QMdiSubWindow* getSubWindow() const;
    void insertChild(JQComponentBridge* child, int index) override;
    /** _getLayoutPreferredSize; empty while it runs (the layout may ask the sub-window again). */
    QSize getLayoutPreferredSize();

    static void initialize(JNIEnv* env, jclass internalFrameClass);

protected:
    bool eventFilter(QObject* watched, QEvent* event) override;

private:
    QPointer<QWidget> content;
    bool askingLayout;
};

#endif
