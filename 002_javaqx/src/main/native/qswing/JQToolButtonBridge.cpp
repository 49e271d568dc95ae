#include "qswing/JQToolButtonBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQToolButton.h"

#include <QMenu>
#include <QToolButton>

#include "qswing/JQAbstractButtonBridge.h"

jlong JQToolButtonBridge::create(JNIEnv* env, jobject self, bool toggle)
{
    return JQAbstractButtonBridge::create(env, self, toggle, [toggle]() {
        QToolButton* button = toggle ? new JavaToggled<QToolButton>() : new QToolButton();
        button->setFocusPolicy(Qt::NoFocus);
        return button;
    });
}

void JQToolButtonBridge::setMenu(jlong button, jlong menu)
{
    JQComponentBridge* menuBridge = JQComponentBridge::from(menu);
    JQAbstractButtonBridge::post<QToolButton>(button, [menuBridge](QToolButton* button) {
        button->setMenu(menuBridge == nullptr ? nullptr : qobject_cast<QMenu*>(menuBridge->getWidget()));
    });
}

void JQToolButtonBridge::setPopupMode(jlong button, int mode)
{
    JQAbstractButtonBridge::post<QToolButton>(button, [mode](QToolButton* button) {
        button->setPopupMode(static_cast<QToolButton::ToolButtonPopupMode>(mode));
    });
}

void JQToolButtonBridge::setToolButtonStyle(jlong button, int style)
{
    JQAbstractButtonBridge::post<QToolButton>(button, [style](QToolButton* button) {
        button->setToolButtonStyle(static_cast<Qt::ToolButtonStyle>(style));
    });
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolButton__1create(JNIEnv* env, jobject self)
{
    return JQToolButtonBridge::create(env, self, false);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolButton__1setMenu(JNIEnv*, jobject, jlong button, jlong menu)
{
    JQToolButtonBridge::setMenu(button, menu);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolButton__1setPopupMode(JNIEnv*, jobject, jlong button, jint mode)
{
    JQToolButtonBridge::setPopupMode(button, mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQToolButton__1setToolButtonStyle(JNIEnv*, jobject, jlong button, jint style)
{
    JQToolButtonBridge::setToolButtonStyle(button, style);
}
