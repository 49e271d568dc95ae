package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQSplitPane;
import yu.ac.bg.etf.javaqx.qswing.JQTextArea;

/**
 * Demonstrates the <code>JQSplitPane</code> class.
 * 
 *
 */
public class SplitPaneDemo extends DemoModule {
    
    /**
     * Constructs a <code>SplitPaneDemo</code>.
     */
    public SplitPaneDemo() {
        super("SplitPane Demo", "Demonstration of the JQSplitPane class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Create split pane with a label on the left and a text area on the right */
        JQSplitPane splitPane = new JQSplitPane(
                new JQLabel("Drag the divider."),
                new JQTextArea("Right pane"));
        // 0.5 weighs the label side and the text area side equally.
        splitPane.setResizeWeight(0.5);
        return splitPane;
    }

    /**
     * The <code>SplitPaneDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new SplitPaneDemo().show();
    }
}
