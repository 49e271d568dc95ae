/*
 * Wraps a native text widget around a TextDocument. Edit commands (clear, copy, cut, paste, select
 * all, insert) go to native methods keyed by the component's bridge handle, while text, I/O,
 * modified state and undo/redo go to the document. Each edit action has a cached availability
 * flag, set by the underscore-prefixed setters at the end, which also notify EditListener or
 * UndoRedoListener instances; the public actions do nothing while their flag is false. While
 * documentOwner is set, the component disposes its document when it is destroyed or when the
 * document is replaced.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import yu.ac.bg.etf.javaqx.qswing.events.EditListener;
import yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener;
import yu.ac.bg.etf.javaqx.qswing.print.Printer;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTextComponentProperties;
import yu.ac.bg.etf.javaqx.qswing.text.TextDocument;

public class JQTextComponent extends JQComponent implements JQTextComponentProperties{
    /**
     * Availability flags start false; in this class each is written only by its matching
     * underscore-prefixed setter and read by the action and isXAvailable getter of the same name.
     */
    boolean clearAvailable;
    boolean copyAvailable;
    boolean cutAvailable;
    /**
     * May be null; most delegating methods check it and quietly return null, false or nothing when
     * it is absent.
     */
    TextDocument document;
    /**
     * When true, componentDestroyed and setDocument dispose the current document; setDocument
     * always resets this to false, and the constructor leaves it at its default false.
     */
    boolean documentOwner;
    /**
     * Starts true; setDocument re-sends it to the native side for a new document only when it is
     * still true.
     */
    boolean editable = true;
    /**
     * Listener class keys are resolved lazily by loadClass on first use and then cached, so they
     * stay null until a listener method runs.
     */
    static Class classEditListener;
    static Class classUndoRedoListener;
    boolean pasteAvailable;
    boolean redoAvailable;
    boolean selectAllAvailable;
    boolean undoAvailable;

    native void _clear(long bridge);

    native void _copy(long bridge);

    native void _cut(long bridge);

    private static native void _initialize();

    native void _insertText(long bridge, String text);

    native void _paste(long bridge);

    native void _selectAll(long bridge);

    native void _setDocument(long bridge, TextDocument textDocument);

    native void _setEditable(long bridge, boolean editable);

    static {
        // Runs once when the class loads, before any instance can call the other native methods.
        _initialize();
    }

    /**
     * Runs after the JQComponent constructor, so it uses the _bridge that constructor left and
     * hands the document to the native side straight away.
     */
    JQTextComponent(TextDocument textDocument) {
        this.document = textDocument;
        _setDocument(this._bridge, textDocument);
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.JQComponent
    void componentDestroyed() {
        super.componentDestroyed();
        if (this.documentOwner && !this.document.isDisposed()) {
            this.document.dispose();
        }
    }

    /**
     * Returns a fresh array sized by the current count, so callers get an empty array rather than
     * null when no EditListener is registered.
     */
    public EditListener[] getEditListeners() {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        EditListener[] editListenerArr = new EditListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener"))), 0, editListenerArr, 0, listenerCount);
        }
        return editListenerArr;
    }

    /**
     * Same pattern as the other fire methods: count listeners of the class key, skip the array
     * fetch when there are none, then call each from the last array slot down to index 0.
     */
    protected void fireClearAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        if (listenerCount > 0) {
            EditListener[] listenersArray = (EditListener[]) this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].clearAvailable(available);
            }
        }
    }

    /**
     * Notifies EditListener instances, walking the array from the end.
     */
    protected void fireCopyAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        if (listenerCount > 0) {
            EditListener[] listenersArray = (EditListener[]) this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].copyAvailable(available);
            }
        }
    }

    /**
     * Notifies EditListener instances, walking the array from the end.
     */
    protected void fireCutAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        if (listenerCount > 0) {
            EditListener[] listenersArray = (EditListener[]) this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].cutAvailable(available);
            }
        }
    }

    /**
     * Notifies EditListener instances, walking the array from the end.
     */
    protected void firePasteAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        if (listenerCount > 0) {
            EditListener[] listenersArray = (EditListener[]) this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].pasteAvailable(available);
            }
        }
    }

    /**
     * Uses the UndoRedoListener key rather than the EditListener one.
     */
    protected void fireRedoAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")));
        if (listenerCount > 0) {
            UndoRedoListener[] listenersArray = (UndoRedoListener[]) this.listenerList.getListenersArray(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].redoAvailable(available);
            }
        }
    }

    /**
     * Notifies EditListener instances, walking the array from the end.
     */
    protected void fireSelectAllAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
        if (listenerCount > 0) {
            EditListener[] listenersArray = (EditListener[]) this.listenerList.getListenersArray(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].selectAllAvailable(available);
            }
        }
    }

    /**
     * Uses the UndoRedoListener key, like fireRedoAvailable.
     */
    protected void fireUndoAvailable(boolean available) {
        int listenerCount = this.listenerList.getListenerCount(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")));
        if (listenerCount > 0) {
            UndoRedoListener[] listenersArray = (UndoRedoListener[]) this.listenerList.getListenersArray(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")));
            for (int i = listenerCount - 1; i >= 0; i--) {
                listenersArray[i].undoAvailable(available);
            }
        }
    }

    /**
     * Like getEditListeners, but for the UndoRedoListener key; empty array when none.
     */
    public UndoRedoListener[] getUndoRedoListeners() {
        int listenerCount = this.listenerList.getListenerCount(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")));
        UndoRedoListener[] undoRedoListenerArr = new UndoRedoListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(this.listenerList.getListenersArray(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener"))), 0, undoRedoListenerArr, 0, listenerCount);
        }
        return undoRedoListenerArr;
    }

    public boolean isClearAvailable() {
        return this.clearAvailable;
    }

    public boolean isCopyAvailable() {
        return this.copyAvailable;
    }

    public boolean isCutAvailable() {
        return this.cutAvailable;
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextComponentProperties
    public boolean isEditable() {
        return this.editable;
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextComponentProperties
    public boolean isModified() {
        // Reads the field once into a local so the null check and the call see the same document;
        // with no document the answer is false.
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            return textDocument.isModified();
        }
        return false;
    }

    public boolean isPasteAvailable() {
        return this.pasteAvailable;
    }

    public boolean isRedoAvailable() {
        return this.redoAvailable;
    }

    public boolean isSelectAllAvailable() {
        return this.selectAllAvailable;
    }

    public boolean isUndoAvailable() {
        return this.undoAvailable;
    }

    /**
     * Null listeners are ignored instead of being added.
     */
    public void addEditListener(EditListener editListener) {
        if (editListener != null) {
            this.listenerList.add(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")), editListener);
        }
    }

    public void addUndoRedoListener(UndoRedoListener undoRedoListener) {
        if (undoRedoListener != null) {
            this.listenerList.add(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")), undoRedoListener);
        }
    }

    /**
     * Silently does nothing when no document is attached.
     */
    public void appendText(String text) {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.appendText(text);
        }
    }

    /**
     * When the flag is false the whole call is a no-op, including the disposed check; otherwise it
     * clears through the native side and moves focus back to the component.
     */
    public void clear() {
        if (this.clearAvailable) {
            disposedCheck();
            _clear(this._bridge);
            requestFocus();
        }
    }

    public void clearText() {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.clearText();
        }
    }

    public void copy() {
        if (this.copyAvailable) {
            disposedCheck();
            _copy(this._bridge);
            // Copy leaves the text unchanged, so focus is reclaimed only when editable, whereas
            // cut, paste, clear and select all always request focus.
            if (this.editable) {
                requestFocus();
            }
        }
    }

    public void cut() {
        if (this.cutAvailable) {
            disposedCheck();
            _cut(this._bridge);
            requestFocus();
        }
    }

    public String getText() {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            return textDocument.getText();
        }
        return null;
    }

    public void insertText(String text) {
        // All four conditions must hold or the call is silently ignored; the text goes through the
        // native widget at the cursor rather than through the document.
        if (this.document != null && text != null && isEnabled() && isEditable()) {
            disposedCheck();
            _insertText(this._bridge, text);
        }
    }

    public void paste() {
        if (this.pasteAvailable) {
            disposedCheck();
            _paste(this._bridge);
            requestFocus();
        }
    }

    public void print(Printer printer) {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.print(printer);
        }
    }

    public void read(Reader reader) throws IOException {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.read(reader);
        }
    }

    public void redo() {
        if (this.redoAvailable) {
            // The document is used without a null check, so this relies on redoAvailable being
            // false whenever no document is attached.
            this.document.redo();
            requestFocus();
        }
    }

    /**
     * Null listeners are ignored.
     */
    public void removeEditListener(EditListener editListener) {
        if (editListener != null) {
            this.listenerList.remove(classEditListener != null ? classEditListener : (classEditListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.EditListener")), editListener);
        }
    }

    public void removeUndoRedoListener(UndoRedoListener undoRedoListener) {
        if (undoRedoListener != null) {
            this.listenerList.remove(classUndoRedoListener != null ? classUndoRedoListener : (classUndoRedoListener = loadClass("yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener")), undoRedoListener);
        }
    }

    public void selectAll() {
        if (this.selectAllAvailable) {
            disposedCheck();
            _selectAll(this._bridge);
            requestFocus();
        }
    }

    /**
     * Example: replacing document A with B, when A is owned, disposes A, installs B on the native
     * side, re-applies editable if true, clears ownership and fires "document" with A and B.
     */
    void setDocument(TextDocument textDocument) {
        TextDocument oldDocument = this.document;
        if (oldDocument != null) {
            // Equal documents and a null-to-null change both return early, so no dispose, native
            // call or property event happens.
            if (oldDocument.equals(textDocument)) {
                return;
            }
        } else if (textDocument == null) {
            return;
        }
        // The old owned document is disposed before disposedCheck, so it is disposed even if that
        // check then throws.
        if (oldDocument != null && this.documentOwner) {
            oldDocument.dispose();
        }
        disposedCheck();
        if (textDocument == null) {
            _setDocument(this._bridge, null);
            // this.document still holds the old non-null document here, so setEditable passes its
            // document check and, if enabled and currently editable, turns editing off and fires
            // "editable".
            setEditable(false);
        } else {
            _setDocument(this._bridge, textDocument);
            if (this.editable) {
                _setEditable(this._bridge, true);
            }
        }
        // The field is updated only after the native side has the new document, and the new
        // document is treated as not owned.
        this.document = textDocument;
        this.documentOwner = false;
        invalidate();
        firePropertyChange("document", oldDocument, textDocument);
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextComponentProperties
    public void setEditable(boolean editable) {
        // Ignored without a document, while disabled, or when the value does not change; in those
        // cases no native call or event happens.
        if (this.document != null && isEnabled() && this.editable != editable) {
            disposedCheck();
            _setEditable(this._bridge, editable);
            this.editable = editable;
            // Only a real change gets this far, so !editable is the old value.
            firePropertyChange("editable", !editable, editable);
        }
    }

    @Override // yu.ac.bg.etf.javaqx.qswing.properties.JQTextComponentProperties
    public void setModified(boolean modified) {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.setModified(modified);
        }
    }

    public void setText(String text) {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.setText(text);
        }
    }

    /**
     * Like redo, it relies on undoAvailable being false whenever no document is attached.
     */
    public void undo() {
        if (this.undoAvailable) {
            this.document.undo();
            requestFocus();
        }
    }

    public void write(Writer writer) throws IOException {
        TextDocument textDocument = this.document;
        if (textDocument != null) {
            textDocument.write(writer);
        }
    }

    /**
     * The field is stored before firing so listeners that call isClearAvailable see the new value;
     * the other underscore setters follow the same order.
     */
    void _clearAvailable(boolean available) {
        this.clearAvailable = available;
        fireClearAvailable(available);
    }

    void _copyAvailable(boolean available) {
        this.copyAvailable = available;
        fireCopyAvailable(available);
    }

    void _cutAvailable(boolean available) {
        this.cutAvailable = available;
        fireCutAvailable(available);
    }

    void _pasteAvailable(boolean available) {
        this.pasteAvailable = available;
        firePasteAvailable(available);
    }

    void _redoAvailable(boolean available) {
        this.redoAvailable = available;
        fireRedoAvailable(available);
    }

    void _selectAllAvailable(boolean available) {
        this.selectAllAvailable = available;
        fireSelectAllAvailable(available);
    }

    void _undoAvailable(boolean available) {
        this.undoAvailable = available;
        fireUndoAvailable(available);
    }
}
