#ifndef JAVAQX_JQSPLITPANEBRIDGE_H
#define JAVAQX_JQSPLITPANEBRIDGE_H

#include "qswing/JQComponentBridge.h"

class QSplitter;

/**
 * Bridge of JQSplitPane: a QSplitter with two fixed slots, left/top and right/bottom, either of
 * which may be empty or filled first. Java keeps the divider location only from
 * _dividerLocationChanged, so every move of the handle is reported, by the user, by
 * _setDividerLocation, or by a new size, orientation or component. A location set while the
 * splitter is hidden waits for its next resize.
 */
class JQSplitPaneBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQSplitPaneBridge(jobject peer);

    QSplitter* getSplitter() const;
    /** slot 0 left/top, 1 right/bottom; null empties the slot (the widget is kept, unparented). */
    void setComponent(int slot, JQComponentBridge* component);
    void setDividerLocation(int location);
    void setOrientation(int orientation);
    void setResizeWeight(double weight);
    /** Moves the handle to a waiting location once both components are laid out, then reports. */
    void applyDividerLocation();
    /** Reports the handle's position if it changed. */
    void reportDividerLocation();

    static void initialize(JNIEnv* env, jclass splitPaneClass);

private:
    QPointer<QWidget> components[2];
    double resizeWeight;
    int pendingLocation;
    int location;
};

#endif
