package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQProgressBar;
import yu.ac.bg.etf.javaqx.qswing.JQTextArea;
import yu.ac.bg.etf.javaqx.qswing.JQTimer;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

/**
 * <code>ProgressBarDemo</code> demonstrates the <code>JQProgressBar</code>
 * class.
 * 
 *
 */
public class ProgressBarDemo extends DemoModule {
    
    // Data members
    
    /** Timer for animating progress bar. */
    private JQTimer timer;
    
    /**
     * Constructs a <code>ProgressBarDemo</code>.
     */
    public ProgressBarDemo() {
        super("ProgressBar Demo", "Demonstration of the JQProgressBar class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        /* Obtain text to be loaded */
        final String text = getText("ProgressBarDemo.text");
        
        /* Create container */
        JQContainer root = new JQContainer(new BorderLayout());
        
        /* Create text area */
        final JQTextArea loadingArea = new JQTextArea(); 
        loadingArea.setEditable(false);
        root.add(loadingArea, "Center");
        
        /* Create options pane */
        FormLayout layout = new FormLayout(
                    "p:g, max(180dlu;p), 4dlu, p, 4dlu, p, p:g",
                    "5dlu, p, 4dlu");
        JQContainer optionsPane = new JQContainer(layout);
        CellConstraints cc = new CellConstraints();
        
        /* Create progress bar */
        final JQProgressBar progressBar = new JQProgressBar();
        // One step per character, so the bar value doubles as the index of the next character to
        // append.
        progressBar.setMaximum(text.length());
        optionsPane.add(progressBar, cc.xy(2, 2));
        
        /* Create start button */
        final JQButton startButton = new JQButton("Start Loading Text");
        
        /* Create stop button */
        final JQButton stopButton = new JQButton("Stop Loading Text");
        
        startButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                /* Disable start button */
                startButton.setEnabled(false);
                
                /* If progress bar value has reached maximum, restart */
                if (progressBar.getValue() == text.length()) {
                    loadingArea.clearText();
                    progressBar.setValue(0);
                }
                
                /* Build animation timer */
                timer = new JQTimer(18, new ActionListener() {
                    // Each tick of the timer (18 passed as its delay) appends one character.
                    public void actionPerformed(ActionEvent e) {
                        
                        /* Increment progress bar value by one */
                        int value = progressBar.getValue();
                        // substring(value, ++value) takes the character at value and leaves value
                        // one higher. For example, value 5 appends character 5 and sets the bar to
                        // 6.
                        if (value < text.length()) {
                            loadingArea.appendText(
                                    text.substring(value, ++value));
                            progressBar.setValue(value);
                            
                        /* otherwise, stop the timer */
                        } else {
                            // Completion leaves the same button and timer state as pressing stop.
                            stopButton.setEnabled(false);
                            timer.stop();
                            timer = null;
                            startButton.setEnabled(true);
                        }
                    }
                });
                timer.start();
                
                /* Enable stop button */
                stopButton.setEnabled(true);
            }
        });
        
        /* Disable stop button until loading text is started */
        stopButton.setEnabled(false);
        
        /* Add stop button action listener */
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                /* Disable the stop button */
                stopButton.setEnabled(false);
                
                /* Stop the timer and set it to null */
                timer.stop();
                // The stop listener assumes timer is non-null. This holds because the stop button
                // is enabled only between a start and the timer finishing or being stopped.
                timer = null;
                
                /* Enable the start button */
                startButton.setEnabled(true);
            }
        });
        
        /* Add buttons to the options pane */
        optionsPane.add(startButton, cc.xy(4, 2));
        optionsPane.add(stopButton, cc.xy(6, 2));
        root.add(optionsPane, "South");
        return root;
    }

    /**
     * The <code>ProgressBarDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new ProgressBarDemo().show();
    }
}
