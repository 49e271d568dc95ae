package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

import yu.ac.bg.etf.javaqx.qswing.tree.TreePath;
import yu.ac.bg.etf.javaqx.util.CommonConstants;

/**
 * Encapsulates information describing changes to a tree model.
 * 
 */
public class TreeModelEvent extends EventObject
{
	/**
	 * The indices of the changed elements.
	 */
	protected int[]					childIndices;

	/**
	 * The changed nodes.
	 */
	protected Object[]				children;

	/**
	 * The path of the parent node
	 */
	protected transient TreePath	path;

	private static final long		serialVersionUID	= 4315718942491928353L;

	/**
	 * Used to create an event for the node identified by the given path, with
	 * no child indices.
	 * 
	 * @param source
	 *            the Object responsible for generating the event (typically
	 *            the creator of the event object passes "this" for its value)
	 * @param path
	 *            an array of Object identifying the path to the affected node
	 */
	public TreeModelEvent(Object source, Object[] path)
	{
		// The array is wrapped in a TreePath, so this event has empty child indices and null
		// children.
		this(source, new TreePath(path));
	}

	/**
	 * Used to create an event when nodes have been changed, inserted, or
	 * removed, specifying the parent path and the child indices. If the nodes
	 * have changed this should be an array of the new values.
	 * 
	 * @param source
	 *            the Object responsible for generating the event (typically
	 *            the creator of the event object passes "this" for its value)
	 * @param path
	 *            an array of Object identifying the path to the parent of the
	 *            modified items
	 * @param childIndices
	 *            an array containing the (sorted in increasing order) indices of
	 *            the modified items
	 * @param children
	 *            an array containing the modified items
	 * @exception CloneNotSupportedException
	 */
	public TreeModelEvent(Object source, Object[] path, int[] childIndices, Object[] children)
			throws CloneNotSupportedException
	{
		this(source, new TreePath(path), childIndices, children);
	}

	/**
	 * Used to create an event for the node identified by the given path, with
	 * no child indices.
	 * 
	 * @param source
	 *            the Object responsible for generating the event (typically
	 *            the creator of the event object passes "this" for its value)
	 * @param path
	 *            a TreePath identifying the path to the affected node
	 */
	public TreeModelEvent(Object source, TreePath path)
	{
		super(source);
		this.path = path;
		// A path-only event gets an empty index array rather than null, so toString prints empty
		// brackets.
		childIndices = CommonConstants.EMPTY_INT_ARRAY;
	}

	/**
	 * Null arrays are kept as null, and the getters then return shared empty arrays; non-null
	 * arrays are copied so the caller cannot change the event afterwards.
	 */
	public TreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children)
			throws CloneNotSupportedException
	{
		super(source);
		this.path = path;
		if (childIndices != null)
		{
			this.childIndices = (int[]) childIndices.clone();
		}
		if (children != null)
		{
			this.children = (Object[]) children.clone();
		}
	}

	/**
	 * Returns the indices of the changed elements.
	 * 
	 * @return an array containing the indices of the changed elements
	 */
	public int[] getChildIndices() throws CloneNotSupportedException
	{
		if (childIndices == null)
		{
			return CommonConstants.EMPTY_INT_ARRAY;
		}
		// Each call returns a fresh copy, so callers cannot alter the event's own indices.
		return (int[]) childIndices.clone();
	}

	/**
	 * Returns the changed nodes.
	 * 
	 * @return an array containing the changed nodes
	 */
	public Object[] getChildren() throws CloneNotSupportedException
	{
		if (children == null)
		{
			return CommonConstants.EMPTY_OBJECT_ARRAY;
		}
		return (Object[]) children.clone();
	}

	/**
	 * Returns the path to the parent of modified nodes.
	 * 
	 * @return an array containing the path to the parent of modified nodes
	 */
	public Object[] getPath()
	{
		// The path is transient, so it is null after deserialization, and an empty array is
		// returned then.
		if (path == null)
		{
			return CommonConstants.EMPTY_OBJECT_ARRAY;
		}
		return path.getPath();
	}

	/**
	 * Returns a TreePath object that identifies the parent of the modified
	 * items. Similar to <b>getPath()</b>, except that it returns a TreePath
	 * object instead of an array of Object objects.
	 * 
	 * @return a TreePath
	 */
	public TreePath getTreePath()
	{
		return path;
	}

	/**
	 * Returns the event as a string with its class, hash code, path, indices
	 * and children.
	 */
	public String toString()
	{
		StringBuffer retBuffer = new StringBuffer(120);

		retBuffer.append(getClass().getName());
		retBuffer.append(" ");
		retBuffer.append(hashCode());
		if (path != null)
		{
			retBuffer.append(" path ");
			retBuffer.append(path);
		}
		if (childIndices != null)
		{
			retBuffer.append(" indices [ ");
			int iIndexCount = childIndices.length;
			for (int iIndex = 0; iIndex < iIndexCount; iIndex++)
			{
				retBuffer.append(childIndices[iIndex]);
				retBuffer.append(" ");
			}
			retBuffer.append(']');
		}
		if (children != null)
		{
			retBuffer.append(" children [ ");
			int iChildCount = children.length;
			for (int iChild = 0; iChild < iChildCount; iChild++)
			{
				retBuffer.append(children[iChild]);
				retBuffer.append(" ");
			}
			retBuffer.append(']');
		}

		return retBuffer.toString();
	}
}
