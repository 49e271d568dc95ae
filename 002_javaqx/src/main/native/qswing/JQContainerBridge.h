#ifndef JAVAQX_JQCONTAINERBRIDGE_H
#define JAVAQX_JQCONTAINERBRIDGE_H

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of JQContainer: a widget whose children Java lays out itself (JQContainer.validate runs
 * the LayoutManager, which calls _setBounds on the children). Where Qt lays the container out
 * (central widget, scroll area, splitter...), its size hint is Java's getPreferredSize(), through
 * the JavaSized widget template. The JQContainer natives on children and validation are
 * JQComponentBridge's, since other bridges' widgets are Java containers too.
 */
class JQContainerBridge : public JQComponentBridge {
    Q_OBJECT
public:
    JQContainerBridge(jobject peer, QWidget* widget);

    static JQContainerBridge* from(jlong handle) { return Bridge::as<JQContainerBridge>(handle); }

    /** Java's getPreferredSize(), or nativeHint while it is being computed (or without a peer). */
    QSize getJavaSize(const QSize& nativeHint);

    static void initialize(JNIEnv* env, jclass containerClass);

private:
    bool computingSize;
};

/** A widget class W whose size hint is its container's Java preferred size. */
template<class W> class JavaSized : public W {
public:
    using W::W;
    JQContainerBridge* bridge = nullptr;
    QSize sizeHint() const override { return bridge != nullptr ? bridge->getJavaSize(W::sizeHint()) : W::sizeHint(); }
};

#endif
