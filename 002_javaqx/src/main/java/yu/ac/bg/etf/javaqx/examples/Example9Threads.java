package yu.ac.bg.etf.javaqx.examples;

import java.util.Random;

import yu.ac.bg.etf.javaqx.qswing.QSwing;

//******************************************************************************
/**
 * In this example, the 
 * {@link yu.ac.bg.etf.javaqx.qswing.JQContainer JQContainer} 
 * class is used to show how to use threads.
 * Background threads set random values in two 
 * {@link yu.ac.bg.etf.javaqx.qswing.JQProgressBar JQProgressBar}s and 
 * a button pauses and resumes the threads. 
 *
 */
public class Example9Threads extends yu.ac.bg.etf.javaqx.qswing.JQContainer
{
    
    /**
     * Fields are final so that the anonymous listener and the timers can refer to them.
     */
    final yu.ac.bg.etf.javaqx.qswing.JQButton button;
    final yu.ac.bg.etf.javaqx.qswing.JQProgressBar progressBar1;
    final yu.ac.bg.etf.javaqx.qswing.JQProgressBar progressBar2;
    /**
     * One Random instance is shared by all four timer threads.
     */
    private static Random random = new Random();
    
    final RandomTimer randomTimer11;
    final RandomTimer randomTimer12;
    final RandomTimer randomTimer21;
    final RandomTimer randomTimer22;
    
//**************************************************************************************************************
/**
 * Create the {@link yu.ac.bg.etf.javaqx.examples.Example9Threads Panel}.
 *
 */
public Example9Threads()
{
    // Call the super class constructor
    super(null);

    // Set the name and size
    setName("Threads");
    // The container uses a null layout, so every child is given explicit bounds after it is added.
    setFixedSize(300, 100);

    // Create new progress bar1
    progressBar1= new yu.ac.bg.etf.javaqx.qswing.JQProgressBar();
    // The bar starts at 50, the mean of the random values.
    progressBar1.setValue(50);
    // Add the ProgressBar to the panel
    add(progressBar1);
    progressBar1.setBounds(10, 10, 274, 20);

    // Create new progress bar, set initial value and bounds
    progressBar2= new yu.ac.bg.etf.javaqx.qswing.JQProgressBar();
    progressBar2.setValue(50);
    // Add the ProgressBar to the panel
    add(progressBar2);
    progressBar2.setBounds(10, 40, 274, 20);

    // Create a button
    button = new yu.ac.bg.etf.javaqx.qswing.JQButton("Pause");
    // Add the button to the panel
    add(button);
    // The button's text records the pause state: "Pause" means the timers are running.
    button.setBounds(120, 70, 60, 25);
    button.addActionListener(new yu.ac.bg.etf.javaqx.qswing.events.ActionListener()
    {
        public void actionPerformed(yu.ac.bg.etf.javaqx.qswing.events.ActionEvent actionEvent)
        {
            // The text check must match the literal set below, or the toggle stops switching.
            if(button.getText().equals("Pause"))
            {
                // The state changes before the label does; if pausing throws, the text stays
                // "Pause".
                pauseTimers();
                button.setText("Resume");
            }
            else
            {
                resumeTimers();
                button.setText("Pause");
            }
        }
    });

    // Two random timers update each progress bar
    randomTimer11 = new RandomTimer(progressBar1);
    // Two threads write to each bar, so updates arrive about twice as often as one timer alone
    // would produce.
    randomTimer12 = new RandomTimer(progressBar1);
    randomTimer21 = new RandomTimer(progressBar2);
    randomTimer22 = new RandomTimer(progressBar2);

}

//**************************************************************************************************************
/**
 * This is the main method of the
 * {@link yu.ac.bg.etf.javaqx.examples.Example9Threads} example program.
 *
 * @param args Any application parameters.
 *
 */
public static void main(String args[])
{
    // Create the panel, start the timers and set its visibility
    final Example9Threads panel = new Example9Threads();
    // The timers start before the window is visible, so values may already change before it shows.
    panel.startTimers();
    panel.setVisible(true);

    // Start the event loop, with shutdown enabled
    QSwing.startEventLoop(true);
}

    /**
     * Pausing takes effect at the next wake; a thread already past its pause check still sets one
     * more value.
     */
    void pauseTimers()
    {
        randomTimer11.pauseTimer();
        randomTimer12.pauseTimer();
        randomTimer21.pauseTimer();
        randomTimer22.pauseTimer();
    }
    /**
     * resumeTimer wakes threads blocked in wait.
     */
    void resumeTimers()
    {
        randomTimer11.resumeTimer();
        randomTimer12.resumeTimer();
        randomTimer21.resumeTimer();
        randomTimer22.resumeTimer();
    }
    /**
     * Thread.start may be called only once, so calling this a second time throws
     * IllegalThreadStateException.
     */
    void startTimers()
    {
        randomTimer11.start();
        randomTimer12.start();
        randomTimer21.start();
        randomTimer22.start();
    }
    /**
     * Each timer is a daemon thread, so it does not keep the JVM alive after the event loop ends.
     */
    private static class RandomTimer extends Thread
    {
        private final yu.ac.bg.etf.javaqx.qswing.JQProgressBar progressBar;
        /**
         * pause is read and written only while holding the timer's monitor, which keeps writes
         * visible across threads.
         */
        private boolean pause;
        public RandomTimer(yu.ac.bg.etf.javaqx.qswing.JQProgressBar aProgressBar)
        {
            progressBar = aProgressBar;
            // setDaemon must be called before start, which is why it is in the constructor.
            setDaemon(true);
        }
        public synchronized void pauseTimer()
        {
            pause = true;
            // notifyAll wakes a thread waiting in run, so it checks pause again.
            notifyAll();
        }
        public synchronized void resumeTimer()
        {
            pause = false;
            notifyAll();
        }
        @Override
        public void run()
        {
            // The loop ends only when the thread is interrupted.
            while (true)
            {
                try
                {
                    // The thread sleeps 500 to 1499 ms between updates.
                    sleep(500+random.nextInt(1000));
                    synchronized(this)
                    {
                        // The while loop guards against spurious wakeups.
                        while(pause)
                        {
                            wait();
                        }
                    }
                    // Gaussian value with mean 50 and standard deviation 40
                    int value = 50+(int)(40.0*random.nextGaussian());
                    // setValue is called from this background thread, not from the event loop;
                    // values outside 0 to 100 can occur, such as 50 + 40*1.5 = 110.
                    progressBar.setValue(value);
                }
                catch(InterruptedException ex)
                {
                    // An interrupt, whether during sleep or wait, ends the thread.
                    break;
                }
            }
        }
    }
}
