/*
 * A tree node that holds an arbitrary user object, a parent link and a lazily created list of
 * children. Structural changes go through insert and the two remove methods, which keep both
 * directions of the link in step: insert detaches the new child from its old parent before linking
 * it here, and each remove clears the removed child's parent. The children list stays null until
 * the first insert and is set back to null when remove by index empties it, so count and leaf
 * queries treat null as having no children.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import yu.ac.bg.etf.javaqx.qswing.Icon;
import yu.ac.bg.etf.javaqx.util.CommonConstants;

public class DefaultMutableTreeNode implements Cloneable, MutableTreeNode {

	protected MutableTreeNode parent;
	/**
	 * Null until the first insert; every read either checks for null or goes through getChildCount
	 * first.
	 */
	protected ArrayList children;
	protected Object userObject;
	/**
	 * When false, insert rejects every child, so the node can never gain children.
	 */
	protected boolean allowsChildren;
	
	public DefaultMutableTreeNode() {
		this(null, true);
	}
	
	public DefaultMutableTreeNode(Object userObject) {
		this(userObject, true);
	}
	
	public DefaultMutableTreeNode(Object userObject, boolean allowsChildren) {
		this.allowsChildren = allowsChildren;
		this.userObject = userObject;
	}
	
	public Object getUserObject() {
		return userObject;
	}

	public void add(MutableTreeNode newChild) {
        // Re-adding an existing child moves it to the end: insert first detaches it, which shrinks
        // the list by one, so with three children the target index 2 is the last slot once the
        // child has been removed.
        if(newChild != null && newChild.getParent() == this)
            insert(newChild, getChildCount() - 1);
        else
            insert(newChild, getChildCount());
	}

	public boolean isNodeAncestor(TreeNode anotherNode) {
        if(anotherNode == null) {
            return false;
        } else {
            TreeNode ancestor;
            // The walk starts at this node itself, so a node counts as its own ancestor; insert
            // relies on this to reject adding a node to itself.
            for(ancestor = this; ancestor != null; ancestor = ancestor.getParent())
                if(ancestor == anotherNode)
                    return true;

            return false;
        }
	}

	public boolean isNodeChild(TreeNode aNode) {
        boolean retval;
        if(aNode == null || getChildCount() == 0)
            retval = false;
        else
            retval = aNode.getParent() == this;
        return retval;
	}

	public TreeNode getFirstChild() {
        if(getChildCount() == 0)
            throw new NoSuchElementException("Node has no children");
        else
            return getChildAt(0);
	}

	public TreeNode getLastChild() {
        if(getChildCount() == 0)
            throw new NoSuchElementException("Node has no children");
        else
            return getChildAt(getChildCount() - 1);
	}
	
	public Icon getIcon() {
		return null;
	}

	@Override
	public TreeNode getParent() {
		return parent;
	}

	@Override
	public void setParent(MutableTreeNode newParent) {
		this.parent = newParent;
	}

	@Override
	public void removeFromParent() {
        if(parent != null)
            parent.remove(this);
	}

	@Override
	public boolean isLeaf() {
		if(children != null)
			return children.isEmpty();
		else
			return true;
	}

	@Override
	public boolean getAllowsChildren() {
		return allowsChildren;
	}

	@Override
	public int getChildCount() {
		if(children != null)
			return children.size();
		else
			return 0;
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
        // An empty node throws even for index 0; for other bad indices the ArrayList itself throws
        // IndexOutOfBoundsException.
        if(getChildCount() == 0)
            throw new ArrayIndexOutOfBoundsException("Node has no children");
        else
            return (TreeNode)children.get(childIndex);
	}

	@Override
	public int getIndex(TreeNode aChild) {
		   if(aChild == null)
	           throw new IllegalArgumentException("Null node");
	       // Membership is judged by the child's parent link, so a node whose parent is elsewhere
	       // gets -1 without a scan of the list.
	       if(aChild.getParent() != this)
	           return -1;
	       else
	           return children.indexOf(aChild);
	}

	@Override
	public void insert(MutableTreeNode newChild, int childIndex) {
        if(!allowsChildren)
            throw new IllegalStateException("Children are not allowed");
        if(newChild == null)
            throw new IllegalArgumentException("Null child");
        // Rejecting any ancestor of this node keeps the structure a tree, since linking one would
        // form a cycle.
        if(isNodeAncestor(newChild))
            throw new IllegalArgumentException("New child is an ancestor");
        // Detaching must come before setParent, because removeFromParent uses the old parent link
        // to find the list the node has to leave.
        newChild.removeFromParent();
        newChild.setParent(this);
        // Created with room for 3 children; the list grows beyond that as ArrayList does.
        if(children == null)
            children = new ArrayList(3);
        children.add(childIndex, newChild);		
	}

	@Override
	public void remove(int childIndex) {
        if(getChildCount() == 0)
            throw new ArrayIndexOutOfBoundsException("Node has no children");
        ((MutableTreeNode)children.remove(childIndex)).setParent(null);
        // Dropping the emptied list returns the node to its initial state, where isLeaf and
        // getChildCount take the null branch.
        if(children.size() == 0)
            children = null;		
	}

	@Override
	public void remove(MutableTreeNode aChild) {
        if(aChild == null)
            throw new IllegalArgumentException("Null node");
        if(aChild.getParent() != this)
            throw new IllegalArgumentException("Node is not a child");
        // The parent link is cleared only if the list actually held the node; an emptied list is
        // kept here, and isLeaf still reports true through isEmpty.
        if(children.remove(aChild))
            aChild.setParent(null);		
	}

	@Override
	public void setUserObject(Object userObject) {
		this.userObject = userObject;		
	}

	@Override
	public Iterator children() {
        // A shared empty iterator means a childless node needs no list just to iterate nothing.
        if(this.children == null)
        	return CommonConstants.EMPTY_ITERATOR;
        else
            return this.children.iterator();
	}

	public Object clone() {
        DefaultMutableTreeNode newNode;
        try {
            newNode = (DefaultMutableTreeNode)super.clone();

            // The copy shares the user object reference but is detached and childless, so it can
            // be inserted elsewhere without touching the original's tree.
            newNode.children = null;
            newNode.parent = null;
        } catch(CloneNotSupportedException e) {
            // The class implements Cloneable, so this is not expected; it is rethrown as an Error
            // so clone need not declare the checked exception.
            throw new Error(e);
        }

        return newNode;
	}

	public String toString() {
        // A node without a user object shows as an empty string.
        if(this.userObject != null)
            return this.userObject.toString();
        else
            return "";
	}
}
