package yu.ac.bg.etf.javaqx.qswing.text;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;

/**
 * Character formatting that a TextHighlighter applies to a range of a block: a text colour and
 * bold weight. The native side reads the fields directly (QTextCharFormat foreground and font
 * weight); a null color leaves the text colour unchanged.
 */
public class CharacterFormat
{
	Color color;
	/**
	 * False by default, so a new CharacterFormat asks for no bold weight.
	 */
	boolean fontBold;
	
	public void setColor(Color color)
	{
		this.color = color;
	}
	
	public void setFontBold(boolean fontBold)
	{
		this.fontBold = fontBold;
	}
}
