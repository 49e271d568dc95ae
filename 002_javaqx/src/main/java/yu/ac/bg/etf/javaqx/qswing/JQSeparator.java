/*
 * Native separator line with an orientation of 0 or 1 and optional text, where each setter
 * forwards to the native bridge. setOrientation only pushes the value to the bridge; the stored
 * field and the "orientation" event change only in _orientationChanged, while setText stores the
 * text and fires its event itself.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.properties.JQSeparatorProperties;

public class JQSeparator extends JQComponent implements QSwingConstants, JQSeparatorProperties
{
	final static int DEFAULT_ORIENTATION = 0;
	
	private int orientation;
	private String text;
	
	public JQSeparator ()
	{
		this (null, DEFAULT_ORIENTATION);
	}

	public JQSeparator (int orientation)
	{
		this (null, orientation);
	}

	public JQSeparator (String text)
	{
		this (text, DEFAULT_ORIENTATION);
	}

	public JQSeparator (String text, int orientation)
	{
    	if (orientation < 0 || orientation > 1) throw new IllegalArgumentException ("Invalid orientation");
		// The native call is skipped for 0, the default, so only orientation 1 reaches the bridge
		// here.
		if (orientation != DEFAULT_ORIENTATION) _setOrientation (_bridge, orientation);
		this.orientation = orientation;
		if (text != null)
		{
			this.text = text;
			_setText (_bridge, text);
		}
	}

	native long _create ();

	private static native void _initialize ();

	void _orientationChanged (int orientation)
	{
		int oldOrientation = this.orientation;
		if (oldOrientation != orientation)
		{
			this.orientation = orientation;
			firePropertyChange ("orientation", oldOrientation, orientation);
		}
	}

	native void _setOrientation (long bridge, int orientation);

	native void _setText (long bridge, String text);

	public int getOrientation ()
	{
		return orientation;
	}
	
	public String getText ()
	{
		return text;
	}
	
	public void setOrientation (int orientation)
	{
    	if (orientation < 0 || orientation > 1) throw new IllegalArgumentException ("Invalid orientation");
    	if (this.orientation != orientation)
    	{
    		disposedCheck ();
    		_setOrientation (_bridge, orientation);
    	}
	}
	
	public void setText (String text)
	{
		String oldText = this.text;
		// Null-safe equality: setting null when the text is already null, or an equal string,
		// returns before any native call or event.
		if (oldText == null ? text == null : oldText.equals (text)) return;
		disposedCheck ();
		_setText (_bridge, text);
		this.text = text;
		firePropertyChange ("text", oldText, text);
	}

	/**
	 * Runs _initialize once when the class is loaded, before any instance is built.
	 */
	static
	{
		_initialize ();
	}
}
