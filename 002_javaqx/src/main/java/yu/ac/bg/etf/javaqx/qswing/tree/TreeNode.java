/*
 * Read-only node contract: parent link, children by index or iteration, and leaf queries.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

import java.util.Iterator;

public interface TreeNode {

	TreeNode getParent();
	boolean isLeaf();
	boolean getAllowsChildren();
	int getChildCount();
	TreeNode getChildAt(int childIndex);
	int getIndex(TreeNode node);
	Iterator children();
}
