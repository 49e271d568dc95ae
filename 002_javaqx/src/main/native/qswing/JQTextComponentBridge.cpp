#include "qswing/JQTextComponentBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQTextComponent.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/text/TextDocumentBridge.h"

// clear, copy, cut, paste, redo, select all, undo: the bit of each availability and its callback
enum { Clear = 1, Copy = 2, Cut = 4, Paste = 8, Redo = 16, SelectAll = 32, Undo = 64 };
static jmethodID availableMethods[7];

void JQTextComponentBridge::initialize(JNIEnv* env, jclass textComponentClass)
{
    const char* names[] = { "_clearAvailable", "_copyAvailable", "_cutAvailable", "_pasteAvailable",
        "_redoAvailable", "_selectAllAvailable", "_undoAvailable" };
    for(int i = 0; i < 7; i++) {
        availableMethods[i] = env->GetMethodID(textComponentClass, names[i], "(Z)V");
    }
}

void JQTextComponentBridge::report(bool selection, bool editable, bool canPaste, bool undo, bool redo, bool empty)
{
    int now = (selection && editable ? Clear | Cut : 0) | (selection ? Copy : 0)
        | (canPaste && editable ? Paste : 0) | (redo && editable ? Redo : 0)
        | (empty ? 0 : SelectAll) | (undo && editable ? Undo : 0);
    int changed = now ^ available;
    available = now;
    for(int i = 0; i < 7; i++) {
        if(changed & (1 << i)) {
            callback(availableMethods[i], (now & (1 << i)) != 0);
        }
    }
}

void JQTextComponentBridge::paintView(QPainter* painter, const QRect& rect)
{
    QSwingGraphicsBridge graphics(painter);
    callback(paintViewMethod(), reinterpret_cast<jlong>(&graphics), rect.x(), rect.y(), rect.width(), rect.height());
}

void JQTextComponentBridge::post(jlong handle, std::function<void(JQTextComponentBridge*)> work)
{
    JQTextComponentBridge* bridge = JQTextComponentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(bridge->getWidget() != nullptr) {
                work(bridge);
            }
        });
    }
}

void JQTextComponentBridge::paintComponentView(jlong handle, jlong graphics)
{
    JQTextComponentBridge* bridge = from(handle);
    if(bridge != nullptr && graphics != 0 && bridge->getWidget() != nullptr) {
        bridge->paintComponentView(QSwingGraphicsBridge::from(graphics));
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1initialize(JNIEnv* env, jclass textComponentClass)
{
    JQTextComponentBridge::initialize(env, textComponentClass);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1clear(JNIEnv*, jobject, jlong j)
{
    JQTextComponentBridge::post(j, [](JQTextComponentBridge* bridge) { bridge->clear(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1copy(JNIEnv*, jobject, jlong j)
{
    JQTextComponentBridge::post(j, [](JQTextComponentBridge* bridge) { bridge->copy(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1cut(JNIEnv*, jobject, jlong j)
{
    JQTextComponentBridge::post(j, [](JQTextComponentBridge* bridge) { bridge->cut(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1insertText(JNIEnv* env, jobject, jlong j, jstring str)
{
    QString text = QStringAdapter::toQString(env, str);
    JQTextComponentBridge::post(j, [text](JQTextComponentBridge* bridge) { bridge->insertText(text); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1paste(JNIEnv*, jobject, jlong j)
{
    JQTextComponentBridge::post(j, [](JQTextComponentBridge* bridge) { bridge->paste(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1selectAll(JNIEnv*, jobject, jlong j)
{
    JQTextComponentBridge::post(j, [](JQTextComponentBridge* bridge) { bridge->selectAll(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1setDocument(JNIEnv* env, jobject, jlong j, jobject textDocument)
{
    TextDocumentBridge* document = TextDocumentBridge::from(env, textDocument);
    JQTextComponentBridge::post(j, [document](JQTextComponentBridge* bridge) {
        bridge->setDocument(document != nullptr ? document->getDocument() : nullptr);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTextComponent__1setEditable(JNIEnv*, jobject, jlong j, jboolean z)
{
    JQTextComponentBridge::post(j, [z](JQTextComponentBridge* bridge) { bridge->setEditable(z); });
}
