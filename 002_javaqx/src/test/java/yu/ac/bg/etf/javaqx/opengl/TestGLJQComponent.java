package yu.ac.bg.etf.javaqx.opengl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.JQDesktop;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageConsumer;

/**
 * A shown GLJQComponent has its hooks called in order and shows what paintGL drew. QSwing lives
 * once per JVM, so the test runs in a child JVM.
 */
public class TestGLJQComponent extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestGLJQComponent.class);
	}

	/** Records its hooks as "i", "r" and "p"; paintGL clears to magenta. */
	static class Magenta extends GLJQComponent {
		final StringBuffer calls = new StringBuffer();

		protected void initializeGL() {
			calls.append('i');
		}

		protected void resizeGL(int width, int height) {
			calls.append('r');
		}

		protected void paintGL() {
			calls.append('p');
			glClearColor(1.0f, 0.0f, 1.0f, 1.0f);
			glClear(GL_COLOR_BUFFER_BIT);
		}
	}

	/** Ends the event loop, so that the child JVM can exit. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	public void testExecPaintGL() throws Exception {
		QSwing.initialize(true);
		Magenta component = new Magenta();
		component.setSize(64, 48);
		component.setVisible(true);
		// Polls up to 100 x 50 ms = 5 s for the first paintGL. On a timeout, the asserts below
		// fail.
		for(int i = 0; i < 100 && component.calls.indexOf("p") < 0; i++)
			Thread.sleep(50);
		// A one-element array lets the anonymous consumer hand the bytes back.
		final byte[][] png = new byte[1][];
		JQDesktop.takeScreenShot(component).getSource().startProduction(new ImageConsumer() {
			public void setPixels(byte[] pixels, int length) {
				png[0] = pixels;
			}
		});
		// The screenshot arrives as encoded image bytes, which ImageIO decodes.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png[0]));
		// (32, 24) is the centre of the 64x48 component. 0xFFFF00FF is opaque magenta in ARGB, the
		// glClearColor(1, 0, 1, 1) colour.
		assertEquals(0xFFFF00FF, image.getRGB(32, 24));
		// One init comes first, at least one resize precedes the first paint, and further resizes
		// and paints may follow in any order.
		assertTrue(component.calls.toString(), component.calls.toString().matches("ir+p[rp]*"));
	}
}
