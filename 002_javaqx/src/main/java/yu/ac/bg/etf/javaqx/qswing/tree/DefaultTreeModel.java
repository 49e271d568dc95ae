/*
 * Adapts a tree of TreeNode objects to the TreeModel interface and notifies registered listeners
 * when nodes or structure change. Read queries delegate to the node methods and treat any object
 * that is not a TreeNode as a childless leaf. Change reports flow from nodeChanged into
 * nodesChanged, and from setRoot into nodeStructureChanged, which build a root-first path with
 * getPathToRoot and hand it to a fire method. Registration and every fire method first resolve the
 * listener class by name into a static field shared by all models, then give each listener the
 * same event object.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.TreeModelEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener;

public class DefaultTreeModel implements TreeModel {

	/**
	 * Shared zero-length result for a path requested from a null node.
	 */
	public static final TreeNode EMPTY_TREE_NODE_ARRAY[] = new TreeNode[0];
	protected TreeNode root;
	/**
	 * When true, isLeaf answers from getAllowsChildren instead of the current child count, so a
	 * node that allows children but has none is not a leaf.
	 */
	protected boolean asksAllowsChildren;
	protected final EventListenerList listenerList;
	/**
	 * Loaded lazily by loadClass and used as the key under which listeners are stored in
	 * listenerList; being static, one lookup serves every model.
	 */
	static Class treeModelListenerClass;
	
	public DefaultTreeModel(TreeNode root) {
        this(root, false);
	}

	public DefaultTreeModel(TreeNode root, boolean asksAllowsChildren) {
        this.root = root;
        this.asksAllowsChildren = asksAllowsChildren;
        listenerList = new EventListenerList();
	}

	public void setRoot(TreeNode root) throws CloneNotSupportedException {
		TreeNode oldValue = this.root;
		// Setting the same root again fires nothing. Clearing the root fires a structure change
		// with a null path; any new non-null root fires a structure change whose path is just that
		// root.
		if(oldValue != root) {
			this.root = root;
			if(root == null && oldValue != null)
				fireTreeStructureChanged(this, (TreePath) null);
			else 
				nodeStructureChanged(root);
		}
	}
	
	public boolean asksAllowsChildren() {
		return asksAllowsChildren;
	}
	
	public void setAsksAllowsChildren(boolean newValue) {
		asksAllowsChildren = newValue;
	}

	public TreeModelListener[] getTreeModelListeners() {
        if(treeModelListenerClass == null) { 
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener"); 
        } 
        // The result is a fresh array of exactly n entries, so callers get a zero-length array
        // when no listener is registered.
        int n = listenerList.getListenerCount(treeModelListenerClass);
        TreeModelListener[] result = new TreeModelListener[n];
        if(n > 0) {
            if(treeModelListenerClass == null) { 
            	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
            }
			System.arraycopy(listenerList.getListenersArray(treeModelListenerClass), 0, result, 0, n);
        }
        return result;
	}

	public void nodeStructureChanged(TreeNode node) throws CloneNotSupportedException {
		if(node != null) {
    	// Null indices and children mark the whole subtree under this node as changed.
    	fireTreeStructureChanged(this, getPathToRoot(node), (int[])null, (Object[])null);
		}		
	}

	public void nodeChanged(TreeNode node) throws CloneNotSupportedException {
		if(listenerList != null && node != null) {
    	TreeNode parent = node.getParent();
    	if(parent != null) {
    	// If the parent does not list this node its index is -1 and no event is fired.
    	int anIndex = parent.getIndex(node);
    	if(anIndex != -1) {
    		int changedIndexs[] = new int[1];
    		changedIndexs[0] = anIndex;
    		nodesChanged(parent, changedIndexs);
    	    }
    	} else
    	if(node == getRoot()) {
    		int changedIndexs[] = (int[])null;
    		nodesChanged(node, changedIndexs);
    	}
		}		
	}

	public void nodesChanged(TreeNode node, int childIndices[]) throws CloneNotSupportedException {
		if(node != null) {
    	// An empty index array fires nothing, and null indices fire only for the root, meaning the
    	// root itself changed.
    	if(childIndices != null) {
       	int clength = childIndices.length;
       	if(clength > 0) {
    		Object cChildren[] = new Object[clength];
    		for(int counter = 0; counter < clength; counter++)
    			cChildren[counter] = node.getChildAt(childIndices[counter]);
    		Object aPathToRoot[] = getPathToRoot(node);
    		fireTreeNodesChanged(this, aPathToRoot, childIndices, cChildren);
       	}
    	} else
    	if(node == root) {
    		Object aPathToRoot[] = getPathToRoot(node);
    		fireTreeNodesChanged(this, aPathToRoot, (int[])null, (Object[])null);
    	}
		}	
	}

	public TreeNode[] getPathToRoot(TreeNode aNode) {
		return getPathToRoot(aNode, 0);
	}

	/**
	 * Recurses upward, counting depth on the way, and allocates the array once the root or a null
	 * parent is reached; each frame then fills its slot from the end on the way back. With root R,
	 * child A and grandchild B, the calls for B, A and R reach depth 3 at R, which allocates three
	 * slots and stores R at 3-3=0, then A at 3-2=1 and B at 3-1=2, giving [R, A, B]. A node
	 * outside this root yields a path starting at its topmost ancestor.
	 */
	protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
        TreeNode retNodes[];
        if(aNode == null) {
            if(depth == 0)
                return EMPTY_TREE_NODE_ARRAY;
            else
                retNodes = new TreeNode[depth];
        } else {
            depth++;
            if(aNode == root)
                retNodes = new TreeNode[depth];
            else
                retNodes = getPathToRoot(aNode.getParent(), depth);
            retNodes[retNodes.length - depth] = aNode;
        }
        return retNodes;
	}

	protected void fireTreeNodesChanged(Object source, Object path[], int childIndices[], Object changedChildren[]) throws CloneNotSupportedException {
		int counter = 0;
        if(treeModelListenerClass == null) 
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
        counter = listenerList.getListenerCount(treeModelListenerClass);
        if(counter > 0) {
            TreeModelListener listenerArray[];
            if(treeModelListenerClass == null) 
            	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener"); 
            listenerArray = (TreeModelListener[])listenerList.getListenersArray(treeModelListenerClass);
            TreeModelEvent tme = new TreeModelEvent(source, path, childIndices, changedChildren);
            // Listeners are called from the highest index down to 0, all receiving the one event
            // built above.
            for(int index = counter; --index >= 0;)
                listenerArray[index].treeNodesChanged(tme);
	    }
	}

	protected void fireTreeStructureChanged(Object source, TreePath aPath) {
		int counter = 0;
        if(treeModelListenerClass == null) 
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
		counter = listenerList.getListenerCount(treeModelListenerClass);
        if(counter > 0) {
            TreeModelListener listenerArray[];
            if(treeModelListenerClass == null) 
            	 treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
            listenerArray = (TreeModelListener[])listenerList.getListenersArray(treeModelListenerClass);
            // This variant carries only a TreePath, which setRoot passes as null when the root is
            // cleared.
            TreeModelEvent tme = new TreeModelEvent(source, aPath);
            for(int index = counter; --index >= 0;)
                listenerArray[index].treeStructureChanged(tme);
        }		
	}

	protected void fireTreeStructureChanged(Object source, Object path[], int childIndices[], Object childrenChanged[])   throws CloneNotSupportedException{
		int counter = 0;
        if(treeModelListenerClass == null) 
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
		counter = listenerList.getListenerCount(treeModelListenerClass);
        if(counter > 0) {
            TreeModelListener listenerArray[];
            if(treeModelListenerClass == null) 
            	 treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
            listenerArray = (TreeModelListener[])listenerList.getListenersArray(treeModelListenerClass);
            TreeModelEvent tme = new TreeModelEvent(source, path, childIndices, childrenChanged);
            for(int index = counter; --index >= 0;)
                listenerArray[index].treeStructureChanged(tme);
        }				
	}

	protected void fireTreeNodesInserted(Object source, Object path[], int childIndices[], Object childrenInserted[]) throws CloneNotSupportedException {
        int counter = 0;
        if(treeModelListenerClass == null) 
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
        counter = listenerList.getListenerCount(treeModelListenerClass);
        if(counter > 0) {
            TreeModelListener listenerArray[];
            if(treeModelListenerClass == null)
            	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
            listenerArray = (TreeModelListener[])listenerList.getListenersArray(treeModelListenerClass);
            TreeModelEvent tme = new TreeModelEvent(source, path, childIndices, childrenInserted);
            for(int index = counter; --index >= 0;)
                listenerArray[index].treeNodesInserted(tme);
        }	
	}

	protected void fireTreeNodesRemoved(Object source, Object path[], int childIndices[], Object childrenRemoved[]) throws CloneNotSupportedException {     
       int counter = 0;
       if(treeModelListenerClass == null)
    	   treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
       counter = listenerList.getListenerCount(treeModelListenerClass);
       if(counter > 0) {
            TreeModelListener listenerArray[];
            if(treeModelListenerClass == null)
            	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
            listenerArray = (TreeModelListener[])listenerList.getListenersArray(treeModelListenerClass);
            TreeModelEvent tme = new TreeModelEvent(source, path, childIndices, childrenRemoved);
            for(int index = counter; --index >= 0;)
                listenerArray[index].treeNodesRemoved(tme);
       }	
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public boolean isLeaf(Object node) {
        // Objects that are not TreeNode have no children in this model, so they are reported as
        // leaves.
        if(node instanceof TreeNode) {
            if(asksAllowsChildren) 
                return !((TreeNode)node).getAllowsChildren();
            else
                return ((TreeNode)node).isLeaf();
        } else {
            return true;
        }		
	}

	@Override
	public int getChildCount(Object parent) {
		if(parent instanceof TreeNode)
			return ((TreeNode)parent).getChildCount();
		else
			return 0;
	}

	@Override
	public Object getChild(Object parent, int index) {
		if(parent instanceof TreeNode)
			return ((TreeNode)parent).getChildAt(index);
		else
			return null;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// For anything other than two TreeNode objects the result is 0; otherwise it is the node's
		// answer, -1 or a list index.
		if(parent instanceof TreeNode && child instanceof TreeNode)
			return ((TreeNode)parent).getIndex((TreeNode)child);
		else
			return 0;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) throws CloneNotSupportedException {
        // Only the last path element is updated; a node that is not a MutableTreeNode is left
        // unchanged and no event is fired.
        Object aNode = path.getLastPathComponent();
        if(aNode instanceof MutableTreeNode) {
            MutableTreeNode aTNode = (MutableTreeNode)aNode;
            aTNode.setUserObject(newValue);
            nodeChanged(aTNode);
        }		
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
        if(treeModelListenerClass == null)
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
        listenerList.add(treeModelListenerClass, 
        		l);		
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
        if(treeModelListenerClass == null)
        	treeModelListenerClass = loadClass("yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener");
        listenerList.remove(treeModelListenerClass, 
        		l);		
	}

    /**
     * Turns a missing class into NoClassDefFoundError with the original exception as cause, so
     * callers need not handle a checked exception.
     */
    static Class loadClass(String s) {
    	try
    	{
    	Class cls;
         cls = Class.forName(s);
         return cls;
    	}
    	catch(ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
