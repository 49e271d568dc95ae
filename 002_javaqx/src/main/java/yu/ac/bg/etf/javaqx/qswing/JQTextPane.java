/*
 * Styled text component that wraps a native text view and keeps a wrap-text flag in step with it.
 * Painting enters through _paintView, which wraps the native graphics pointer and exposes it in
 * _viewGraphics only while paintComponentView runs, so the native view is painted only during that
 * call.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTextPaneProperties;
import yu.ac.bg.etf.javaqx.qswing.text.StyledDocument;

public class JQTextPane
    extends JQTextComponent
    implements JQTextPaneProperties
{

  static
  {
    _initialize();
  }

  private boolean wrapText;
  private QSwingGraphics _viewGraphics;

  public JQTextPane(String text)
  {
    super(new StyledDocument(text));
    // The pane built this document itself, so it is marked as the document's owner.
    documentOwner = true;
    wrapText = true;
  }

  public JQTextPane(StyledDocument document)
  {
    super(document);
    wrapText = true;
  }

  public JQTextPane()
  {
    this((String) null);
  }

  native long _create();

  private static native void _initialize();

  native void _paintComponentView(long viewPointer, long graphicsPointer);

  void _paintView(long graphicsPointer, int clipX, int clipY, int clipWidth, int clipHeight)
  {
    QSwingGraphics graphics = new QSwingGraphics(graphicsPointer);
    _viewGraphics = graphics;
    paintComponentView(graphics, clipX, clipY, clipWidth, clipHeight);
    _viewGraphics = null;
    graphics.dispose();
  }

  native void _setWrapText(long viewPointer, boolean wrapText);

  public StyledDocument getDocument()
  {
    return (StyledDocument) document;
  }

  public boolean isWrapText()
  {
    return wrapText;
  }

  protected void paintComponentView(Graphics graphics, int clipX, int clipY, int clipWidth, int clipHeight)
  {
    // Draws natively only when handed the very Graphics object _paintView created; any other
    // Graphics, or a call outside _paintView, does nothing.
    QSwingGraphics viewGraphics = _viewGraphics;
    if(viewGraphics != null)
      if(viewGraphics == graphics)
        _paintComponentView(_bridge, viewGraphics._graphicsPointer);
  }

  public void setDocument(StyledDocument document)
  {
    super.setDocument(document);
  }

  public void setWrapText(boolean wrapText)
  {
    boolean oldWrapText = this.wrapText;
    // Native state changes before the field and the event, and only when the value differs, so
    // setting the current value fires nothing.
    if(oldWrapText != wrapText)
    {
      disposedCheck();
      _setWrapText(_bridge, wrapText);
      this.wrapText = wrapText;
      firePropertyChange("wrapText", oldWrapText, wrapText);
    }
  }
}
