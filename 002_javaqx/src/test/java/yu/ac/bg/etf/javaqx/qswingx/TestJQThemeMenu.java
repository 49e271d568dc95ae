package yu.ac.bg.etf.javaqx.qswingx;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.JQRadioButtonMenuItem;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.QSwingUtilities;
import yu.ac.bg.etf.javaqx.qswing.styles.SystemStyle;

/**
 * The theme menu checks the current theme: "System" at start and whenever the platform style is
 * chosen, a style's own theme after a switch to it. QSwing lives once per JVM, so the test runs
 * in a child JVM.
 */
public class TestJQThemeMenu extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestJQThemeMenu.class);
	}

	/** Ends the event loop, so that the child JVM can exit. */
	protected void tearDown() {
		QSwing.stopEventLoop(0);
	}

	/** The text of the checked theme item once the QSwing thread has caught up, or null. */
	private static String checkedTheme(JQThemeMenu menu) throws Exception {
		// The pause gives the style change time to reach the menu; the empty task then waits for
		// the QSwing thread to catch up.
		Thread.sleep(300);
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// The first two components are skipped; from index 2 on each is cast to a radio item.
		for (int i = 2; i < menu.getComponentCount(); i++) {
			JQRadioButtonMenuItem item = (JQRadioButtonMenuItem) menu.getComponent(i);
			if (item.isSelected()) {
				return item.getText();
			}
		}
		return null;
	}

	public void testExecCheckedTheme() throws Exception {
		QSwing.initialize(true);
		JQThemeMenu menu = new JQThemeMenu();
		assertEquals("System", checkedTheme(menu));
		QSwing.setStyle("Windows");
		assertEquals("Windows", checkedTheme(menu));
		// Choosing the platform style checks "System" again, not the style's own name.
		QSwing.setStyle(SystemStyle.STYLE_NAME);
		assertEquals("System", checkedTheme(menu));
	}
}
