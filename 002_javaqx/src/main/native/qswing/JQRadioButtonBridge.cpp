/*
 * Natives of JQRadioButton: a QRadioButton that is not auto-exclusive (Java's SelectableGroup
 * groups radio buttons) and whose check state Java decides (see JQAbstractButtonBridge).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQRadioButton.h"

#include <QRadioButton>

#include "qswing/JQAbstractButtonBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQRadioButton__1create(JNIEnv* env, jobject self)
{
    return JQAbstractButtonBridge::create(env, self, true, []() {
        QRadioButton* button = new JavaToggled<QRadioButton>();
        button->setAutoExclusive(false);
        return button;
    });
}
