/*
 * Natives of JQCheckBox: a QCheckBox whose check state Java decides (see JQAbstractButtonBridge).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQCheckBox.h"

#include <QCheckBox>

#include "qswing/JQAbstractButtonBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQCheckBox__1create(JNIEnv* env, jobject self)
{
    return JQAbstractButtonBridge::create(env, self, true, []() { return new JavaToggled<QCheckBox>(); });
}
