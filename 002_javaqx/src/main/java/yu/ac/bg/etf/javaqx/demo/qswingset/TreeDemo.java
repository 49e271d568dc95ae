package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQTree;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultTreeModel;

/**
 * Demonstrates the <code>JQTree</code> class.
 * 
 *
 */
public class TreeDemo extends DemoModule {
    
    /**
     * Constructs a <code>TreeDemo</code>.
     */
    public TreeDemo() {
        super("Tree Demo", "Demonstration of the JQTree class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Create tree nodes */
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Music");
        DefaultMutableTreeNode classical = new DefaultMutableTreeNode("Classical");
        // Children keep the order of their add calls.
        classical.add(new DefaultMutableTreeNode("Bach"));
        classical.add(new DefaultMutableTreeNode("Mozart"));
        // Each subtree is filled first, then attached to root.
        root.add(classical);
        DefaultMutableTreeNode jazz = new DefaultMutableTreeNode("Jazz");
        jazz.add(new DefaultMutableTreeNode("Coltrane"));
        jazz.add(new DefaultMutableTreeNode("Davis"));
        root.add(jazz);
        
        /* Create tree over the model */
        return new JQTree(new DefaultTreeModel(root));
    }

    /**
     * The <code>TreeDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new TreeDemo().show();
    }
}
