/*
 * Natives of JQToggleButton: a checkable QPushButton whose check state Java decides (see
 * JQAbstractButtonBridge). _setSelected is inherited by every toggle button.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQToggleButton.h"

#include <QPushButton>

#include "qswing/JQAbstractButtonBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleButton__1create(JNIEnv* env, jobject self)
{
    return JQAbstractButtonBridge::create(env, self, true, []() {
        QPushButton* button = new JavaToggled<QPushButton>();
        button->setAutoDefault(false);
        return button;
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToggleButton__1setSelected(JNIEnv*, jobject, jlong handle, jboolean selected)
{
    JQAbstractButtonBridge::post<QAbstractButton>(handle, [selected](QAbstractButton* button) { button->setChecked(selected); });
}
