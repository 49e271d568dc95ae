#ifndef JAVAQX_JQTEXTCOMPONENTBRIDGE_H
#define JAVAQX_JQTEXTCOMPONENTBRIDGE_H

#include <functional>

#include <QApplication>
#include <QClipboard>
#include <QEvent>
#include <QFontMetricsF>
#include <QPaintEvent>
#include <QPainter>
#include <QTextCursor>
#include <QTextDocument>
#include <QWidget>

#include "qswing/JQComponentBridge.h"
#include "qswing/QSwingGraphicsBridge.h"

/**
 * Bridge of JQTextComponent, the common part of JQTextArea (QPlainTextEdit) and JQTextPane
 * (QTextEdit): the edit natives, and the seven _*Available callbacks, sent whenever one of them
 * changes (selection, read-only state, clipboard, undo/redo, empty text). TextEditBridge below
 * implements it once for both editor classes; with event mask 0x400000 their viewports are
 * painted by Java's _paintView, which may ask for the editor's own painting (_paintComponentView).
 */
class JQTextComponentBridge : public JQComponentBridge {
    Q_OBJECT
public:
    JQTextComponentBridge(jobject peer, QWidget* editor) : JQComponentBridge(peer, editor), available(0) {}

    static JQTextComponentBridge* from(jlong handle) { return Bridge::as<JQTextComponentBridge>(handle); }

    /** Deletes the selected text. */
    virtual void clear() = 0;
    virtual void copy() = 0;
    virtual void cut() = 0;
    virtual void paste() = 0;
    virtual void selectAll() = 0;
    virtual void insertText(const QString& text) = 0;
    /** null: a private empty document. */
    virtual void setDocument(QTextDocument* document) = 0;
    virtual void setEditable(bool editable) = 0;
    virtual void setWrapText(bool wrap) = 0;
    /** _paintComponentView: the editor's own painting of its viewport, during _paintView. */
    virtual void paintComponentView(QSwingGraphicsBridge* graphics) = 0;

    /** Caches JQTextComponent's callback IDs (JQTextComponent._initialize). */
    static void initialize(JNIEnv* env, jclass textComponentClass);
    /** Runs work on the GUI thread with the bridge of the handle, while its editor lives. */
    static void post(jlong handle, std::function<void(JQTextComponentBridge*)> work);
    /** _paintComponentView of JQTextArea and JQTextPane: only called inside _paintView, on the GUI thread. */
    static void paintComponentView(jlong handle, jlong graphics);

protected:
    /** Reports the availabilities that differ from the ones last reported. */
    void report(bool selection, bool editable, bool canPaste, bool undo, bool redo, bool empty);
    /** Calls the peer's _paintView with a graphics over the viewport's painter and the rect to paint. */
    void paintView(QPainter* painter, const QRect& rect);
    /** The _paintView method of the peer's class (JQTextArea or JQTextPane). */
    virtual jmethodID paintViewMethod() const = 0;

private:
    int available;
};

/** JQTextComponentBridge over a QPlainTextEdit or QTextEdit (Edit). */
template<class Edit> class TextEditBridge : public JQTextComponentBridge {
public:
    explicit TextEditBridge(jobject peer)
        : JQTextComponentBridge(peer, new View()), edit(static_cast<View*>(getWidget())), pasteable(false)
    {
        edit->bridge = this;
        auto update = [this]() { updateAvailable(false); };
        connect(edit.data(), &Edit::selectionChanged, this, update);
        connect(edit.data(), &Edit::undoAvailable, this, update);
        connect(edit.data(), &Edit::redoAvailable, this, update);
        connect(edit.data(), &Edit::textChanged, this, update);
        connect(QApplication::clipboard(), &QClipboard::dataChanged, this, [this]() { updateAvailable(true); });
        edit->setTabWidth();
    }

    void clear() override { edit->textCursor().removeSelectedText(); }
    void copy() override { edit->copy(); }
    void cut() override { edit->cut(); }
    void paste() override { edit->paste(); }
    void selectAll() override { edit->selectAll(); }
    void insertText(const QString& text) override { edit->insertPlainText(text); }
    void setDocument(QTextDocument* document) override
    {
        edit->setDocument(document);
        edit->setTabWidth();
        updateAvailable(true);
    }
    void setEditable(bool editable) override
    {
        edit->setReadOnly(!editable);
        updateAvailable(true);
    }
    void setWrapText(bool wrap) override { edit->setLineWrapMode(wrap ? Edit::WidgetWidth : Edit::NoWrap); }
    void paintComponentView(QSwingGraphicsBridge* graphics) override
    {
        QPainter* painter = graphics->getPainter();
        if(edit->viewEvent == nullptr || painter->device() != edit->viewport()) {
            return;
        }
        // the editor paints with a painter of its own: ours pauses meanwhile
        painter->end();
        edit->paintNative();
        painter->begin(edit->viewport());
    }

protected:
    /** The editor: tabs of four spaces, and its viewport painted by Java when the mask asks. */
    class View : public Edit {
    public:
        View() : viewEvent(nullptr) {}
        void setTabWidth() { this->setTabStopDistance(4 * QFontMetricsF(this->font()).horizontalAdvance(' ')); }
        void paintNative() { Edit::paintEvent(viewEvent); }

        /** The viewport paint event that Java's _paintView is handling, else null. */
        QPaintEvent* viewEvent;
        QPointer<TextEditBridge> bridge;

    protected:
        void paintEvent(QPaintEvent* event) override
        {
            if(bridge.isNull() || !bridge->isEventEnabled(0x400000)) {
                Edit::paintEvent(event);
                return;
            }
            QPainter painter(this->viewport());
            viewEvent = event;
            bridge->paintView(&painter, event->rect());
            viewEvent = nullptr;
        }
        void changeEvent(QEvent* event) override
        {
            Edit::changeEvent(event);
            if(event->type() == QEvent::FontChange) {
                setTabWidth();
            }
        }
    };

    /** clipboard: the clipboard or the read-only state changed, so whether it can paste is asked again. */
    void updateAvailable(bool clipboard)
    {
        if(edit.isNull()) {
            return;
        }
        if(clipboard) {
            pasteable = edit->canPaste();
        }
        QTextDocument* document = edit->document();
        report(edit->textCursor().hasSelection(), !edit->isReadOnly(), pasteable,
            document->isUndoAvailable(), document->isRedoAvailable(), document->isEmpty());
    }

    QPointer<View> edit;
    /** Whether the clipboard holds something the editor takes (asked only when that may change). */
    bool pasteable;
};

#endif
