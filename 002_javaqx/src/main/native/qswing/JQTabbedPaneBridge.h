#ifndef JAVAQX_JQTABBEDPANEBRIDGE_H
#define JAVAQX_JQTABBEDPANEBRIDGE_H

#include "qswing/JQContainerBridge.h"

class QTabWidget;

/**
 * Bridge of JQTabbedPane: a QTabWidget whose pages are the Java children. Java keeps the selected
 * index only from _currentChanged, which QTabWidget's currentChanged reports for the user's
 * clicks, for _setCurrentIndex and for tabs inserted or removed. A removed page is unparented,
 * not deleted: Java still owns it.
 */
class JQTabbedPaneBridge : public JQContainerBridge {
    Q_OBJECT
public:
    explicit JQTabbedPaneBridge(jobject peer);

    QTabWidget* getTabWidget() const;
    void removeChild(JQComponentBridge* child) override;

    static void initialize(JNIEnv* env, jclass tabbedPaneClass);
};

#endif
