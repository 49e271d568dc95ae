#include <QFont>
#include <QFontDatabase>

#include "core/JNIObject.h"
#include "core/JavaClasses.h"
#include "yu_ac_bg_etf_javaqx_qswing_styles_CustomFontSet.h"

/**
 * CustomFontSet's native fills the set's 8 Font fields with the platform's fonts: the system fixed
 * font for fixedFont, the system general font for the others. These do not change when a theme
 * sets the application's fonts, nor with the style, so the set's name is not used. QFontDatabase
 * is thread-safe, so this runs on the calling thread (Java may hold QSwing.CLASS_LOCK).
 */
extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_styles_CustomFontSet__1fillFontSet(JNIEnv* env, jobject self,
    jstring fontSetName)
{
    static const char* const fields[] = { "buttonFont", "componentFont", "defaultFont", "fixedFont", "menuBarFont",
        "menuFont", "textFont", "toolTipFont" };
    QFont general = QFontDatabase::systemFont(QFontDatabase::GeneralFont);
    QFont fixed = QFontDatabase::systemFont(QFontDatabase::FixedFont);
    JNIObject object(env, self);
    for(const char* field : fields) {
        jobject font = JavaClasses::newFont(env, qstrcmp(field, "fixedFont") == 0 ? fixed : general);
        object.setField<jobject>(field, "Lyu/ac/bg/etf/javaqx/qswing/graphics/Font;", font);
        env->DeleteLocalRef(font);
    }
}

}
