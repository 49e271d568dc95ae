/*
 * Natives of StyledDocument: its document is a TextDocumentBridge with Qt's rich-text layout, for
 * JQTextPane's QTextEdit; word wrap is the document's default text option.
 */
#include "yu_ac_bg_etf_javaqx_qswing_text_StyledDocument.h"

#include <QTextOption>

#include "core/GuiThread.h"
#include "qswing/text/TextDocumentBridge.h"

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_StyledDocument__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new TextDocumentBridge(peer, false); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_StyledDocument__1setWordWrap(JNIEnv*, jobject, jlong bridge, jboolean on)
{
    TextDocumentBridge* document = TextDocumentBridge::from(bridge);
    if(document != nullptr) {
        GuiThread::post(document, [document, on]() {
            QTextOption option = document->getDocument()->defaultTextOption();
            option.setWrapMode(on ? QTextOption::WrapAtWordBoundaryOrAnywhere : QTextOption::NoWrap);
            document->getDocument()->setDefaultTextOption(option);
        });
    }
}
