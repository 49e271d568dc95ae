/*
 * Read-only text area that draws a vertical guide line a given number of "M" widths from the left
 * edge, then paints the text over it. The line's pixel position is computed lazily on the next
 * paint and reset to 0 whenever the font or style changes, so it always matches the current font.
 */
package yu.ac.bg.etf.javaqx.qswingx.text.code;

import yu.ac.bg.etf.javaqx.qswing.JQTextArea;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.text.TextHighlighter;

public class CodeViewer extends JQTextArea {
    private Color marginColor;
    /**
     * Pixel x of the margin line; 0 means it must be recomputed at the next paint.
     */
    private int marginLocation;
    private int marginWidth;

    public CodeViewer() {
        this(80);
    }

    public CodeViewer(int marginColumns) {
        marginWidth = marginColumns;
        marginColor = Color.LIGHT_GRAY;
        if (marginWidth > 0) {
            enableEvents(0x400000);
        }
        // Calls the superclass directly because this class's own setEditable ignores every call.
        super.setEditable(false);
    }

    public CodeViewer(TextHighlighter highlighter) {
        this(80);
        getDocument().setHighlighter(highlighter);
    }
    
    public Color getMarginColor() {
        return marginColor;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    protected void paintComponentView(Graphics graphics, int x, int y,
            int width, int height) {
        if (marginLocation == 0) {
            // E.g. 80 columns with an "M" 7 pixels wide gives 80 * 7 + 1 = 561.
            marginLocation = (marginWidth * graphics.getFontMetrics()
                    .stringWidth("M")) + 1;
        }
        graphics.setColor(marginColor);
        graphics.drawLine(marginLocation, y, marginLocation, y + height);
        super.paintComponentView(graphics, x, y, width, height);
    }

    protected void processStyleChange() {
        super.processStyleChange();
        marginLocation = 0;
    }

    /**
     * Ignores every call, so the viewer stays non-editable.
     */
    public void setEditable(boolean editable) {
    }

    public void setFont(Font font) {
        super.setFont(font);
        marginLocation = 0;
    }

    public void setMarginColor(Color color) {
        marginColor = color;
        update();
    }

    public void setMarginWidth(int width) {
        if (marginWidth != width) {
            marginWidth = width;
            if (marginWidth > 0) {
                enableEvents(0x400000);
            } else {
                disableEvents(0x400000);
            }
        }
    }
}
