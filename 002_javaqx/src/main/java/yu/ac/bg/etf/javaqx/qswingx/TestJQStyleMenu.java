package yu.ac.bg.etf.javaqx.qswingx;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.qswing.QSwing;

/**
 * Test class for JQStyleMenu.
 * Checks the style items count.
 */
public class TestJQStyleMenu extends TestCase {

    /**
     * The tested style menu.
     */
    private JQStyleMenu styleMenu = null;

    /**
     * Called before the test case.
     * Initializes the tested style menu.
     */
    protected void setUp() throws Exception {
        styleMenu = new JQStyleMenu();
    }

    /**
     * Called after the test case.
     * Sets the tested style menu to null and disposes QSwing.
     */
    protected void tearDown() throws Exception {
        styleMenu = null;
        // Disposing QSwing after each test keeps one test's state from leaking into the next.
        QSwing.dispose();
    }

    /**
     * This test method checks the style menu items count.
     */
    public void testExecStyleCount() {
        // Relies on the style menu holding exactly one item per installed style and nothing else.
        Assert.assertEquals(styleMenu.getComponentCount(), QSwing.getInstalledStyleNames().length);
    }

}
