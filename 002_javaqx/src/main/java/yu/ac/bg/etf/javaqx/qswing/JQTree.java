/*
 * Binds a TreeModel to a native tree widget. The constructor creates a shared QSwingIconSet and
 * hands it to native code, registers a ModelListener on the model, and tells the native side
 * whether a model is in use. _getRootNode exposes the model root, _setNodeIcon loads one node's
 * icon into the shared set, and _nodeSelected turns a node into a TreeSelectionEvent for listeners
 * registered through addChangeListener. The listener is removed from the model when the model is
 * replaced and when the component is destroyed.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.TreeModelEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;
import yu.ac.bg.etf.javaqx.qswing.tree.TreeModel;
import yu.ac.bg.etf.javaqx.qswing.tree.TreeNode;
import yu.ac.bg.etf.javaqx.qswing.tree.TreePath;

public class JQTree extends JQComponent
{
    /**
     * Cached Class objects: null until the first use, when loadClass fills them in. Every listener
     * method reuses this cache.
     */
    static Class treeSelectionListenerClass;
    static Class treeNodeClass;
	
	// iconSet
	private QSwingIconSet iconSet;
	// model
	private TreeModel model;
	// modelListener
	private ModelListener modelListener;
	
    // returns the root node of the model
    TreeNode _getRootNode() {
		// Yields null when there is no model, or when the root is not a TreeNode, for example a
		// plain String root.
		if( model == null )
			return null;
		final Object root = model.getRoot();
		return (root instanceof TreeNode ? (TreeNode)root : null);
	}
    /**
     * Called once from the static initializer, with the TreeNode class.
     */
    private native static void _initialize(Class nodeClass);
	
	public JQTree(TreeModel model) {
		iconSet = new QSwingIconSet(this);
		modelListener = new ModelListener(this);
		// The icon set must exist before this call, because native code receives the object
		// itself.
		_createIcon(_bridge, iconSet);
		this.model = model;
		if( model != null ) {
			// A null model leaves _setUseModel uncalled, so the native default applies.
			_setUseModel(_bridge, true);
			model.addTreeModelListener(modelListener);
		}
	}
	
	public JQTree() {
		this(null);
	}
	
	native long _create();
	
	native void _createIcon(long bptr, QSwingIconSet iconSet);
	
    void _nodeSelected(TreeNode node) {
		// The path holds only the selected node, and that node is also the event source.
		final TreePath path = new TreePath(node);
		TreeSelectionEvent event = new TreeSelectionEvent(node, path, true, null, null);
		fireValueChanged(event);
	}
	
	/**
	 * The single iconSet is overwritten on each call, so it only reflects the last node asked
	 * about. A DefaultMutableTreeNode with an icon gives true; a null icon or any other node type
	 * clears the set and gives false.
	 */
	boolean _setNodeIcon(TreeNode node) {
		if( node instanceof DefaultMutableTreeNode ) {
			final Icon icon = ((DefaultMutableTreeNode)node).getIcon();
			if( icon != null ) {
				iconSet.setIcon(icon, null);
				return true;
			}
		}
		iconSet.setIcon(null, null);
		return false;
	}
    
	native void _setUseModel(long bptr, boolean useModel);
	
	public void addChangeListener(TreeSelectionListener listener) {
		listenerList.add((treeSelectionListenerClass == null ? 
      (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass), listener);
	}
    
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        // Turns the checked lookup failure into an unchecked error, so the lazy lookups need no
        // try blocks.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
	void componentDestroyed() {
		super.componentDestroyed();
		if( model != null ) {
			// Detaches the listener, so the model no longer holds a reference to this tree.
			model.removeTreeModelListener(modelListener);
		}
	}
	
	protected void fireValueChanged(TreeSelectionEvent event) {
		final int count = listenerList.getListenerCount(treeSelectionListenerClass == null 
      ? (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass);
		if( count > 0 ) {
			final TreeSelectionListener[] listeners = (TreeSelectionListener[])
				listenerList.getListenersArray(treeSelectionListenerClass == null 
      ? (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass);
			// Listeners are called from the highest index down to 0.
			for(int i = count; --i >= 0;)
				listeners[i].valueChanged(event);
		}
	}
    
	public TreeSelectionListener[] getChangeListeners() {
		final int count = listenerList.getListenerCount(treeSelectionListenerClass == null 
      ? (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass);
		// A new array is returned each time, empty when count is 0, so callers can modify it
		// freely.
		final TreeSelectionListener[] array = new TreeSelectionListener[count];
		if( count > 0 ) {
			System.arraycopy(listenerList.getListenersArray(treeSelectionListenerClass == null 
      ? (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass), 0, array, 0, count);
		}
		return array;
		
	}
	
	public TreeModel getModel() {
		return model;
	}
	
	public void removeChangeListener(TreeSelectionListener listener) {
		listenerList.remove((treeSelectionListenerClass == null 
      ? (treeSelectionListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener")) : treeSelectionListenerClass), listener);
	}
	
    static { _initialize(treeNodeClass == null ? (treeNodeClass = 
      loadClass("yu.ac.bg.etf.javaqx.qswing.tree.TreeNode")) : treeNodeClass); }
    
	/**
	 * Same model: nothing happens and there is no disposal check. Otherwise the listener moves
	 * from the old model to the new one, and null switches native model use off. No property
	 * change is fired.
	 */
	public void setModel(TreeModel model) {
		final TreeModel oldModel = this.model;
		if( oldModel != model ) {
			disposedCheck();
			if( oldModel != null ) {
				oldModel.removeTreeModelListener(modelListener);
			}
			this.model = model;
			if( model == null ) {
				_setUseModel(_bridge, false);
			} else {
				_setUseModel(_bridge, true);
				model.addTreeModelListener(modelListener);
			}
		}
	}
	
	/**
	 * Keeps a back reference to its tree. All four callbacks are empty, so model events currently
	 * reach no tree code.
	 */
	static class ModelListener implements TreeModelListener
	{
		
		final JQTree tree;
		
		public ModelListener(JQTree tree) {
			this.tree = tree;
		}
		
		public void treeNodesChanged(TreeModelEvent e) {}
		public void treeNodesInserted(TreeModelEvent e) {}
		public void treeNodesRemoved(TreeModelEvent e) {}
		public void treeStructureChanged(TreeModelEvent e) {}
		
	}
	
}
