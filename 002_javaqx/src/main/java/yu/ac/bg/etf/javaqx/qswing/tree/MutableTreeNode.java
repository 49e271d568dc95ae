/*
 * Adds operations that change a node's children, parent link and user object.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

public interface MutableTreeNode extends TreeNode {

	void insert(MutableTreeNode child, int index);
	void remove(int index);
	void remove(MutableTreeNode node);
	void setParent(MutableTreeNode newParent);
	void removeFromParent();
	void setUserObject(Object newObject);
}
