/*
 * A document type with its own native peer that also keeps a word-wrap flag and passes it to that
 * peer.
 */
package yu.ac.bg.etf.javaqx.qswing.text;

public class StyledDocument extends TextDocument
{
	private boolean wrapText;
	
	public StyledDocument()
	{
	}
	
	public StyledDocument(String text)
	{
		super(text);
	}
	
	public boolean isWrapText()
	{
		return wrapText;
	}
	
	public void setWrapText(boolean on)
	{
		// Only a real change reaches the native side; repeating the current value returns at once.
		if (wrapText != on)
		{
			disposedCheck();
			_setWordWrap(_bridge, on);
			wrapText = on;
		}
	}
	
	native long _create();
	
	native void _setWordWrap(long bridge, boolean on);
}
