#include <QApplication>
#include <QPalette>
#include <QStyle>
#include <QStyleFactory>

#include "core/JNIObject.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_styles_CustomColorPalette.h"

/**
 * CustomColorPalette's natives fill the palette's 51 Color fields from a QPalette: the standard
 * palette of a named style (of the running style for "System" or an unknown name), or the palette
 * Qt derives from one background colour. System palettes are filled while Java holds
 * QSwing.CLASS_LOCK (QSwing._setTheme), so this runs on the calling thread, without waiting for the
 * GUI thread: it only creates, reads and deletes a style of its own, or reads the running one.
 */
static const char* const groupNames[] = { "active", "inactive", "disabled" };
static const QPalette::ColorGroup groups[] = { QPalette::Active, QPalette::Inactive, QPalette::Disabled };
static const char* const roleNames[] = { "AlternateBase", "Background", "Base", "BrightText", "Button",
    "ButtonText", "Dark", "Foreground", "Highlight", "HighlightedText", "Light", "Link", "LinkVisited", "Mid",
    "Midlight", "Shadow", "Text" };
static const QPalette::ColorRole roles[] = { QPalette::AlternateBase, QPalette::Window, QPalette::Base,
    QPalette::BrightText, QPalette::Button, QPalette::ButtonText, QPalette::Dark, QPalette::WindowText,
    QPalette::Highlight, QPalette::HighlightedText, QPalette::Light, QPalette::Link, QPalette::LinkVisited,
    QPalette::Mid, QPalette::Midlight, QPalette::Shadow, QPalette::Text };

static void fillPalette(JNIEnv* env, jobject self, const QPalette& palette)
{
    JNIObject object(env, self);
    for(int group = 0; group < 3; group++) {
        for(int role = 0; role < 17; role++) {
            QByteArray field = QByteArray(groupNames[group]) + roleNames[role] + "Color";
            jobject color = JavaClasses::newColor(env, palette.color(groups[group], roles[role]));
            object.setField<jobject>(field.constData(), "Lyu/ac/bg/etf/javaqx/qswing/graphics/Color;", color);
            env->DeleteLocalRef(color);
        }
    }
}

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_styles_CustomColorPalette__1fillPalette(JNIEnv* env, jobject self,
    jstring name)
{
    QStyle* style = QStyleFactory::create(QStringAdapter::toQString(env, name));
    fillPalette(env, self, style != nullptr ? style->standardPalette() : QApplication::style()->standardPalette());
    delete style;
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_styles_CustomColorPalette__1fillPaletteFromColor(JNIEnv* env, jobject self,
    jint background)
{
    fillPalette(env, self, QPalette(QColor::fromRgba(static_cast<QRgb>(background))));
}

}
