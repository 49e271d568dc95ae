#include <QFontMetrics>

#include "core/QStringAdapter.h"
#include "yu_ac_bg_etf_javaqx_qswing_graphics_FontMetrics.h"

/**
 * FontMetrics' natives read the QFontMetrics that the Font lends (FontMetrics._fontMetricsPointer);
 * QFontMetrics is reentrant, so they run on the calling thread.
 */
static jfieldID ascentField, descentField, heightField, leadingField;

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_FontMetrics__1initialize(JNIEnv* env, jclass type)
{
    ascentField = env->GetFieldID(type, "ascent", "I");
    descentField = env->GetFieldID(type, "descent", "I");
    heightField = env->GetFieldID(type, "height", "I");
    leadingField = env->GetFieldID(type, "leading", "I");
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_FontMetrics__1getMetrics(JNIEnv* env, jobject self,
    jlong fontMetricsPointer)
{
    const QFontMetrics* metrics = reinterpret_cast<QFontMetrics*>(fontMetricsPointer);
    if(metrics == nullptr) {
        return;
    }
    env->SetIntField(self, ascentField, metrics->ascent());
    env->SetIntField(self, descentField, metrics->descent());
    env->SetIntField(self, heightField, metrics->height());
    env->SetIntField(self, leadingField, metrics->leading());
}

JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_graphics_FontMetrics__1stringWidth(JNIEnv* env, jobject self,
    jlong fontMetricsPointer, jstring str)
{
    const QFontMetrics* metrics = reinterpret_cast<QFontMetrics*>(fontMetricsPointer);
    return metrics == nullptr ? 0 : metrics->horizontalAdvance(QStringAdapter::toQString(env, str));
}

}
