#ifndef JAVAQX_QSWINGICONSETBRIDGE_H
#define JAVAQX_QSWINGICONSETBRIDGE_H

#include <jni.h>
#include <QIcon>

/**
 * Icons are Java QSwingIconSets painted on demand by a QIconEngine.
 */
class QSwingIconSetBridge {
public:
    /**
     * A QIcon whose engine paints the icon set's images per state, or calls back its _paintIcon;
     * writes the engine's pointer to QSwingIconSet._iconEnginePointer. A null set gives QIcon().
     * GUI thread only.
     */
    static QIcon createIcon(JNIEnv* env, jobject iconSet);
};

#endif
