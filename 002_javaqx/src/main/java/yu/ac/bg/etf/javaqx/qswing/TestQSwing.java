/*
 * Checks QSwing's lifecycle state through JUnit. Each test first calls QSwing.initialize(), then
 * asserts what isDisposed(), isEventLoopRunning() or isInitialized() reports before and after
 * dispose() or while an event loop runs.
 */
package yu.ac.bg.etf.javaqx.qswing;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Runs the test cases.
 */
public class TestQSwing extends TestCase {

    /**
     * Tests isDisposed() before and after dispose().
     */
    public void testExecIsDisposed() {
        QSwing.initialize();
        Assert.assertFalse(QSwing.isDisposed());
        QSwing.dispose();
        Assert.assertTrue(QSwing.isDisposed());
    }
    
    /**
     * Test isEventLoopRunning()
     */
    public void testExecIsEventLoopRunning() {
        QSwing.initialize();
        Assert.assertFalse(QSwing.isEventLoopRunning());
        new Thread() {
            public void run() {
                try {
                    // The one-second sleep gives startEventLoop(true) time to start before the
                    // loop state is checked.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}
                Assert.assertTrue(QSwing.isEventLoopRunning());
                // Stops the loop started below once it has been checked.
                QSwing.stopEventLoop();
            }

        }.start();
        QSwing.startEventLoop(true);
        
    }
    
    /**
     * Tests isInitialized() after initialize().
     */
    public void testExecIsInitialized() {
        QSwing.initialize();
        Assert.assertTrue(QSwing.isInitialized());
    }

}
