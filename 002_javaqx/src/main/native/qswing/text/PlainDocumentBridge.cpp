/*
 * Native of PlainDocument: its document is a TextDocumentBridge with the plain-text layout that
 * JQTextArea's QPlainTextEdit needs. _create runs in the TextDocument constructor.
 */
#include "yu_ac_bg_etf_javaqx_qswing_text_PlainDocument.h"

#include "core/GuiThread.h"
#include "qswing/text/TextDocumentBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_PlainDocument__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new TextDocumentBridge(peer, true); });
}
