package yu.ac.bg.etf.javaqx.qswing;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.graphics.FontMetrics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageConsumer;

/**
 * Painting, fonts and images through the native painter: what a component paints is read back
 * from its screenshot, font metrics measure strings, and encoded bytes become images of their
 * size. QSwing lives once per JVM, so each test runs in a child JVM.
 */
public class TestGraphics extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestGraphics.class);
	}

	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** Paints a red square at the top left and a blue line along row 30. */
	static class Painted extends JQComponent {
		Painted() {
			enableEvents(8192L);
		}

		protected void paintComponent(Graphics g) {
			g.setColor(new Color(255, 0, 0));
			g.fillRect(0, 0, 20, 20);
			g.setColor(new Color(0, 0, 255));
			// The line spans the whole 40-pixel width at y = 30, below the 20x20 square.
			g.drawLine(0, 30, 39, 30);
		}
	}

	public void testExecPaintReadBack() throws Exception {
		QSwing.initialize(true);
		Painted component = new Painted();
		component.setBounds(100, 100, 40, 40);
		component.setVisible(true);
		// A fixed wait for the native paint before the screenshot, with no sync.
		Thread.sleep(300);
		final byte[][] data = new byte[1][];
		JQDesktop.takeScreenShot(component).getSource().startProduction(new ImageConsumer() {
			public void setPixels(byte[] pixels, int length) {
				data[0] = pixels;
			}
		});
		BufferedImage shot = ImageIO.read(new ByteArrayInputStream(data[0]));
		// (10, 10) lies inside the red square (0..19). (35, 30) is on the blue line past the
		// square. (30, 10) is right of the square, so it must not be red.
		assertEquals(0xFF0000, shot.getRGB(10, 10) & 0xFFFFFF);
		assertEquals(0x0000FF, shot.getRGB(35, 30) & 0xFFFFFF);
		assertTrue(0xFF0000 != (shot.getRGB(30, 10) & 0xFFFFFF));
	}

	public void testExecFontMetricsWidth() {
		QSwing.initialize(true);
		FontMetrics metrics = new FontMetrics(new Font(null, Font.PLAIN, 12));
		assertTrue(metrics.getHeight() > 0);
		// Only the ordering is checked, since pixel widths depend on the native font.
		assertTrue(metrics.stringWidth("W") < metrics.stringWidth("WWW"));
	}

	public void testExecImageFromPng() throws Exception {
		QSwing.initialize(true);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Width 7 and height 5 differ, so a swapped pair would fail.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		Image image = QSwing.crateImage(png.toByteArray());
		assertEquals(7, image.getWidth());
		assertEquals(5, image.getHeight());
	}
}
