/*
 * Natives of JQButton: a QPushButton behind a JQAbstractButtonBridge, not auto-default until Java
 * asks for it.
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQButton.h"

#include <QPushButton>

#include "qswing/JQAbstractButtonBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQButton__1create(JNIEnv* env, jobject self)
{
    return JQAbstractButtonBridge::create(env, self, false, []() {
        QPushButton* button = new QPushButton();
        button->setAutoDefault(false);
        return button;
    });
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQButton__1isDefault(JNIEnv*, jobject, jlong handle)
{
    JQAbstractButtonBridge* bridge = JQAbstractButtonBridge::from(handle);
    return bridge != nullptr && GuiThread::call<bool>([bridge]() {
        QPushButton* button = qobject_cast<QPushButton*>(bridge->getWidget());
        return button != nullptr && button->isDefault();
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQButton__1setAutoDefault(JNIEnv*, jobject, jlong handle, jboolean autoDefault)
{
    JQAbstractButtonBridge::post<QPushButton>(handle, [autoDefault](QPushButton* button) { button->setAutoDefault(autoDefault); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQButton__1setDefaultCapable(JNIEnv*, jobject, jlong handle, jboolean defaultCapable)
{
    JQAbstractButtonBridge::post<QPushButton>(handle, [defaultCapable](QPushButton* button) { button->setDefault(defaultCapable); });
}
