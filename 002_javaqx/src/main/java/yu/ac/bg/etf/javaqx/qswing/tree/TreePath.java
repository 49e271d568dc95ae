/*
 * A path stored as a chain from the last element back to the first, each instance holding one
 * element and a link to the path of its ancestors. The array constructors build that chain
 * recursively from the end of the array; getPathCount walks it and getPath turns it back into a
 * first-to-last array.
 */
package yu.ac.bg.etf.javaqx.qswing.tree;

public class TreePath {

		private TreePath parent;
		private Object lastNode;
		

	  public TreePath(Object singlePath)
	  {
	    if (singlePath == null)
	    {
	      throw new IllegalArgumentException("Null single path");
	    }

	    lastNode = singlePath;
	  }

	  public TreePath(Object[] path)
	  {
	    if (path == null)
	    {
	      throw new IllegalArgumentException("Null path");
	    }
	    int i = path.length;
	    if (i == 0)
	    {
	      throw new IllegalArgumentException("Empty path");
	    }
	    // For [a, b, c] this keeps c, and the parent built from the first two entries keeps b,
	    // whose own parent keeps only a.
	    lastNode = path[i - 1];
        if (i > 1)
        {
          parent = new TreePath(path, path.length - 1);
        }
	  }

	  protected TreePath()
	  {
	  }

	  /**
	   * Reads only the first length entries, so the recursion never copies the array.
	   */
	  protected TreePath(Object[] path, int length)
	  {
	    lastNode = path[length - 1];
	    if (length > 1)
	    {
	      parent = new TreePath(path, length - 1);
	    }
	  }

	  protected TreePath(TreePath parent, Object lastElement)
	  {
	    if (lastElement == null)
	    {
	      throw new IllegalArgumentException("Null last element");
	    }
	    // A null parent makes this a one-element path.
	    this.parent = parent;
	    lastNode = lastElement;
	  }

	  public TreePath getParentPath()
	  {
	    return parent;
	  }

	  public int getPathCount()
	  {
	    // Counts by walking parent links, so the cost grows with the path length.
	    int i = 0;
	    TreePath current = this;
	    while (current != null)
	    {
	      i++;
	      current = current.parent;
	    }
	    return i;
	  }

	  public Object[] getPath()
	  {
	    int i = getPathCount();
	    // The post-decrement leaves i at the last slot; for three elements, slots 2, 1 and 0
	    // receive the last, middle and first element in turn.
	    Object[] nodes = new Object[i--];
	    TreePath current = this;
	    while (current != null)
	    {
	      nodes[(i--)] = current.lastNode;
	      current = current.parent;
	    }
	    return nodes;
	  }

	  public Object getLastPathComponent()
	  {
	    return lastNode;
	  }

	  public int hashCode()
	  {
	    // Only the last element feeds the hash, which agrees with equals because equal paths have
	    // equal last elements.
	    if (lastNode != null)
	    {
	      return lastNode.hashCode();
	    }
	    return 0;
	  }

	  @Override
	public boolean equals(Object o)
	  {
	    if (o == this)
	    {
	      return true;
	    }
	    if ((o == null) || (o.getClass() != getClass())) {
	      return false;
	    }
	    TreePath other = (TreePath)o;
	    // Comparing lengths first lets the loop step both chains together and stop as soon as this
	    // chain ends.
	    int i = getPathCount();
	    if (i != other.getPathCount())
	    {
	      return false;
	    }
	    TreePath thisPath = this;
	    TreePath otherPath = other;
	    for (;;)
	    {
	      if (thisPath == null)
	      {
	        return true;
	      }
	      // Elements are compared with equals from the last element to the first.
	      if (!thisPath.lastNode.equals(otherPath.lastNode)) {
	        return false;
	      }
	      thisPath = thisPath.parent;
	      otherPath = otherPath.parent;
	    }
	  }


	}
