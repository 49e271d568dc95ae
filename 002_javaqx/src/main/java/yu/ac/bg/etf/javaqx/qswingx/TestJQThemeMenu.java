package yu.ac.bg.etf.javaqx.qswingx;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class TestJQThemeMenu extends TestCase {

    /**
     * The tested theme menu.
     */
    private JQThemeMenu themeMenu = null;

    /**
     * Called before the test case.
     * Initializes the tested theme menu.
     */
    protected void setUp() throws Exception {
        themeMenu = new JQThemeMenu();
    }

    /**
     * Called after the test case.
     * Sets the tested theme menu to null and disposes QSwing.
     */
    protected void tearDown() throws Exception {
        themeMenu = null;
        // Resets global QSwing state so each test builds its menu from a fresh setup.
        QSwing.dispose();
    }

    /**
     * This test method checks the theme menu items count.
     */
    public void testExecThemeCount() {
        // Subtracts 2 for the check box and the separator. This counts getInstalledThemes, while
        // the menu is built from getInstalledThemeNames.
        Assert.assertEquals(themeMenu.getComponentCount() - 2, QSwing.getInstalledThemes().length);
    }

}
