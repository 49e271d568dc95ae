package yu.ac.bg.etf.javaqx.qswing.layouts.formlayout;

import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;

/**
 * Example7StyleSheet's form with fixed preferred sizes, laid out 100 pixels wider than preferred.
 * Dialog units depend on the font, so the checks compare edges rather than absolute positions.
 */
public class TestFormLayout extends TestCase {

	private static JQComponent label(int width, int height) {
		JQLabel label = new JQLabel("x");
		label.setPreferredSize(width, height);
		return label;
	}

	public void testGrowSpanAndRightBottomAlignment() {
		JQContainer panel = new JQContainer(new FormLayout(
				"6dlu, l:p, 4dlu, p:g, max(46dlu;p), 6dlu",
				"6dlu, p, 3dlu, p, 3dlu, p, 4dlu, p, 6dlu"));
		panel.setInsets(10, 10, 10, 10);
		CellConstraints cc = new CellConstraints();
		JQComponent small = panel.add(label(40, 20), cc.xy(2, 2, "r, b"));
		JQComponent field = panel.add(label(150, 30), cc.xyw(4, 2, 2));
		JQComponent wide = panel.add(label(60, 20), cc.xy(2, 4));
		JQComponent button = panel.add(label(20, 10), cc.xy(5, 4));
		Dimension pref = panel.getPreferredSize();
		// 100 pixels wider than preferred, at the preferred height.
		panel.setBounds(0, 0, pref.getWidth() + 100, pref.getHeight());
		panel.doLayout();

		// The span needs exactly its preferred 150 and the grow column takes all 100 extra.
		assertEquals(250, field.getWidth());
		// The span ends where column 5 ends, the button's column.
		assertEquals(button.getX() + button.getWidth(), field.getX() + field.getWidth());
		// Inset plus 6dlu on both sides.
		assertEquals(wide.getX(), panel.getWidth() - field.getX() - field.getWidth());
		// "r, b" keeps the preferred 40 instead of filling column 2.
		assertEquals(40, small.getWidth());
		// Column 2 is as wide as its widest label, 60, so the right-aligned 40 ends where wide
		// ends.
		assertEquals(wide.getX() + 60, small.getX() + 40);
		// Row 2 is 30 high because of the field, so the bottom-aligned 20 ends where the field
		// ends.
		assertEquals(field.getY() + 30, small.getY() + 20);
	}
}
