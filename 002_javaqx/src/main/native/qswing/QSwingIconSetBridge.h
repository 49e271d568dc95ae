#ifndef JAVAQX_QSWINGICONSETBRIDGE_H
#define JAVAQX_QSWINGICONSETBRIDGE_H

#include <jni.h>
#include <QIcon>

class QAbstractButton;

/**
 * Icons are Java QSwingIconSets painted on demand by a QIconEngine.
 */
class QSwingIconSetBridge {
public:
    /**
     * A QIcon whose engine paints the icon set's images per state, or calls back its _paintIcon;
     * writes the engine's pointer to QSwingIconSet._iconEnginePointer. A null set gives QIcon().
     * Any thread: call it in the native itself, not in posted work, since Java uses the pointer as
     * soon as the native returns; hand the QIcon to the GUI thread. The icon of a button shows its
     * pressed image while the button is down.
     */
    static QIcon createIcon(JNIEnv* env, jobject iconSet, QAbstractButton* button = nullptr);
};

#endif
