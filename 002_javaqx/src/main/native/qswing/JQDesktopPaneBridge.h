#ifndef JAVAQX_JQDESKTOPPANEBRIDGE_H
#define JAVAQX_JQDESKTOPPANEBRIDGE_H

#include "qswing/JQContainerBridge.h"

class QMdiArea;
class QMdiSubWindow;

/**
 * Bridge of JQDesktopPane: a QMdiArea whose children are the sub-windows of JQInternalFrames.
 * An added frame is shown and activated; every activation, by the user or a native, is reported
 * to Java with the frame's peer (null for none).
 */
class JQDesktopPaneBridge : public JQContainerBridge {
    Q_OBJECT
public:
    explicit JQDesktopPaneBridge(jobject peer);

    QMdiArea* getMdiArea() const;
    void insertChild(JQComponentBridge* child, int index) override;
    void removeChild(JQComponentBridge* child) override;
    /** The sub-window of a JQInternalFrame's bridge; null for others. */
    static QMdiSubWindow* subWindowOf(JQComponentBridge* frame);

    static void initialize(JNIEnv* env, jclass desktopPaneClass);
};

#endif
