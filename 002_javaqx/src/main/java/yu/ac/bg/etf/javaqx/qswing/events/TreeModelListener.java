package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventListener;

/**
 * Defines the interface for an object that listens to changes in a tree model.
 * 
 */
public interface TreeModelListener extends EventListener
{
	/**
	 * Invoked after a node (or a set of siblings) has changed in some way. The
	 * node(s) have not changed locations in the tree or altered their children
	 * arrays, but other attributes have changed and may affect presentation.
	 * Example: the name of a file has changed, but it is in the same location in
	 * the file system. To indicate the root has changed, childIndices and
	 * children will be null. Use <b>e.getPath()</b> to get the parent of the
	 * changed node(s). <b>e.getChildIndices()</b> returns the index(es) of the
	 * changed node(s).
	 * 
	 * @param e
	 *            the TreeModelEvent
	 */
	void treeNodesChanged(TreeModelEvent e);

	/**
	 * Invoked after nodes have been inserted into the tree. Use
	 * <b>e.getPath()</b> to get the parent of the new node(s).
	 * <b>e.getChildIndices()</b> returns the index(es) of the new node(s) in
	 * ascending order.
	 * 
	 * @param e
	 *            the TreeModelEvent
	 */
	void treeNodesInserted(TreeModelEvent e);

	/**
	 * Invoked after nodes have been removed from the tree. Note that if a
	 * subtree is removed from the tree, this method may only be invoked once for
	 * the root of the removed subtree, not once for each individual set of
	 * siblings removed. Use <b>e.getPath()</b> to get the former parent of the
	 * deleted node(s). <b>e.getChildIndices()</b> returns, in ascending order,
	 * the index(es) the node(s) had before being deleted.
	 * 
	 * @param e
	 *            the TreeModelEvent
	 */
	void treeNodesRemoved(TreeModelEvent e);
	
	/**
	 * Invoked after the tree has drastically changed structure from a given node
	 * down. Use <b>e.getPath()</b> to get the path to the node.
	 * 
	 * @param e
	 *            the TreeModelEvent
	 */
	void treeStructureChanged(TreeModelEvent e);
}
