package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQScrollPane;
import yu.ac.bg.etf.javaqx.qswing.JQSeparator;
import yu.ac.bg.etf.javaqx.qswing.JQSlider;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ChangeListener;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

/**
 * Demonstrates the <code>JQSlider</code> class.
 * 
 *
 */
public class SliderDemo extends DemoModule {
    
    // Data members
    
    /**
     * Label consisting the current slider value.
     */
    private JQLabel sliderValue;
    
    /**
     * Constructs a <code>SliderDemo</code>.
     */
    public SliderDemo() {
        super("Slider Demo", "Demonstration of the JQSlider class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Create form layout */
        FormLayout layout = new FormLayout(
                    "200dlu, 20dlu, 4dlu, p, 8dlu, p, 8dlu, p",
                    "p, 6dlu, p, 12dlu, p, 6dlu, p, 12dlu, p, 6dlu, p, 24dlu,"
                    + " p");
        
        /* Create sliders container */
        JQContainer sliderPane = new JQContainer(layout);
        // Each side of the slider grid gets an inset of 16.
        sliderPane.setInsets(16, 16, 16, 16);
        
        /* Create slider listener */
        SliderListener listener = new SliderListener();
        
        CellConstraints cc = new CellConstraints();
        
        /* Add horizontal sliders */
        sliderPane.add(new JQSeparator("Horizontal"), cc.xy(1, 1));
        JQSlider slider = new JQSlider();
        // One listener is shared by every enabled slider. The disabled sliders get none, so the
        // label shows whichever enabled slider moved last.
        slider.addChangeListener(listener);
        sliderPane.add(slider, cc.xy(1, 3));
        sliderPane.add(new JQSeparator("Disabled"), cc.xy(1, 5));
        slider = new JQSlider();
        slider.setEnabled(false);
        sliderPane.add(slider, cc.xy(1, 7));
        sliderPane.add(new JQSeparator("Ticks"), cc.xy(1, 9));
        slider = new JQSlider();
        slider.addChangeListener(listener);
        slider.setPaintTicks(true);
        sliderPane.add(slider, cc.xy(1, 11));
        
        /* Add vertical sliders */
        sliderPane.add(new JQSeparator("Vertical"), cc.xy(4, 1));
        slider = new JQSlider(1);
        slider.addChangeListener(listener);
        // Span 9 covers rows 3 through 11, the same height as the horizontal stack. "c, f" centers
        // the slider in its column and fills it vertically.
        sliderPane.add(slider, cc.xyh(4, 3, 9, "c, f"));
        sliderPane.add(new JQSeparator("Disabled"), cc.xy(6, 1));
        slider = new JQSlider(1);
        slider.setEnabled(false);
        sliderPane.add(slider, cc.xyh(6, 3, 9, "c, f"));
        sliderPane.add(new JQSeparator("Ticks"), cc.xy(8, 1));
        slider = new JQSlider(1);
        slider.addChangeListener(listener);
        slider.setPaintTicks(true);
        sliderPane.add(slider, cc.xyh(8, 3, 9, "c, f"));
        
        /* Add slider value display */
        sliderPane.add(new JQLabel("Slider Value:"), cc.xyw(1, 13, 2, "r, b"));
        // The label starts as "50" and changes only on a change event. It shows that text until a
        // slider moves.
        sliderValue = new JQLabel("50");
        // Bottom alignment lines this label up with the right-aligned caption in row 13.
        sliderPane.add(sliderValue, cc.xy(4, 13, "l, b"));
        // The scroll pane keeps the fixed 200dlu layout reachable when the demo panel is smaller.
        return new JQScrollPane(sliderPane);
    }

    /**
     * The <code>SliderDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new SliderDemo().show();
    }
    
    /**
     * The <code>SliderListener</code> class listens to chenges on the slider.
     * 
     *
     */
    class SliderListener implements ChangeListener {
        
        /**
         * Reflects slider changes to the user interface.
         * 
         * @param e the change event that caused stateChanged to be called.
         * @see ChangeListener#stateChanged(ChangeEvent)
         */
        public void stateChanged(ChangeEvent e) {
            // The cast holds because this listener is only added to JQSlider instances.
            JQSlider slider = (JQSlider) e.getSource();
            sliderValue.setText(String.valueOf(slider.getValue()));
        }
    }
}
