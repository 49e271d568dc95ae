/*
 * Contract through which views read a tree of arbitrary objects by parent and index, and register
 * listeners for its change events.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

import yu.ac.bg.etf.javaqx.qswing.events.TreeModelListener;

public interface TreeModel {

	Object getRoot();
	Object getChild(Object parent, int index);
	int getChildCount(Object parent);
	boolean isLeaf(Object node);
	void valueForPathChanged(TreePath path, Object newValue) throws CloneNotSupportedException;
	int getIndexOfChild(Object parent, Object child);
	void addTreeModelListener(TreeModelListener l);
	void removeTreeModelListener(TreeModelListener l);
	
}
