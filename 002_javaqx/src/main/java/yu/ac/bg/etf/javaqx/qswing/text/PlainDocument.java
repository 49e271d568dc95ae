/*
 * A document type whose native peer is made by its own _create.
 */
package yu.ac.bg.etf.javaqx.qswing.text;

public class PlainDocument extends TextDocument
{
	public PlainDocument()
	{
	}
	
	public PlainDocument(String text)
	{
		super(text);
	}
	
	native long _create();
}
