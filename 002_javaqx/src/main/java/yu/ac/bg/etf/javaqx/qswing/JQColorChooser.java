/*
 * Static-only helper that opens a native color dialog and returns its Color; the private
 * constructor prevents instances.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;

public final class JQColorChooser extends JQDialog {
    public static Color getColor(JQComponent parent) {
        return getColor(parent, null);
    }

    public static Color getColor(JQComponent parent, Color initialColor) {
        int color;
        // A null initial color is sent as -1, and a null parent as bridge 0L.
        color = initialColor == null ? -1 : initialColor.getARGB();
        return JQColorChooser._getColor(
                parent == null ? 0L : parent._bridge, color);
    }

    private JQColorChooser() {
    }

    static native Color _getColor(long parent, int initialColor);
}
