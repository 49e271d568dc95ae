/*
 * Window for running a fixed list of example jars one at a time in a separate JVM and saving
 * desktop screenshots of them. Each click on the next button destroys the previous child process,
 * advances currentTest and starts a JVMProcess thread, which launches the jar, relays its output
 * and error streams to the console through two JVMListener threads, and clears its process on
 * exit. The screenshot button waits the chosen delay, captures the whole desktop and writes the
 * pixels through an ImageWriter into a "screenshots" folder, numbering files with
 * currentScreenshot. A BackgroundWindow is shown behind this window.
 */
package yu.ac.bg.etf.javaqx.test.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.nunit.TestEnvironment;
import yu.ac.bg.etf.javaqx.qswing.Cursor;
import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQDesktop;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQOptionPane;
import yu.ac.bg.etf.javaqx.qswing.JQTextField;
import yu.ac.bg.etf.javaqx.qswing.JQWindow;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageConsumer;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

/**
 * 
 * A graphical interface for testing and taking test screenshots.
 * 
 */

public final class TestGUI extends JQWindow {
    /**
     * Working directory; the test jars are launched from here.
     */
    private final File userDir;
    private final ArrayList tests;
    private final JQTextField delay;
    private final JQButton nextButton;
    private final JQLabel label;
    /**
     * Number of tests loaded so far, so tests.get(currentTest - 1) is the current one; 0 before
     * the first load.
     */
    private int currentTest;
    private int testCount;
    /**
     * Screenshots saved for the current test; reset to 0 on each load and used to number the
     * files.
     */
    private int currentScreenshot;
    /**
     * Launcher thread for the running test, replaced on each load.
     */
    private JVMProcess jvm;
    private final JQButton screenshootButton;
    private final Cursor waitCursor;

    public TestGUI() {
        super("TestGUI");
        // Captured before the window turns white so the button bar keeps the original background.
        Color defaultBackground = getBackground();
        setBackground(Color.WHITE);
        setDefaultCloseOperation(4);
        // Odd columns hold the label, "Delay:", the delay field, "ms", and the screenshot, next
        // and close buttons; even columns are gaps.
        FormLayout panelLayout = new FormLayout(
                "l:p:g, 4dlu, r:p, 4dlu, r:p, 2dlu, l:p, 4dlu, p, 4dlu, r:p, 8dlu, r:p",
                "p");
        JQContainer southPanel = new JQContainer(panelLayout);
        southPanel.setBackground(defaultBackground);
        add(southPanel, "South");
        southPanel.setInsets(8, 8, 8, 8);
        userDir = new File(System.getProperty("user.dir"));
        tests = new ArrayList();
        waitCursor = Cursor.getPredefinedCursor(3);
        addTests();
        CellConstraints constraints = new CellConstraints();
        label = new JQLabel();
        southPanel.add(label, constraints.xy(1, 1));
        southPanel.add(new JQLabel("Delay:"), constraints.xy(3, 1));
        // Screenshot delay in milliseconds; disabled until the first test is loaded.
        delay = new JQTextField("700"); //$NON-NLS-1$
        delay.setEnabled(false);
        delay.setHorizontalAlignment(4);
        southPanel.add(delay, constraints.xy(5, 1));
        southPanel.add(new JQLabel("ms"), constraints.xy(7, 1));
        JQButton closeButton = new JQButton("Close"); //$NON-NLS-1$
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Stops the event loop started in main.
                QSwing.stopEventLoop();
            }
        });
        southPanel.add(closeButton, constraints.xy(13, 1));
        nextButton = new JQButton("Load Test"); //$NON-NLS-1$
        nextButton.setDefaultCapable(true);
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadNextTest();
            }
        });
        southPanel.add(nextButton, constraints.xy(11, 1));
        screenshootButton = new JQButton("Take Screenshot");
        // Enabled only after the first load, so takeScreenshot always has a current test.
        screenshootButton.setEnabled(false);
        screenshootButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                takeScreenshot();
            }
        });
        southPanel.add(screenshootButton, constraints.xy(9, 1));
        setState(8);
    }

    /**
     * Each name is both a jar base name in userDir and a screenshot file prefix; the 13 entries
     * are counted into testCount.
     */
    private void addTests() {
        tests.add("example1-helloworld"); //$NON-NLS-1$
        tests.add("example2-actionlistener"); //$NON-NLS-1$
        tests.add("example3-customcomponent"); //$NON-NLS-1$
        tests.add("example4-container"); //$NON-NLS-1$
        tests.add("example5-borderlayout"); //$NON-NLS-1$
        tests.add("example6-graphics"); //$NON-NLS-1$
        tests.add("example7-stylesheet"); //$NON-NLS-1$
        tests.add("example8-model"); //$NON-NLS-1$
        tests.add("example9-threads"); //$NON-NLS-1$
        tests.add("demo-qnotepad"); //$NON-NLS-1$
        tests.add("demo-qopengl"); //$NON-NLS-1$
        tests.add("demo-qswingset"); //$NON-NLS-1$
        tests.add("codebrowser");
        testCount = tests.size();
    }

    @Override
    protected void disposeComponent() {
        super.disposeComponent();
        // Kills the child process so a test does not outlive this window.
        if (jvm != null) {
            jvm.destroy();
        }
    }

    /**
     * Only reachable while currentTest < testCount, because the button is re-enabled only in that
     * case.
     */
    private void loadNextTest() {
        QSwing.setOverrideCursor(waitCursor);
        nextButton.setEnabled(false);
        // Flushes so the wait cursor and disabled button appear before the blocking sleep below.
        QSwing.flushEvents();
        if (jvm != null) {
            jvm.destroy();
            jvm = null;
        }
        currentScreenshot = 0;
        // Incremented first: on the first click 0 becomes 1 and index 0, example1-helloworld, is
        // launched.
        currentTest++;
        try {
            // E.g. the Java command followed by " -jar example1-helloworld.jar", run in userDir.
            String command = TestEnvironment.getJavaCommand() + " -jar "
                    + tests.get(currentTest - 1) + ".jar"; //$NON-NLS-1$ //$NON-NLS-2$
            jvm = new JVMProcess(command, userDir);
            jvm.start();
            Thread.sleep(700); // Give time for JVM to start.
        } catch (InterruptedException ex) {
        }
        setLabel(0, currentTest);
        // After the 13th test the button stays disabled.
        if (currentTest < testCount) {
            nextButton.setEnabled(true);
        }
        // The first load turns the button into "Next Test >" and enables the delay field and the
        // screenshot button.
        if (currentTest == 1) {
            nextButton.setText("Next Test >"); //$NON-NLS-1$
            delay.setEnabled(true);
            screenshootButton.setEnabled(true);
        }
        QSwing.restoreOverrideCursor();
        // isRunning is true only while the launcher holds a Process, so this also fires if the
        // launch failed, had not finished within the 700 ms, or the test already exited.
        if (!jvm.isRunning()) {
            JQOptionPane.showErrorMessage(TestGUI.this, "Could not launch test.",
                    getTitle());
        }
    }

    public static void main(String args[]) {
        // Shows the background window first so the test window opens on top of it.
        QSwing.initialize(args);
        new BackgroundWindow().setVisible(true);
        new TestGUI().setVisible(true);
        QSwing.startEventLoop();

    }

    /**
     * test is 1-based; e.g. setLabel(0, 1) gives "Test (1/13): example1-helloworld.jar;
     * screenshot: 0".
     */
    private void setLabel(int screenshot, int test) {
        label.setText("Test (" + test + '/' + testCount + "): "
                + tests.get(test - 1) + ".jar; screenshot: " + screenshot);
    }

    /**
     * Daemon thread that copies each line from a child stream to a print stream, so it never keeps
     * this JVM alive.
     */
    static class JVMListener extends Thread {
        private final PrintStream printStream;
        private final BufferedReader isr;
        private boolean stopListening;

        public JVMListener(InputStream is, PrintStream printStream) {
            setDaemon(true);
            isr = new BufferedReader(new InputStreamReader(is));
            this.printStream = printStream;
        }

        @Override
        public void run() {
            try {
                // Initial pause; an interrupt from stopListening during it ends the thread through
                // the catch below.
                Thread.sleep(500);
                // At end of stream readLine returns null, and the outer loop keeps retrying with a
                // yield until stopListening is set.
                while (!stopListening) {
                    for (String line = isr.readLine(); line != null; line = isr
                            .readLine()) {
                        if (stopListening) {
                            return;
                        }
                        printStream.println(line);
                    }
                    Thread.yield();
                }
            } catch (Throwable ex) {
            }
        }

        /**
         * Sets the flag and interrupts, so the thread exits from its sleep, at the next line read
         * or at the loop check.
         */
        public void stopListening() {
            stopListening = true;
            interrupt();
        }
    }

    /**
     * Thread that runs one command as a child process, relays its output and error streams, and
     * waits for it to exit.
     */
    static class JVMProcess extends Thread {
        private final String command;
        private final File userDir;
        private Process jvm;
        private JVMListener jvmOutputListener;
        private JVMListener jvmErrorListener;

        public JVMProcess(String command, File userDir) {
            this.command = command;
            this.userDir = userDir;
        }

        /**
         * Kills the child; run then returns from waitFor and cleans up. Does nothing before the
         * process exists or after it ended.
         */
        public void destroy() {
            if (jvm != null) {
                jvm.destroy();
            }
        }

        /**
         * True only from the moment execProcess returns until the finally block in run clears it.
         */
        public boolean isRunning() {
            return jvm != null;
        }

        @Override
        public void run() {
            System.out.println();
            System.out.print("Launching: ");
            System.out.println(command);
            System.out.print("In folder: ");
            System.out.println(userDir);
            try {
                jvm = TestEnvironment.execProcess(command, userDir);
                jvmOutputListener = new JVMListener(jvm.getInputStream(),
                        System.out);
                jvmErrorListener = new JVMListener(jvm.getErrorStream(),
                        System.err);
                jvmOutputListener.start();
                jvmErrorListener.start();
                jvm.waitFor(); // Wait for the process to exit
            } catch (InterruptedException ex) {
            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                if (jvmOutputListener != null) {
                    jvmOutputListener.stopListening();
                    jvmOutputListener = null;
                }
                if (jvmErrorListener != null) {
                    jvmErrorListener.stopListening();
                    jvmErrorListener = null;
                }
                jvm = null;
            }
        }
    }

    /**
     * Plain white window that main shows behind the test window.
     */
    static final class BackgroundWindow extends JQWindow {
        public BackgroundWindow() {
            super("TestGUI - Background");
            this.setBackground(Color.WHITE);
            setState(8);
        }
    }

    /**
     * Writes the bytes produced by the image's source to screenshots/fileName under the working
     * directory, creating the folder if needed. checkException runs once startProduction returns
     * and rethrows any write error recorded by then; the stream is closed in finally and a close
     * error is ignored.
     */
    private void storeImage(Image image, String fileName) throws IOException {
        FileOutputStream fos = null;
        try {
            File file = new File("screenshots"); //$NON-NLS-1$
            if (!file.exists()) {
                boolean ok = file.mkdirs();
                if (!ok) {
                    throw new IOException("Folder creation failed"); //$NON-NLS-1$
                }
            }
            fos = new FileOutputStream(new File(file, fileName));
            ImageWriter writer = new ImageWriter(fos);
            image.getSource().startProduction(writer);
            writer.checkException();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * setPixels cannot throw a checked IOException, so the most recent write failure is stored and
     * rethrown by checkException.
     */
    static final class ImageWriter implements ImageConsumer {
        private final FileOutputStream fos;
        private IOException exception;

        public ImageWriter(FileOutputStream fos) {
            this.fos = fos;
        }

        public void checkException() throws IOException {
            if (exception != null) {
                throw exception;
            }
        }

        public void setPixels(byte[] pixels, int length) {
            try {
                fos.write(pixels, 0, length);
            } catch (IOException ex) {
                exception = ex;
            }
        }
    }

    /**
     * Validates the delay, waits that long with the window state switched, captures the whole
     * desktop and saves it under the current test's name.
     */
    private void takeScreenshot() {
        int delayMillis;
        try {
            delayMillis = Integer.parseInt(delay.getText());
            // Delays below 700 ms are raised to 700 and written back; e.g. "200" becomes "700".
            if (delayMillis < 700) {
                delayMillis = 700;
                delay.setText(String.valueOf(delayMillis));
                QSwing.flushEvents();
            }
        } catch (NumberFormatException ex) {
            // A non-numeric delay returns before any cursor, button or state change.
            JQOptionPane.showErrorMessage(TestGUI.this, "Invalid delay interval",
                    getTitle());
            return;
        }
        QSwing.setOverrideCursor(waitCursor);
        screenshootButton.setEnabled(false);
        // The state is switched before the wait and set back to 8 at the end; flushing applies it
        // before sleeping.
        setState(1);
        QSwing.flushEvents();
        try {
            Thread.sleep(delayMillis);
            Image image = JQDesktop.takeScreenShot(null);
            // Incremented before saving, so a failed save still uses up its number.
            currentScreenshot++;
            // First shot is saved as example1-helloworld.png, the second as
            // example1-helloworld-2.png.
            if (currentScreenshot == 1) {
                storeImage(image, tests.get(currentTest - 1) + ".png"); //$NON-NLS-1$
            } else {
                storeImage(image, tests.get(currentTest - 1) + "-" //$NON-NLS-1$
                        + currentScreenshot + ".png"); //$NON-NLS-1$
            }
            // The label changes only after a successful save.
            setLabel(currentScreenshot, currentTest);
        } catch (IOException ex) {
            JQOptionPane.showErrorMessage(TestGUI.this,
                    "Could not save screenshot", getTitle());
        } catch (InterruptedException ex) {
            /* Ignored */
        }
        // Reached after success, a save failure or an interrupted wait alike.
        screenshootButton.setEnabled(true);
        QSwing.restoreOverrideCursor();
        setState(8);
    }
}
