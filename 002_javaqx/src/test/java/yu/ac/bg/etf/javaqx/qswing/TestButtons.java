package yu.ac.bg.etf.javaqx.qswing;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswingx.actions.NewAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.OpenAction;

/**
 * Buttons and menu items reach Java through their native widgets: a mouse click (java.awt.Robot
 * on the X display) fires the listeners and actions, and the checked state of menu items changes
 * only when the native action reports it. QSwing lives once per JVM, so each test runs in a child
 * JVM.
 */
public class TestButtons extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestButtons.class);
	}

	/** Ends the event loop, so that the child JVM can exit. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** Action events counted per listener index. */
	private final int[] fired = new int[2];

	private ActionListener counter(final int index) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				fired[index]++;
			}
		};
	}

	/** Waits until the work already posted to the QSwing thread has run. */
	private static void settle() throws Exception {
		// The sleep gives the native side time to post its events before the empty task is queued.
		Thread.sleep(300);
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	private static void click(int x, int y) throws Exception {
		// Robot drives the real pointer, so all coordinates are screen coordinates.
		java.awt.Robot robot = new java.awt.Robot();
		robot.mouseMove(x, y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		settle();
	}

	/** Shows the parentless component as a window at (x, y) and clicks its centre. */
	private static void showAndClick(JQComponent component, int x, int y) throws Exception {
		// Size 120x40 at (x, y) puts the clicked centre at (x + 60, y + 20).
		component.setBounds(x, y, 120, 40);
		component.setVisible(true);
		settle();
		click(x + 60, y + 20);
	}

	public void testExecButtonClick() throws Exception {
		QSwing.initialize(true);
		JQButton button = new JQButton(new NewAction() {
			public void actionPerformed(ActionEvent event) {
				fired[1]++;
			}
		});
		// One click must fire both the listener (fired[0]) and the button's action (fired[1])
		// exactly once.
		button.addActionListener(counter(0));
		showAndClick(button, 100, 100);
		assertEquals(1, fired[0]);
		assertEquals(1, fired[1]);
	}

	/** A click selects a grouped radio button and deselects the other; a second one keeps it. */
	public void testExecRadioButtonClick() throws Exception {
		QSwing.initialize(true);
		JQRadioButton first = new JQRadioButton("first"), second = new JQRadioButton("second");
		first.setSelected(true);
		SelectableGroup group = new SelectableGroup();
		group.add(first);
		group.add(second);
		second.addActionListener(counter(0));
		showAndClick(second, 100, 100);
		assertEquals(1, fired[0]);
		assertTrue(second.isSelected());
		assertFalse(first.isSelected());
		// (160, 120) is still inside second, shown at (100, 100) with size 120x40.
		click(160, 120);
		assertTrue(second.isSelected());
	}

	public void testExecCheckBoxMenuItem() throws Exception {
		QSwing.initialize(true);
		JQCheckBoxMenuItem item = new JQCheckBoxMenuItem("check");
		item.addActionListener(counter(0));
		// No click is made. The checked state and the single event come back from the native item,
		// so they are read only after settle().
		item.setChecked(true);
		settle();
		assertTrue(item.isChecked());
		assertEquals(1, fired[0]);
	}

	/** Each item's listener fires once per change of its state. */
	public void testExecRadioMenuItemGroup() throws Exception {
		QSwing.initialize(true);
		JQMenu menu = new JQMenu("menu");
		JQRadioButtonMenuItem first = menu.add(new JQRadioButtonMenuItem("first"));
		JQRadioButtonMenuItem second = menu.add(new JQRadioButtonMenuItem("second"));
		first.setSelected(true);
		settle();
		// Added after the first selection has settled, so that change is not counted.
		first.addActionListener(counter(0));
		second.addActionListener(counter(1));
		// Selecting second takes the selection from first, so each listener sees exactly one
		// change.
		second.setSelected(true);
		settle();
		assertTrue(second.isSelected());
		assertFalse(first.isSelected());
		assertEquals(1, fired[0]);
		assertEquals(1, fired[1]);
	}

	public void testExecMenuAction() throws Exception {
		QSwing.initialize(true);
		JQMenu menu = new JQMenu("File");
		menu.add(new JQMenuItem(new OpenAction() {
			public void actionPerformed(ActionEvent event) {
				fired[0]++;
			}
		}));
		// The menu pops up at (100, 100). The click at (130, 112) is meant to land on its only
		// item.
		menu.show(100, 100);
		settle();
		click(130, 112);
		assertEquals(1, fired[0]);
	}

	/** A 16x16 icon of one colour. */
	private static ImageIcon icon(int rgb) throws Exception {
		// TYPE_INT_RGB has no alpha, so every pixel of the icon is opaque.
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return new ImageIcon(png.toByteArray());
	}

	/** The held-down button shows its pressed icon, and the normal one again on release. */
	public void testExecPressedIcon() throws Exception {
		QSwing.initialize(true);
		JQButton button = new JQButton(icon(0xFF0000));
		button.setPressedIcon(icon(0x0000FF));
		button.setBounds(100, 100, 120, 40);
		button.setVisible(true);
		settle();
		java.awt.Robot robot = new java.awt.Robot();
		// (157, 117) is inside the 120x40 button at (100, 100). The 0xFFFFFF mask drops the alpha
		// byte, so only RGB is compared.
		assertEquals(0xFF0000, robot.getPixelColor(157, 117).getRGB() & 0xFFFFFF);
		robot.mouseMove(160, 120);
		// Held down without release, so the pressed icon must show until the release below.
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		settle();
		assertEquals(0x0000FF, robot.getPixelColor(157, 117).getRGB() & 0xFFFFFF);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		settle();
		assertEquals(0xFF0000, robot.getPixelColor(157, 117).getRGB() & 0xFFFFFF);
	}
}
