/*
 * Label that mirrors its text, icons, alignment, text format, border and word-wrap settings onto a
 * native peer. Most setters share one pattern: return if the value is unchanged, check, call
 * disposedCheck, push the value to native, store it, then fire a property change with old and new
 * values. Icons live in a QSwingIconSet that is created on first use and registered with the peer.
 * It is unregistered and dropped when clearing an icon leaves it empty. updateLocalization sends
 * localized text, while the stored text keeps the unlocalized string.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQLabelProperties;

public class JQLabel extends JQComponent implements QSwingConstants,JQLabelProperties
{
	/**
	 * setBorderStyle accepts only the three BORDER_STYLE values, setBorderType only the five
	 * BORDER_TYPE values, and setTextFormat only PLAIN_TEXT, RICH_TEXT and AUTO_TEXT.
	 */
	public static final int AUTO_TEXT=2,
	BORDER_STYLE_PLAIN=16,BORDER_STYLE_RAISED=32,BORDER_STYLE_SUNKEN=48,
	BORDER_TYPE_BOX=1,BORDER_TYPE_CLASSIC=3,BORDER_TYPE_NONE=0,BORDER_TYPE_STANDARD=2,
	BORDER_TYPE_STYLED=6,PLAIN_TEXT=0,RICH_TEXT=1;
	/**
	 * borderType and borderWidth start at 0, which equals BORDER_TYPE_NONE and a zero width; the
	 * constructor sets textFormat and borderStyle.
	 */
	private int borderStyle,
	borderType,borderWidth,horizontalAlignment,
	textFormat;
	private QSwingIconSet iconSet;
	private String text;
	private int verticalAlignment=0;
	private boolean wrapText;
	
	native long _create();
	private native static void _initialize();
	native void _setAlignment(long bridge,int horizontalAlignment,int verticalAlignment);
	native void _setBorderStyle(long bridge,int borderStyle);
	native void _setBorderType(long bridge,int borderType);
	native void _setBorderWidth(long bridge,int borderWidth);
	native void _setIcon(long bridge,QSwingIconSet iconSet);
	native void _setIconSize(long bridge,int iconWidth,int iconHeight);
	native void _setText(long bridge,String text);
	native void _setTextFormat(long bridge,int textFormat);
	native void _setWordWrap(long bridge,boolean wrapText);
	
	static {
		_initialize();
	}
	
	/**
	 * The horizontal alignment is stored as given. Text goes to the peer only when non-null. An
	 * icon creates the set, registers it with the peer, stores the icon, then sizes the peer's
	 * icon area from the icon's width and height.
	 */
	public JQLabel(String text,Icon icon,int horizontalAlignment) {
		this.horizontalAlignment=horizontalAlignment;
		textFormat=AUTO_TEXT;
		borderStyle=BORDER_STYLE_PLAIN;
		if (text!=null) {
			this.text=text;
			_setText(_bridge,text);
		}
		if (icon!=null) {
			iconSet=new QSwingIconSet(this);
			_setIcon(_bridge,iconSet);
			iconSet.setIcon(icon,null);
			_setIconSize(_bridge,icon.getIconWidth(),icon.getIconHeight());
		}
	}

	public JQLabel(String text,int horizontalAlignment) {
		this(text,null,horizontalAlignment);
	}

	public JQLabel(String text,Icon icon) {
		// 10 is one of the values checkHorizontalKey accepts.
		this(text,icon,10);
	}
	
	public JQLabel(Icon icon) {
		this("",icon,10);
	}
	
	public JQLabel(String text) {
		this(text,null,10);
	}
	
	public JQLabel() {
		this("",null,10);
	}
	
	/**
	 * Accepts only 0, 2, 4, 10 and 11 and returns the key, so callers can check and assign in one
	 * expression.
	 */
	protected final int checkHorizontalKey(int key,String msg) {
		if ((key!=2)&&(key!=0)&&(key!=4)&&(key!=10)&&(key!=11))
			throw new IllegalArgumentException(msg);
		return key;
	}
	
	protected final int checkTextFormatKey(int key,String msg) {
		if ((key!=PLAIN_TEXT)&&(key!=RICH_TEXT)&&(key!=AUTO_TEXT))
			throw new IllegalArgumentException(msg);
		return key;
	}
	
	/**
	 * Accepts only 0, 1 and 3.
	 */
	protected final int checkVerticalKey(int key,String msg) {
		if ((key!=1)&&(key!=0)&&(key!=3))
			throw new IllegalArgumentException(msg);
		return key;
	}
	
	public int getBorderStyle() {
		return borderStyle;
	}
	
	public int getBorderType() {
		return borderType;
	}
	
	public int getBorderWidth() {
		return borderWidth;
	}
	
	public Icon getDisabledIcon() {
		if (iconSet!=null)
			return iconSet.getDisabledIcon();
		return null;
	}
	
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}
	
	public Icon getIcon() {
		if (iconSet!=null)
			return iconSet.getIcon();
		return null;
	}
	
	public String getText() {
		return text;
	}
	
	public int getTextFormat() {
		return textFormat;
	}
	
	public int getVerticalAlignment() {
		return verticalAlignment;
	}
	
	public boolean isWrapText() {
		return wrapText;
	}
	
	protected String paramString() {
		StringBuffer buffer=new StringBuffer(super.paramString());
		if (text!=null) {
			buffer.append(",text=");
			buffer.append(text);
		}
        return buffer.toString();
	}
	
	/**
	 * The style is checked before the equality test, so an invalid value throws even when nothing
	 * would change.
	 */
	public void setBorderStyle(int borderStyle) {
		if ((borderStyle!=BORDER_STYLE_PLAIN)&&(borderStyle!=BORDER_STYLE_RAISED)&&(borderStyle!=BORDER_STYLE_SUNKEN))
			throw new IllegalArgumentException("Invalid border style");
		int oldBorderStyle=this.borderStyle;
		if (oldBorderStyle!=borderStyle) {
			disposedCheck();
			_setBorderStyle(_bridge,borderStyle);
			this.borderStyle=borderStyle;
			firePropertyChange("borderStyle",oldBorderStyle,borderStyle);
		}
	}
	
	public void setBorderType(int borderType) {
		if ((borderType!=BORDER_TYPE_NONE)&&(borderType!=BORDER_TYPE_BOX)&&(borderType!=BORDER_TYPE_STANDARD)&&(borderType!=BORDER_TYPE_CLASSIC)&&
				(borderType!=BORDER_TYPE_STYLED))
			throw new IllegalArgumentException("Invalid border type");
		int oldBorderType=this.borderType;
		if (oldBorderType!=borderType) {
			disposedCheck();
			_setBorderType(_bridge,borderType);
			this.borderType=borderType;
			firePropertyChange("borderType",oldBorderType,borderType);
		}
	}
	
	/**
	 * Negative widths are rejected; zero is allowed.
	 */
	public void setBorderWidth(int borderWidth) {
		if (borderWidth<0)
			throw new IllegalArgumentException("Invalid border width");
		int oldBorderWidth=this.borderWidth;
		if (oldBorderWidth!=borderWidth) {
			disposedCheck();
			_setBorderWidth(_bridge,borderWidth);
			this.borderWidth=borderWidth;
			firePropertyChange("borderWidth",oldBorderWidth,borderWidth);
		}
	}
	
	/**
	 * With null, only an existing set is touched, and the peer's icon is cleared once the set is
	 * empty. A non-null icon creates and registers the set if needed. The icon size is taken from
	 * the icon just set, so it overrides the size of the normal icon.
	 */
	public void setDisabledIcon(Icon icon) {
		disposedCheck();
		if (icon==null) {
			if (iconSet!=null) {
				iconSet.setDisabledIcon(null,"disabledIcon");
				if (iconSet.isEmpty()) {
					_setIcon(_bridge,null);
					iconSet=null;
				}
			}
		}
			else {
				if (iconSet==null) {
					iconSet=new QSwingIconSet(this);
					_setIcon(_bridge,iconSet);
				}
				iconSet.setDisabledIcon(icon,"disabledIcon");
				_setIconSize(_bridge,icon.getIconWidth(),icon.getIconHeight());
			}
	}
	
	/**
	 * The check runs after disposedCheck and before assignment, so an invalid key leaves the field
	 * unchanged. The peer always receives both alignments together.
	 */
	public void setHorizontalAlignment(int horizontalAlignment) {
		int oldHorizontalAlignment=this.horizontalAlignment;
		if (oldHorizontalAlignment!=horizontalAlignment) {
			disposedCheck();
			this.horizontalAlignment=checkHorizontalKey(horizontalAlignment,"Invlid horizontal alignment");
			_setAlignment(_bridge,horizontalAlignment,verticalAlignment);
			firePropertyChange("horizontalAlignment",oldHorizontalAlignment,horizontalAlignment);
		}
	}
	
	/**
	 * Mirrors setDisabledIcon for the normal icon: clearing drops the set once it is empty, and
	 * setting resizes the peer's icon area.
	 */
	public void setIcon(Icon icon) {
		disposedCheck();
		if (icon==null) {
			if (iconSet!=null) {
				iconSet.setIcon(null,"icon");
				if (iconSet.isEmpty()) {
					_setIcon(_bridge,null);
					iconSet=null;
				}
			}
		}
			else {
				if (iconSet==null) {
					iconSet=new QSwingIconSet(this);
					_setIcon(_bridge,iconSet);
				}
				iconSet.setIcon(icon,"icon");
				_setIconSize(_bridge,icon.getIconWidth(),icon.getIconHeight());
			}
	}
	
	/**
	 * Null-aware comparison: null to null returns early; a non-null old text uses equals, so
	 * switching to null goes through. invalidate follows because the text affects the label's
	 * size.
	 */
	public void setText(String text) {
		String oldText=this.text;
		if (oldText==null) {
			if (text==null)
				return;
		}
		else
			if (oldText.equals(text))
				return;
		disposedCheck();
		_setText(_bridge,text);
		this.text=text;
		invalidate();
		firePropertyChange("text",oldText,text);
	}
	
	public void setTextFormat(int textFormat) {
		int oldTextFormat=this.textFormat;
		if (oldTextFormat!=textFormat) {
			disposedCheck();
			this.textFormat=checkTextFormatKey(textFormat,"Invlid text format");
			_setTextFormat(_bridge,textFormat);
			firePropertyChange("textFormat",oldTextFormat,textFormat);
		}
	}
	
	/**
	 * Like setHorizontalAlignment, the stored horizontal value is sent alongside the new vertical
	 * one.
	 */
	public void setVerticalAlignment(int verticalAlignment) {
		int oldVerticalAlignment=this.verticalAlignment;
		if (oldVerticalAlignment!=verticalAlignment) {
			disposedCheck();
			this.verticalAlignment=checkVerticalKey(verticalAlignment,"Invlid vertical alignment");
			_setAlignment(_bridge,horizontalAlignment,verticalAlignment);
			firePropertyChange("verticalAlignment",oldVerticalAlignment,verticalAlignment);
		}
	}
	
	public void setWrapText(boolean wrapText) {
		boolean oldWrapText=this.wrapText;
		if (oldWrapText!=wrapText) {
			disposedCheck();
			_setWordWrap(_bridge,wrapText);
			this.wrapText=wrapText;
			firePropertyChange("wrapText",oldWrapText,wrapText);
		}
	}
	
	/**
	 * The peer gets the localized text; the stored text is unchanged, so getText still returns the
	 * unlocalized value.
	 */
	public void updateLocalization() {
		super.updateLocalization();
		if (text!=null)
			_setText(_bridge,localizeString(text));
	}
}
