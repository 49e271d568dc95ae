package yu.ac.bg.etf.javaqx.qswing;

import java.net.URL;

import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;

/**
 * SplashScreen is a special window that can show information to the user
 * while the main window of the application is being initialized.
 *
 * Use only two methods for all splash screen functionality: <code>create()</code>
 * and <code>finish()</code>. Dispose and doing other things is made for you.
 */
public class SplashScreen extends JQWindow {

    /**
     * The minimum time in millis a splash screen is shown.
     */
    public static final int DEFAULT_SPLASH_TIME = 1700;

    /**
     * The default splash screen class which can show a message, along with 
     * it's progress bar.
     */
    public static class DefaultSplashScreen extends SplashScreen {

        /** The current step. */
        private int currentStep;

        /** The image to show. */
        private Image image;
        
        /** The message to show. */
        private final String message;
        
        /** The message label used to show the text. */
        private JQLabel messageLabel;
        
        /** The progress bar in splash screen. */
        private JQProgressBar progressBar;
        
        /** The number of steps. */
        private final int stepCount;

        /**
         * Construct a splash screen with image and, optionally, with a message
         * and a progress bar.
         *
         * @param _image The image to show
         * @param _message The message to print, may be <code>null</code>
         * @param _stepCount The number of steps to show (do not count finish step)
         * @throws IllegalArgumentException If specified image is <code>null</code>.
         */
        public DefaultSplashScreen(Image _image, String _message, int _stepCount) {
            // Visible as soon as constructed; callers such as create get a shown window.
            super();
            if (_image == null) {
                throw new IllegalArgumentException("Null image");
            }
            image = _image;
            message = _message;
            // One extra step is reserved for the message shown by finish, so stepCount 3 gives a
            // bar of range 0 to 4.
            stepCount = _stepCount + 1;
            // Window size follows the image; a null image would fail here, hence the check first.
            setSize(_image.getWidth(), _image.getHeight());
            setLocationRelativeTo(null);
            buildSplash();
            enableEvents(8192L);
            setVisible(true);
        }
        
        /**
         * Builds a progress bar and message label and places them to the
         * bottom part of splash screen.
         */
        protected void buildSplash() {
            // stepCount is at least one more than the caller's value, so a message with zero or
            // fewer caller steps still builds a bar of range 0 to 1 or less.
            if (message == null || stepCount <= 0) {
                return;
            }
            progressBar = new JQProgressBar(0, stepCount);
            progressBar.setName("splashProgressBar");
            // Ten pixels margin on each side; a 400 pixel wide image gives a 380 pixel bar.
            int barWidth = getWidth() - (2 * 10);
            int height = getHeight();
            int barHeight = progressBar.getPreferredSize().getHeight() - 2;
            // The bar sits 37 pixels above the bottom edge, and the label just above it.
            progressBar.setBounds(10, height - barHeight - 37, barWidth, barHeight);
            add(progressBar);
            messageLabel = new JQLabel(message);
            messageLabel.setName("splashLabel");
            // The label is placed relative to the bar, so the bar's bounds must be set first.
            messageLabel.setBounds(11, progressBar.getY() - messageLabel.getPreferredSize().getHeight() - 2, barWidth, messageLabel.getPreferredSize().getHeight());
            add(messageLabel);
        }
        
        /**
         * Releases the image when the window is destroyed.
         */
        void destroyComponent() {
            super.destroyComponent();
            // The splash owns its image and flushes it on destruction; an image passed to create
            // should not be reused afterwards.
            image.flush();
            image = null;
        }
        
        /**
         * Paints the splash image.
         */
        protected void paintComponent(Graphics g) {
            g.drawImage(image, 0, 0);
        }

        /**
         * Updates the text to the new value. This method will call update.
         * 
         * @param text The new text which will replace the old message
         */
        public void updateMessage(String text) {
            // no label and progress bar exist when only the image is shown
            if (messageLabel != null && currentStep < stepCount) {
                messageLabel.setText(text);
                // The step is only advanced while below stepCount, so extra updates are ignored
                // and the bar never overflows.
                progressBar.setValue(++currentStep);
                // Uses the overridden update, which also flushes pending events so the change
                // shows while the caller keeps working.
                update();
            }
        }

    }
    
    /** The default and currently showing splash screen. */
    private static DefaultSplashScreen splashScreen;
    
    /** The time when the current splash was created. */
    private static long startTime;

    /**
     * Creates a new splash screen window.
     * <p>
     * If a splash screen exist (it had been already created and not finished),
     * it is disposed without waiting for its time and a new one is created.
     *
     * @param url URL to the splash image
     * @param message Text message to be printed, can be <code>null</code>
     * @param stepCount The number of steps to show, if a 0 or less, only the
     *                  picture will be shown
     */
    public static void create(URL url, String message, int stepCount) {
        if (splashScreen != null) {
            // A previous splash is dropped immediately, without the minimum display time.
            splashScreen.dispose();
        }
        // The clock starts before the image loads, so loading time counts toward the minimum.
        startTime = System.currentTimeMillis();
        // QSwing.crateImage is called as named.
        splashScreen = new DefaultSplashScreen(QSwing.crateImage(url), message, stepCount);
    }
    
    /**
     * The same as
     * <pre>
     * <code>
     *   create(url, null, 0);
     * </code>
     * </pre>
     *
     * @param url URL to the splash image
     */
    public static void create(URL url) {
        create(url, null, 0);
    }

    /**
     * Creates a new splash screen window.
     * <p>
     * If a splash screen exist (it had been already created and not finished),
     * it is disposed without waiting for its time and a new one is created.
     *
     * @param image SplashScreen background image
     * @param message Text message to be printed, can be <code>null</code>
     * @param stepCount The number of steps to show, if a 0 or less, only the
     *                  picture will be shown
     * @throws IllegalArgumentException If specified image is <code>null</code>.
     */
    public static void create(Image image, String message, int stepCount) {
        if (splashScreen != null) {
            splashScreen.dispose();
        }
        startTime = System.currentTimeMillis();
        // The static splash is replaced only if construction succeeds; a null image leaves the old
        // one disposed but still referenced.
        splashScreen = new DefaultSplashScreen(image, message, stepCount);
    }

    /**
     * The same as
     * <pre>
     * <code>
     *   create(image, null, 0);
     * </code>
     * </pre>
     *
     * @param image SplashScreen background image
     * @throws IllegalArgumentException If specified image is <code>null</code>.
     */
    public static void create(Image image) {
        create(image, null, 0);
    }

    /**
     * Creates a new splash screen window.
     * <p>
     * If a splash screen exist (it had been already created and not finished),
     * it is disposed without waiting for its time and a new one is created.
     *
     * @param imageLoc The image file location.
     * @param message Text message to be printed, can be <code>null</code>
     * @param stepCount The number of steps to show, if a 0 or less, only the
     *                  picture will be shown
     */
    public static void create(String imageLoc, String message, int stepCount) {
        if (splashScreen != null) {
            splashScreen.dispose();
        }
        startTime = System.currentTimeMillis();
        splashScreen = new DefaultSplashScreen(QSwing.crateImage(imageLoc), message, stepCount);
    }

    /**
     * The same as
     * <pre>
     * <code>
     *   create(imageLoc, null, 0);
     * </code>
     * </pre>
     *
     * @param imageLoc The image file location.
     */
    public static void create(String imageLoc) {
        create(imageLoc, null, 0);
    }
    
    /**
     * Finishes the splash screen showing. If the splash showed for less
     * than the minimum amount of showing time, the calling thread sleeps
     * for the remaining time. After that, the passed window will be set
     * visible to avoid black screen time; and after that, the splash will
     * be disposed of.
     * <p>
     * The splash is not shown as a child of passed window, so there is
     * a short time period when there are two windows.
     * <p>
     * When the passed window is <code>null</code>, the window will not be set
     * visible. This can be useful when no window can have been shown at this
     * point (for instance, when the error occurred).
     *
     * @param win The window to become visible. Can be <code>null</code>.
     * @param message A message that is shown just before finishing.
     */
    public static void finish(JQWindow win, String message) {
        if (splashScreen == null) {
            return;
        }
        
        // Fills the reserved final step; with no label this does nothing.
        splashScreen.updateMessage(message);
        // Uses the literal 1700 matching DEFAULT_SPLASH_TIME; e.g. created 500 ms ago, the caller
        // sleeps 1200 ms.
        long age = 1700 - (System.currentTimeMillis() - startTime);
        if (age > 0) {
            // An interrupt only shortens the wait; the interrupt status is not restored.
            try { Thread.sleep(age); } catch (InterruptedException e) {}
        }
        if (win != null) {
            // The new window is shown before the splash is hidden so the screen is never blank in
            // between.
            win.setVisible(true);
        }
        splashScreen.setVisible(false);
        splashScreen.dispose();
        splashScreen = null;
    }

    /**
     * Updates the message of the current splash screen, if any.
     */
    public static void update(String text) {
        if (splashScreen != null) {
            splashScreen.updateMessage(text);
        }
    }

    /**
     * Creates a splash screen window.
     */
    public SplashScreen() {
        super(null, null);
        // Window type 15 and close operation 2 are fixed for every splash.
        windowType = 15;
        setDefaultCloseOperation(2);
    }
    
    /**
     * Creates the instance of <code>JQWindow</code> class.
     *
     * @return Component instance.
     */
    native long _create();

    /**
     * Flush events (called after update).
     */
    public void update() {
        super.update();
        QSwing.flushEvents();
    }
    
}
