/*
 * Shows two progress bars that four background threads keep moving to random values, with a button
 * that pauses and resumes all of them. Each bar is shared by two RandomThread instances. Each
 * thread sleeps 0.5 to 1.5 seconds, blocks while paused, then sets its bar to a value scattered
 * around 50. The button applies the same pause or resume to all four threads.
 */
package yu.ac.bg.etf.javaqx.examples;

import java.util.Random;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQProgressBar;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

public class Example9Threads extends JQContainer {

    final JQProgressBar progressBar1;
    final JQProgressBar progressBar2;
    final JQButton button;

    final RandomThread randomThread11;
    final RandomThread randomThread12;
    final RandomThread randomThread21;
    final RandomThread randomThread22;

    public Example9Threads() {
        super(null);

        setName("Threads");
        setFixedSize(300, 100);

        progressBar1 = new JQProgressBar();
        progressBar1.setValue(50);
        add(progressBar1);
        progressBar1.setBounds(10, 10, 274, 20);

        progressBar2 = new JQProgressBar();
        progressBar2.setValue(50);
        add(progressBar2);
        progressBar2.setBounds(10, 40, 274, 20);

        button = new JQButton("Pause");
        add(button);
        button.setBounds(120, 70, 60, 25);

        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Only the first thread's state is checked, because the four threads are always
                // paused or resumed together.
                if (randomThread11.isWorking()) {
                    randomThread11.pauseTimer();
                    randomThread12.pauseTimer();
                    randomThread21.pauseTimer();
                    randomThread22.pauseTimer();
                    button.setText("Resume");
                } else {
                    randomThread11.resumeTimer();
                    randomThread12.resumeTimer();
                    randomThread21.resumeTimer();
                    randomThread22.resumeTimer();
                    button.setText("Pause");
                }
            }
        });

        // Each thread starts in its own constructor, so the bars begin changing as soon as these
        // lines run.
        randomThread11 = new RandomThread(progressBar1);
        randomThread12 = new RandomThread(progressBar1);
        randomThread21 = new RandomThread(progressBar2);
        randomThread22 = new RandomThread(progressBar2);
    }

    public static void main(String[] args) {
        Example9Threads app = new Example9Threads();
        app.setVisible(true);
        QSwing.startEventLoop(true);
    }

    static class RandomThread extends Thread {

        private static final Random random = new Random();

        private final JQProgressBar progressBar;
        private boolean pause;

        public RandomThread(JQProgressBar progressBar) {
            this.progressBar = progressBar;
            // Daemon threads do not keep the JVM alive once the event loop returns.
            setDaemon(true);
            start();
        }

        public synchronized boolean isWorking() {
            return !pause;
        }

        public synchronized void pauseTimer() {
            pause = true;
            notifyAll();
        }

        public synchronized void resumeTimer() {
            pause = false;
            notifyAll();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // The sleep happens outside the lock, so a pause issued during the sleep takes
                    // effect only when the thread wakes, before it sets a value.
                    sleep(500 + random.nextInt(1000));
                    synchronized (this) {
                        // The flag is rechecked after every wake-up, so a notify for some other
                        // reason does not end the pause.
                        while (pause) {
                            wait();
                        }
                    }
                    // This is a Gaussian with mean 50 and spread 40. For example, nextGaussian of
                    // 1.5 gives 110 and -1.5 gives -10. The value is not clamped here.
                    int value = 50 + (int) (40.0 * random.nextGaussian());
                    progressBar.setValue(value);
                }
            } catch (InterruptedException ex) {
                // When some thread interrupts RandomThread, execution reaches here and ends
            }
        }
    }
}
