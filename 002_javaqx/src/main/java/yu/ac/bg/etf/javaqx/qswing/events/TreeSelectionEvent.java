package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

import yu.ac.bg.etf.javaqx.qswing.tree.TreePath;

/**
 * Event used to messaged when the selection of a TreeSelectionModel changes.
 * 
 */
public class TreeSelectionEvent extends EventObject
{
	/**
	 * paths the change affects.
	 */
	protected transient TreePath[]	paths;

	/**
	 * For each node in paths, specifies whether it is a new node, or a
	 * removed node.
	 */
	protected transient boolean[]	areNew;

	/**
	 * Lead selection path before this event fired.
	 */
	protected transient TreePath	oldLeadSelectionPath;

	/**
	 * New lead selection path.
	 */

	protected transient TreePath	newLeadSelectionPath;

	private static final long		serialVersionUID	= 8000657624426631723L;

	/**
	 * Represents a change to the selection of a tree affecting a single path.
	 * isNew specifies whether the path has been added to the selection, or
	 * removed from it.
	 * 
	 * @param source
	 * @param path
	 * @param isNew
	 * @param oldLeadSelectionPath
	 * @param newLeadSelectionPath
	 */
	public TreeSelectionEvent(Object source, TreePath path, boolean isNew, TreePath oldLeadSelectionPath,
			TreePath newLeadSelectionPath)
	{
		super(source);
		// Single-path events keep the same parallel arrays as the multi-path form, one entry each.
		paths = new TreePath[] { path };
		areNew = new boolean[] { isNew };
		this.oldLeadSelectionPath = oldLeadSelectionPath;
		this.newLeadSelectionPath = newLeadSelectionPath;
	}

	/**
	 * Represents a change to the selection of a tree. paths and areNew are
	 * parallel arrays with areNew specifying if the corresponding path has
	 * been added to the selection, or removed from it. Similarly
	 * oldLeadSelectionPath and newLeadSelectionPath identify how the lead
	 * selection path has changed.
	 * 
	 * @param source
	 * @param paths
	 * @param areNew
	 * @param oldLeadSelectionPath
	 * @param newLeadSelectionPath
	 * @throws CloneNotSupportedException
	 */
	public TreeSelectionEvent(Object source, TreePath[] paths, boolean[] areNew, TreePath oldLeadSelectionPath,
			TreePath newLeadSelectionPath) throws CloneNotSupportedException
	{
		super(source);
		// Both arrays are copied, so later changes by the caller do not reach the event; a null
		// array throws NullPointerException.
		this.paths = (TreePath[]) paths.clone();
		this.areNew = (boolean[]) areNew.clone();
		this.oldLeadSelectionPath = oldLeadSelectionPath;
		this.newLeadSelectionPath = newLeadSelectionPath;
	}

	/**
	 * Returns the current lead path, that is the last object added to the
	 * selection.
	 * 
	 * @return a TreePath object, or null if the lead path is no longer
	 *         selected
	 */
	public TreePath getNewLeadSelectionPath()
	{
		return newLeadSelectionPath;
	}

	/**
	 * Returns the previous lead path.
	 * 
	 * @return a TreePath object, or null if the lead path had not previously
	 *         been selected
	 */
	public TreePath getOldLeadSelectionPath()
	{
		return oldLeadSelectionPath;
	}

	/**
	 * Returns the first path element.
	 * 
	 * @return a TreePath object
	 */
	public TreePath getPath()
	{
		// Only the first of possibly several paths is returned; after deserialization the
		// transient array is null and this throws.
		return paths[0];
	}

	/**
	 * Returns the paths that have been added or removed from the selection.
	 * 
	 * @return a copy of the paths array
	 * @throws CloneNotSupportedException
	 */
	public TreePath[] getPaths() throws CloneNotSupportedException
	{
		return (TreePath[]) paths.clone();
	}
}
