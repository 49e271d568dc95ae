/*
 * Contract for a fixed-size picture that paints itself at given coordinates.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;

public interface Icon {
    int getIconHeight();

    int getIconWidth();

    void paintIcon(JQComponent c, Graphics g, int x, int y);
}
