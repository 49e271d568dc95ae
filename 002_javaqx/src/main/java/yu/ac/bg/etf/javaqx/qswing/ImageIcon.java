/*
 * Shows an Image as an Icon. The byte, URL and filename constructors load the image through QSwing
 * and hand it to the Image constructor. Size, painting, equality and hashing all follow the
 * wrapped image, so two icons are equal exactly when their images are equal.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.net.URL;

import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;

public class ImageIcon implements Icon {
    final Image image;

    static {
        // Runs once when the class loads, before any constructor calls QSwing.crateImage.
        QSwing.initialize();
    }

    public ImageIcon(byte[] data) {
        this(QSwing.crateImage(data));
    }

    public ImageIcon(URL location) {
        this(QSwing.crateImage(location));
    }

    public ImageIcon(String filename) {
        this(QSwing.crateImage(filename));
    }

    public ImageIcon(Image image) {
        this.image = image;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ImageIcon that = (ImageIcon) obj;
        return this.image.equals(that.image);
    }

    public int getIconHeight() {
        return this.image.getHeight();
    }

    public int getIconWidth() {
        return this.image.getWidth();
    }

    public Image getImage() {
        return this.image;
    }

    public int hashCode() {
        return this.image.hashCode();
    }

    /**
     * Draws the image with its top-left corner at (x, y) on the given graphics.
     */
    public void paintIcon(JQComponent c, Graphics g, int x, int y) {
        g.drawImage(this.image, x, y);
    }
}
