package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQTabbedPane;
import yu.ac.bg.etf.javaqx.qswing.JQTextArea;

/**
 * Demonstrates the <code>JQTabbedPane</code> class.
 * 
 *
 */
public class TabbedPaneDemo extends DemoModule {
    
    /**
     * Constructs a <code>TabbedPaneDemo</code>.
     */
    public TabbedPaneDemo() {
        super("TabbedPane Demo", "Demonstration of the JQTabbedPane class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Create tabbed pane with three tabs */
        JQTabbedPane tabbedPane = new JQTabbedPane();
        tabbedPane.addTab("Label", new JQLabel("The first tab."));
        tabbedPane.addTab("Text", new JQTextArea("The second tab."));
        tabbedPane.addTab("Disabled", new JQLabel("The third tab."));
        // Index 2 is the third tab, counting from 0 in addTab order; it must come after that tab
        // is added, since the index has to exist.
        tabbedPane.setEnabledAt(2, false);
        return tabbedPane;
    }

    /**
     * The <code>TabbedPaneDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new TabbedPaneDemo().show();
    }
}
