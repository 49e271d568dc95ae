/*
 * Multi-line text component over a `PlainDocument`, with the wrap flag mirrored to a native peer.
 * Painting enters through `_paintView`. It wraps the peer's graphics pointer in a `QSwingGraphics`
 * and holds it in `_viewGraphics` while `paintComponentView` runs, then clears and disposes it.
 * `paintComponentView` reaches the native painter only when handed that exact object.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTextAreaProperties;
import yu.ac.bg.etf.javaqx.qswing.text.PlainDocument;

public class JQTextArea extends JQTextComponent implements JQTextAreaProperties {

	/**
	 * Non-null only while `_paintView` is running.
	 */
	private QSwingGraphics _viewGraphics;
	private boolean wrapText;


	public JQTextArea(PlainDocument doc)
	{
		super(doc);
	}

	public JQTextArea(String text)
	{
		super(new PlainDocument(text));
		// Only this constructor, which builds its own document, sets `documentOwner`; the document
		// constructor leaves it unset.
		documentOwner = true;
	}

	public JQTextArea()
	{
		this((String)null);
	}

	private static native void _initialize();
	static {
		_initialize();
	}

	native long _create();
	native void _paintComponentView(long bridge, long graphics);
	native void _setWrapText(long bridge, boolean wrap);

	void _paintView(long _peerGC, int x, int y, int w, int h)
	{
		QSwingGraphics view = new QSwingGraphics(_peerGC);
		_viewGraphics = view;
		paintComponentView(view, x, y, w, h);
		_viewGraphics = null;
		view.dispose();
	}


	public PlainDocument getDocument()
	{
		return (PlainDocument)document;
	}

	public boolean isWrapText()
	{
		return wrapText;
	}

	/**
	 * The identity test (`==`) means any other `Graphics`, even another `QSwingGraphics`, paints
	 * nothing here.
	 */
	protected void paintComponentView(Graphics g, int x, int y, int w, int h)
	{
		// only the native view graphics can be painted by the peer
		QSwingGraphics vg = _viewGraphics;
		if (vg != null && vg == g)
			_paintComponentView(_bridge, vg._graphicsPointer);
	}

	public void setDocument(PlainDocument doc)
	{
		super.setDocument(doc);
	}

	/**
	 * Unchanged values return before `disposedCheck`. Otherwise the native call comes first, then
	 * the field update and the "wrapText" event.
	 */
	public void setWrapText(boolean wrapText)
	{
		boolean oldWrapText = this.wrapText;
		if (oldWrapText != wrapText) {
			disposedCheck();
			_setWrapText(_bridge, wrapText);
			this.wrapText = wrapText;
			firePropertyChange("wrapText", oldWrapText, wrapText);
		}
	}

}
