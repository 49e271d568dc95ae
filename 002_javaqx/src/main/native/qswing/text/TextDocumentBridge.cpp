#include "qswing/text/TextDocumentBridge.h"

#include <QApplication>
#include <QPlainTextDocumentLayout>
#include <QPlainTextEdit>
#include <QPrinter>
#include <QTextCursor>
#include <QTextEdit>

#include "yu_ac_bg_etf_javaqx_qswing_text_TextDocument.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/print/PrinterBridge.h"

static jmethodID undoAvailableMethod, redoAvailableMethod, highlightBlockMethod, getARGBMethod;
static jfieldID bridgeField, colorField, fontBoldField;

TextDocumentBridge::TextDocumentBridge(jobject peer, bool plain)
    : Bridge(peer), document(new QTextDocument(this))
{
    if(plain) {
        document->setDocumentLayout(new QPlainTextDocumentLayout(document));
    }
}

TextDocumentBridge* TextDocumentBridge::from(JNIEnv* env, jobject textDocument)
{
    return textDocument != nullptr ? from(JNIObject(env, textDocument).getField<jlong>(bridgeField)) : nullptr;
}

void TextDocumentBridge::setUndoRedoListening(bool listening)
{
    disconnect(undoConnection);
    disconnect(redoConnection);
    if(listening) {
        undoConnection = connect(document, &QTextDocument::undoAvailable, this, [this](bool available) { callback(undoAvailableMethod, available); });
        redoConnection = connect(document, &QTextDocument::redoAvailable, this, [this](bool available) { callback(redoAvailableMethod, available); });
    }
}

void TextDocumentBridge::setUseHighlighter(bool use)
{
    if(!use) {
        delete highlighter.data();
    } else if(highlighter.isNull()) {
        highlighter = new Highlighter(this);
    } else {
        highlighter->rehighlight();
    }
}

void TextDocumentBridge::setFormat(int start, int count, const QTextCharFormat& format)
{
    if(!highlighter.isNull()) {
        highlighter->setFormat(start, count, format);
    }
}

void TextDocumentBridge::Highlighter::highlightBlock(const QString& text)
{
    JNIEnv* env = JVMWrapper::getEnv();
    jstring string = QStringAdapter::toJString(env, text.isNull() ? QString(QLatin1String("")) : text);
    bridge->callback(highlightBlockMethod, static_cast<jint>(currentBlock().position()), string);
    env->DeleteLocalRef(string);
}

void TextDocumentBridge::destroy()
{
    setUndoRedoListening(false);
    setUseHighlighter(false);
    // Java disposes a component's old document before it sets the new one: an editor still
    // showing this document gets an empty one of its own meanwhile
    for(QWidget* widget : QApplication::allWidgets()) {
        if(QPlainTextEdit* edit = qobject_cast<QPlainTextEdit*>(widget)) {
            if(edit->document() == document) {
                edit->setDocument(nullptr);
            }
        } else if(QTextEdit* edit = qobject_cast<QTextEdit*>(widget)) {
            if(edit->document() == document) {
                edit->setDocument(nullptr);
            }
        }
    }
    deleteLater();
}

void TextDocumentBridge::initialize(JNIEnv* env, jclass textDocumentClass)
{
    undoAvailableMethod = env->GetMethodID(textDocumentClass, "_undoAvailable", "(Z)V");
    redoAvailableMethod = env->GetMethodID(textDocumentClass, "_redoAvailable", "(Z)V");
    highlightBlockMethod = env->GetMethodID(textDocumentClass, "_highlightBlock", "(ILjava/lang/String;)V");
    bridgeField = env->GetFieldID(textDocumentClass, "_bridge", "J");
    jclass formatClass = env->FindClass("yu/ac/bg/etf/javaqx/qswing/text/CharacterFormat");
    colorField = env->GetFieldID(formatClass, "color", "Lyu/ac/bg/etf/javaqx/qswing/graphics/Color;");
    fontBoldField = env->GetFieldID(formatClass, "fontBold", "Z");
    jclass colorClass = env->FindClass("yu/ac/bg/etf/javaqx/qswing/graphics/Color");
    getARGBMethod = env->GetMethodID(colorClass, "getARGB", "()I");
}

QTextCharFormat TextDocumentBridge::toFormat(JNIEnv* env, jobject characterFormat)
{
    QTextCharFormat format;
    if(characterFormat == nullptr) {
        return format;
    }
    JNIObject object(env, characterFormat);
    jobject color = object.getField<jobject>(colorField);
    if(color != nullptr) {
        format.setForeground(QColor::fromRgba(static_cast<QRgb>(JNIObject(env, color).callMethod<jint>(getARGBMethod))));
        env->DeleteLocalRef(color);
    }
    if(object.getField<jboolean>(fontBoldField)) {
        format.setFontWeight(QFont::Bold);
    }
    return format;
}

/** Runs work on the GUI thread with the document bridge of the handle. */
static void post(jlong handle, std::function<void(TextDocumentBridge*)> work)
{
    TextDocumentBridge* bridge = TextDocumentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() { work(bridge); });
    }
}

/** The result of work on the GUI thread with the document of the handle; T() for 0. */
template<class T> static T call(jlong handle, std::function<T(QTextDocument*)> work)
{
    TextDocumentBridge* bridge = TextDocumentBridge::from(handle);
    return bridge == nullptr ? T() : GuiThread::call<T>([bridge, work]() { return work(bridge->getDocument()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1initialize(JNIEnv* env, jclass textDocumentClass)
{
    TextDocumentBridge::initialize(env, textDocumentClass);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1clearText(JNIEnv*, jobject, jlong native_)
{
    post(native_, [](TextDocumentBridge* bridge) { bridge->getDocument()->clear(); });
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1getText(JNIEnv* env, jobject, jlong native_)
{
    QString text = call<QString>(native_, [](QTextDocument* document) { return document->toPlainText(); });
    return QStringAdapter::toJString(env, text.isNull() ? QString(QLatin1String("")) : text);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setText(JNIEnv* env, jobject, jlong native_, jstring text)
{
    QString string = QStringAdapter::toQString(env, text);
    post(native_, [string](TextDocumentBridge* bridge) {
        QTextDocument* document = bridge->getDocument();
        if(qobject_cast<QPlainTextDocumentLayout*>(document->documentLayout()) == nullptr && Qt::mightBeRichText(string)) {
            document->setHtml(string);
        } else {
            document->setPlainText(string);
        }
        // new content, as read from a file
        document->setModified(false);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1appendText(JNIEnv* env, jobject, jlong native_, jstring text)
{
    QString string = QStringAdapter::toQString(env, text);
    post(native_, [string](TextDocumentBridge* bridge) {
        QTextCursor cursor(bridge->getDocument());
        cursor.movePosition(QTextCursor::End);
        cursor.insertText(string);
    });
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1isUndoAvailable(JNIEnv*, jobject, jlong native_)
{
    return call<bool>(native_, [](QTextDocument* document) { return document->isUndoAvailable(); });
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1isRedoAvailable(JNIEnv*, jobject, jlong native_)
{
    return call<bool>(native_, [](QTextDocument* document) { return document->isRedoAvailable(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1undo(JNIEnv*, jobject, jlong native_)
{
    post(native_, [](TextDocumentBridge* bridge) { bridge->getDocument()->undo(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1redo(JNIEnv*, jobject, jlong native_)
{
    post(native_, [](TextDocumentBridge* bridge) { bridge->getDocument()->redo(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setUndoRedoEnabled(JNIEnv*, jobject, jlong native_, jboolean enabled)
{
    post(native_, [enabled](TextDocumentBridge* bridge) { bridge->getDocument()->setUndoRedoEnabled(enabled); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setUndoRedoListening(JNIEnv*, jobject, jlong native_, jboolean enabled)
{
    post(native_, [enabled](TextDocumentBridge* bridge) { bridge->setUndoRedoListening(enabled); });
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1isModified(JNIEnv*, jobject, jlong native_)
{
    return call<bool>(native_, [](QTextDocument* document) { return document->isModified(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setModified(JNIEnv*, jobject, jlong native_, jboolean modified)
{
    post(native_, [modified](TextDocumentBridge* bridge) { bridge->getDocument()->setModified(modified); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1print(JNIEnv* env, jobject, jlong native_, jobject printer)
{
    TextDocumentBridge* bridge = TextDocumentBridge::from(native_);
    PrinterBridge* printerBridge = reinterpret_cast<PrinterBridge*>(JNIObject(env, printer).getField<jlong>("_bridge", "J"));
    if(bridge != nullptr && printerBridge != nullptr) {
        // waits: the printer may be disposed as soon as this returns
        GuiThread::wait([bridge, printerBridge]() { bridge->getDocument()->print(printerBridge->getPrinter()); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setUseHighlighter(JNIEnv*, jobject, jlong native_, jboolean on)
{
    post(native_, [on](TextDocumentBridge* bridge) { bridge->setUseHighlighter(on); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1setFormat(JNIEnv* env, jobject, jlong native_, jint begin, jint count, jobject format)
{
    // the highlighters pass a token's start and length
    QTextCharFormat charFormat = TextDocumentBridge::toFormat(env, format);
    post(native_, [begin, count, charFormat](TextDocumentBridge* bridge) { bridge->setFormat(begin, count, charFormat); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_text_TextDocument__1destroy(JNIEnv*, jobject, jlong native_)
{
    post(native_, [](TextDocumentBridge* bridge) { bridge->destroy(); });
}
