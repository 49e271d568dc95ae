package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQCheckBox;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQTextField;

/**
 * Demonstrates tool tips, set with
 * <code>JQComponent.setToolTipText</code>.
 * 
 *
 */
public class ToolTipDemo extends DemoModule {
    
    /**
     * Constructs a <code>ToolTipDemo</code>.
     */
    public ToolTipDemo() {
        super("ToolTip Demo", "Demonstration of the JQToolTip class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Create container with flow layout */
        JQContainer panel = new JQContainer();
        
        /* Add components, each with its own tool tip */
        JQLabel label = new JQLabel("Hover over the components.");
        // Each tip belongs to its own component, set before it is added to the panel.
        label.setToolTipText("A label");
        // Components appear in the flow in the order of the add calls.
        panel.add(label);
        JQButton button = new JQButton("Button");
        button.setToolTipText("A button");
        panel.add(button);
        JQCheckBox check = new JQCheckBox("Check Box");
        check.setToolTipText("A check box");
        panel.add(check);
        JQTextField field = new JQTextField("Text Field");
        field.setToolTipText("A text field");
        panel.add(field);
        return panel;
    }

    /**
     * The <code>ToolTipDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new ToolTipDemo().show();
    }
}
