#ifndef JAVAQX_TEXTDOCUMENTBRIDGE_H
#define JAVAQX_TEXTDOCUMENTBRIDGE_H

#include <QMetaObject>
#include <QPointer>
#include <QSyntaxHighlighter>
#include <QTextDocument>

#include "core/Bridge.h"

/**
 * Bridge of TextDocument (its PlainDocument and StyledDocument kinds): owns the QTextDocument the
 * text components show. On request it reports the document's undo/redo availability to the peer,
 * and runs a QSyntaxHighlighter whose blocks the peer's Java highlighter formats: _highlightBlock
 * gets each block's start position and text and answers with _setFormat calls.
 */
class TextDocumentBridge : public Bridge {
    Q_OBJECT
public:
    /** plain: with the QPlainTextDocumentLayout a QPlainTextEdit needs (PlainDocument). */
    TextDocumentBridge(jobject peer, bool plain);

    static TextDocumentBridge* from(jlong handle) { return Bridge::as<TextDocumentBridge>(handle); }
    /** The bridge of a Java TextDocument (its _bridge); null for null. */
    static TextDocumentBridge* from(JNIEnv* env, jobject textDocument);

    QTextDocument* getDocument() const { return document; }
    void setUndoRedoListening(bool listening);
    void setUseHighlighter(bool use);
    /** Formats count characters from start of the block being highlighted (from _highlightBlock only). */
    void setFormat(int start, int count, const QTextCharFormat& format);
    /** _destroy: stops the callbacks, takes the document from the editors and deletes it. */
    void destroy();

    /** Caches TextDocument's callback and field IDs and CharacterFormat's fields. */
    static void initialize(JNIEnv* env, jclass textDocumentClass);
    /** The QTextCharFormat of a Java CharacterFormat: its colour (null: kept) and bold weight. */
    static QTextCharFormat toFormat(JNIEnv* env, jobject characterFormat);

private:
    class Highlighter : public QSyntaxHighlighter {
    public:
        Highlighter(TextDocumentBridge* bridge) : QSyntaxHighlighter(bridge->document), bridge(bridge) {}
        using QSyntaxHighlighter::setFormat;
    protected:
        void highlightBlock(const QString& text) override;
    private:
        TextDocumentBridge* bridge;
    };

    QTextDocument* document;
    QPointer<Highlighter> highlighter;
    QMetaObject::Connection undoConnection, redoConnection;
};

#endif
