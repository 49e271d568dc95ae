#ifndef JAVAQX_JQSLIDERBRIDGE_H
#define JAVAQX_JQSLIDERBRIDGE_H

#include "qswing/JQComponentBridge.h"

class QSlider;

/**
 * Bridge of JQSlider: a QSlider that starts as Java assumes (horizontal, 0..100, value 50, no
 * ticks, tick interval 10) and reports every value change and the dragging of its handle back to
 * the slider's model, whatever the event mask.
 */
class JQSliderBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQSliderBridge(jobject peer);

    QSlider* getSlider() const;

    /** Caches JQSlider's callback IDs (JQSlider._initialize). */
    static void initialize(JNIEnv* env, jclass sliderClass);
};

#endif
