package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQScrollPane;

/**
 * Demonstrates the <code>JQScrollPane</code> class.
 * 
 *
 */
public class ScrollPaneDemo extends DemoModule {
    
    /**
     * Constructs a <code>ScrollPaneDemo</code>.
     */
    public ScrollPaneDemo() {
        super("ScrollPane Demo", "Demonstration of the JQScrollPane class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {

        /* Create image icon */
        ImageIcon icon = new ImageIcon(
                loadResource("resources/images/scrollpane/crayons.png"));
        
        /* Create scroll pane which shows the image */
        return new JQScrollPane(new JQLabel(icon));
    }

    /**
     * The ScrollPaneDemo program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        // This runs the demo on its own, outside QSwingSet. The same module class is also added to
        // QSwingSet's tool bar.
        new ScrollPaneDemo().show();
    }
}
