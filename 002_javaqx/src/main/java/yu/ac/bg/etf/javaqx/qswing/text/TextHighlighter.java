/*
 * A document hands a block to highlightDocumentBlock, which runs the subclass's highlightBlock
 * while setFormat forwards formats to that document.
 */
package yu.ac.bg.etf.javaqx.qswing.text;

public abstract class TextHighlighter
{
	private final Object lock = new Object();
	private TextDocument currentDocument;
	
	protected abstract void highlightBlock(int id, String text);
	
	protected void setFormat(int beginPosition, int endPosition, CharacterFormat format)
	{
		synchronized (lock)
		{
			if (currentDocument != null)
			{
				currentDocument.setFormat(beginPosition, endPosition, format);
			}
		}
	}
	
	void highlightDocumentBlock(TextDocument documentInvoker, int id, String text)
	{
		synchronized (lock)
		{
			currentDocument = documentInvoker;
			highlightBlock(id, text);
			// Clearing the document means setFormat calls outside a highlighting pass do nothing.
			currentDocument = null;
		}
	}
}
