package yu.ac.bg.etf.javaqx.qswing.text;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import yu.ac.bg.etf.javaqx.core.AbstractDisposable;
import yu.ac.bg.etf.javaqx.core.DisposedError;
import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.UndoRedoListener;
import yu.ac.bg.etf.javaqx.qswing.print.Printer;

/**
 * The base class for all document classes.<p>
 * 
 * To create a document, use one of the provided classes, such as
 * {@link PlainDocument} or {@link StyledDocument}.
 */
public abstract class TextDocument extends AbstractDisposable
{
	/**
	 * Handle of the native document; zero means not created or already destroyed.
	 */
	long _bridge;
	boolean undoRedoEnabled;
	TextHighlighter highlighter;
	protected final EventListenerList listenerList = new EventListenerList();
	
	TextDocument()
	{
		this(null);
	}
	
	TextDocument(String text)
	{
		undoRedoEnabled = true;
		// The subclass's _create runs here, before subclass field initializers, so it must not
		// rely on them.
		_bridge = _create();
		// Zero means the native side could not allocate, reported the same way as a failed Java
		// allocation.
		if (_bridge == 0)
			throw new OutOfMemoryError("Document creation failed");
		// A null text leaves the new native document empty.
		if (text != null)
			_setText(_bridge, text);
	}
	
	/**
	 * Erases the content of this document.
	 * 
	 * @see #setText(String)
	 */
	public void clearText()
	{
		disposedCheck();
		_clearText(_bridge);
	}
	
	/**
	 * Gets the content of this document as a plain string.
	 * 
	 * @return The document content.
	 * 
	 * @see #setText(String)
	 * @see #write(Writer)
	 */
	public String getText()
	{
		disposedCheck();
		return _getText(_bridge);
	}
	
	/**
	 * Replaces the content of this document with the string provided.
	 * 
	 * @param text The new document content.
	 * 
	 * @see #getText()
	 * @see #appendText(String)
	 * @see #read(Reader)
	 */
	public void setText(String text)
	{
		disposedCheck();
		_setText(_bridge, text);
	}
	
	/**
	 * Inserts the string provided at the end of the document.
	 * 
	 * @param text The text to be appended to the document.
	 * 
	 * @see #setText(String)
	 * @see #getText()
	 */
	public void appendText(String text)
	{
		disposedCheck();
		// Null is ignored here, while setText passes it straight to the native side.
		if (text != null)
			_appendText(_bridge, text);
	}
	
	public boolean isUndoAvailable()
	{
		// With undo/redo disabled this answers false without touching the bridge, even after
		// disposal.
		if (undoRedoEnabled)
		{
			disposedCheck();
			return _isUndoAvailable(_bridge);
		}
		
		return false;
	}
	
	public boolean isRedoAvailable()
	{
		if (undoRedoEnabled)
		{
			disposedCheck();
			return _isRedoAvailable(_bridge);
		}
		
		return false;
	}
	
	/**
	 * Enables or disables the undo/redo support for this document.
	 */
	public void setUndoRedoEnabled(boolean enabled)
	{
		// The Java flag is updated before the native call so both stay in step on a real change; a
		// repeat call does nothing.
		if (undoRedoEnabled != enabled)
		{
			disposedCheck();
			undoRedoEnabled = enabled;
			_setUndoRedoEnabled(_bridge, enabled);
		}
	}
	
	/**
	 * Silently does nothing while undo/redo is disabled.
	 */
	public void undo()
	{
		if (undoRedoEnabled)
		{
			disposedCheck();
			_undo(_bridge);
		}
	}
	
	public void redo()
	{
		if (undoRedoEnabled)
		{
			disposedCheck();
			_redo(_bridge);
		}
	}
	
	public boolean isModified()
	{
		disposedCheck();
		return _isModified(_bridge);
	}
	
	public void setModified(boolean flag)
	{
		disposedCheck();
		_setModified(_bridge, flag);
	}

	/**
	 * Fills this document with the text from the <code>reader</code> object
	 * provided.
	 * 
	 * @param reader The reader from which to read the text.
	 * @throws IOException If read operation fails.
	 * 
	 * @see #readFrom(Reader)
	 * @see #readFrom(String)
	 */
	public void read(Reader reader) throws IOException
	{
		disposedCheck();
		StringBuffer sb = new StringBuffer();
		// Reads in chunks of 16384 chars; each read asks for at most what the last one returned,
		// because count is reused as the length.
		int count = 16384;
		char[] buffer = new char[count];
		// A read returning 0 shrinks the next request to 0, and the loop only ends on -1.
		while ((count = reader.read(buffer, 0, count)) != -1)
			sb.append(buffer, 0, count);
		// The document is replaced only after the whole stream has been read, so an IOException
		// leaves the content as it was.
		setText(sb.toString());
	}
	
	/**
	 * Fills this document with the text from the <code>reader</code> object
	 * provided and reports any errors.<p>
	 * 
	 * This method attempts to read from the reader and closes it afterwards.
	 * If a read error occurs, the document will not be modified.<p>
	 * 
	 * @param reader The reader from which to read the text.
	 * @return {@code true} if read was successful, {@code false} otherwise.
	 * 
	 * @throws IllegalArgumentException If reader is {@code null}.
	 * @throws DisposedError If this document has been disposed of.
	 * 
	 * @see #readFrom(String)
	 * @see #read(Reader)
	 */
	public boolean readFrom(Reader reader)
	{
		if (reader == null)
			throw new IllegalArgumentException("Null reader");
		
		try
		{
			read(reader);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			// Close errors are swallowed so they cannot override the result of the read.
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}
	
	/**
	 * Fills this document with the text from the specified file and reports any
	 * errors.<p>
	 * 
	 * This method opens the specified file for reading and closes it afterwards.
	 * If a read error occurs, the document will not be modified.<p>
	 * 
	 * The file name can be either a file name or a complete path name. If the file
	 * cannot be found, the method returns {@code false}.
	 * 
	 * @param fileName The name of the file from which the document will be read.
	 * @return {@code true} if read was successful, {@code false} otherwise.
	 * 
	 * @throws IllegalArgumentException If file name is {@code null}.
	 * @throws DisposedError If this document has been disposed of.
	 * 
	 * @see #readFrom(Reader)
	 */
	public boolean readFrom(String fileName)
	{
		if (fileName == null)
			throw new IllegalArgumentException("Null fileName");
		
		// Starts as null so the finally block can tell whether the file was ever opened; a missing
		// file ends up in the IOException branch.
		FileReader reader = null;
		try
		{
			reader = new FileReader(fileName);
			read(reader);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			if (reader != null)
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
				}
		}
	}

	/**
	 * Writes the document content to the <code>writer</code> object provided
	 * and clears the modified flag.
	 * 
	 * @param writer The object to which to write the document content.
	 * @throws IOException If write operation fails.
	 * 
	 * @see #read(Reader)
	 * @see #getText()
	 */
	public void write(Writer writer) throws IOException
	{
		// getText checks disposal, so _setModified below is never reached with a zero bridge.
		String content = getText();
		if (content != null)
			writer.write(content);
		// The modified flag is cleared only after the content has been written without an
		// exception.
		_setModified(_bridge, false);
	}
	
	// Prints the document using the given Printer object.
	public void print(Printer printer)
	{
		if (printer == null)
			throw new IllegalArgumentException("Null printer");
		
		disposedCheck();
		
		// Both objects must be live before their handles reach native code.
		if (printer.isDisposed())
			throw new DisposedError("Printer disposed");
		
		_print(_bridge, printer);
	}
	
	public TextHighlighter getHighlighter()
	{
		return highlighter;
	}
	
	public void setHighlighter(TextHighlighter highlighter)
	{
		// Swapping in a different highlighter leaves native highlighting on; only setting null
		// turns it off.
		if (this.highlighter != highlighter)
		{
			disposedCheck();
			this.highlighter = highlighter;
			_setUseHighlighter(_bridge, highlighter != null);
		}
	}
	
	public void addUndoRedoListener(UndoRedoListener listener)
	{
		if (listener != null)
		{
			listenerList.add(UndoRedoListener.class, listener);
			// Native notifications are turned on when the first listener arrives
			if (listenerList.getListenerCount(UndoRedoListener.class) == 1)
				setUndoRedoListening(true);
		}
	}
	
	public void removeUndoRedoListener(UndoRedoListener listener)
	{
		if (listener != null)
		{
			listenerList.remove(UndoRedoListener.class, listener);
			// Native notifications are turned off when the last listener leaves
			if (listenerList.getListenerCount(UndoRedoListener.class) == 0)
				setUndoRedoListening(false);
		}
	}
	
	public UndoRedoListener[] getUndoRedoListeners()
	{
		// Returns a copy sized to the current count, so callers cannot change the stored
		// listeners.
		int count = listenerList.getListenerCount(UndoRedoListener.class);
		UndoRedoListener[] listeners = new UndoRedoListener[count];
		if (count > 0)
			System.arraycopy(listenerList.getListenersArray(UndoRedoListener.class), 0, listeners, 0, count);
		return listeners;
	}
	
	protected void fireUndoAvailable(boolean available)
	{
		int count = listenerList.getListenerCount(UndoRedoListener.class);
		if (count > 0)
		{
			UndoRedoListener[] listeners = (UndoRedoListener[])listenerList.getListenersArray(UndoRedoListener.class);
			// Listeners are notified in reverse order of registration.
			for (int i = count; --i >= 0; )
				listeners[i].undoAvailable(available);
		}
	}
	
	protected void fireRedoAvailable(boolean available)
	{
		int count = listenerList.getListenerCount(UndoRedoListener.class);
		if (count > 0)
		{
			UndoRedoListener[] listeners = (UndoRedoListener[])listenerList.getListenersArray(UndoRedoListener.class);
			for (int i = count; --i >= 0; )
				listeners[i].redoAvailable(available);
		}
	}
	
	protected String disposedErrorString()
	{
		return "Document disposed: " + toString();
	}
	
	/**
	 * Idempotent: the zeroed handle stops a second destroy, and setUndoRedoListening and setFormat
	 * become no-ops.
	 */
	protected final void disposeObject()
	{
		if (_bridge != 0)
		{
			_destroy(_bridge);
			_bridge = 0;
		}
	}
	
	/**
	 * Skipped once disposed, so removing listeners after dispose does not fail.
	 */
	void setUndoRedoListening(boolean on)
	{
		if (_bridge != 0)
			_setUndoRedoListening(_bridge, on);
	}
	
	void setFormat(int beginPosition, int endPosition, CharacterFormat format)
	{
		if (_bridge != 0)
			_setFormat(_bridge, beginPosition, endPosition, format);
	}
	
	/**
	 * Called from native code when undo availability changes.
	 */
	void _undoAvailable(boolean avail)
	{
		fireUndoAvailable(avail);
	}
	
	void _redoAvailable(boolean avail)
	{
		fireRedoAvailable(avail);
	}
	
	/**
	 * Called from native code per text block; it assumes a highlighter is set, since native
	 * highlighting is only on while one is.
	 */
	void _highlightBlock(int id, String text)
	{
		highlighter.highlightDocumentBlock(this, id, text);
	}
	
	abstract long _create();
	
	native void _clearText(long native_);

	native String _getText(long native_);
	
	native void _setText(long native_, String text);
	
	native void _appendText(long native_, String text);
	
	native boolean _isUndoAvailable(long native_);
	
	native boolean _isRedoAvailable(long native_);
	
	native void _undo(long native_);
	
	native void _redo(long native_);
	
	native void _setUndoRedoEnabled(long native_, boolean enabled);
	
	native void _setUndoRedoListening(long native_, boolean enabled);
	
	native boolean _isModified(long native_);
	
	native void _setModified(long native_, boolean modified);
	
	native void _print(long native_, Printer printer);
	
	native void _setUseHighlighter(long native_, boolean on);
	
	native void _setFormat(long native_, int begin, int end, CharacterFormat format);
	
	native void _destroy(long native_);
	
	private static native void _initialize();
	
	/**
	 * Toolkit initialization must run before the native methods of this class are registered or
	 * used.
	 */
	static
	{
		QSwing.initialize();
		_initialize();
	}
}
