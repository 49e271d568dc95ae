/*
 * Tool bar container backed by a native control, holding tool buttons, toggle tool buttons and
 * separators. When autoExclusive is on, a toggle tool button added directly after another toggle
 * tool button is put into that button's SelectableGroup, and releaseChild takes a toggle button
 * out of its group on removal. setOrientation changes the native control, while the orientation
 * field is recorded only when _orientationChanged reports it. Layout methods are empty overrides.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQToolbarProperties;

public class JQToolBar extends JQContainer
    implements QSwingConstants, JQToolbarProperties
{

  static
  {
    _initialize();
  }

  /**
   * autoExclusive is fixed at construction and defaults to true.
   */
  private boolean autoExclusive, floatable;
  private int orientation;
  private Dimension defaultIconSize;

  public JQToolBar()
  {
    this(null, true);
  }

  public JQToolBar(String name)
  {
    this(name, true);
  }

  public JQToolBar(String name, boolean autoExclusive)
  {
    super(null);
    if(name != null)
    {
      // A null name leaves both the native name and the field unset.
      _setName(_bridge, name);
      this.name = name;
    }
    this.autoExclusive = autoExclusive;
  }

  native long _create();

  private static native void _initialize();

  native void _insertChild(long controlPointer, long itemPointer, int index);

  void _orientationChanged(int orientation)
  {
    int oldOrientation = this.orientation;
    if(oldOrientation != orientation)
    {
      this.orientation = orientation;
      firePropertyChange("orientation", oldOrientation, orientation);
    }
  }

  native void _removeChild(long controlPointer, long itemPointer);

  native void _setFloatable(long controlPointer, boolean floatable);

  native void _setIconSize(long controlPointer, int width, int height);

  native void _setName(long controlPointer, String name);

  native void _setOrientation(long controlPointer, int orientation);

  public JQToggleToolButton add(JQToggleToolButton component)
  {
    return add(component, -1);
  }

  public JQToggleToolButton add(JQToggleToolButton component, int index)
  {
    super.add(component, index);
    if(autoExclusive)
    {
      // A negative index means appended, so it becomes the last slot: with three children after
      // the add, index is 2 and the neighbour checked is components[1].
      if(index < 0)
        index = componentCount - 1;
      if(index > 0)
      {
        // Only the immediately preceding child matters; a separator or any other component in
        // between means no group is joined, and index 0 has no predecessor.
        JQComponent c = components[index - 1];
        if(c instanceof JQToggleToolButton)
        {
          JQToggleToolButton b = (JQToggleToolButton)c;
          SelectableGroup g = b.getSelectableGroup();
          // When the preceding button has no group, a new one is made with it first, so the new
          // button joins it in that group.
          if(g == null)
          {
            g = new SelectableGroup();
            g.add(b);
          }
          g.add(component);
        }
      }
    }
    return component;
  }

  public JQToolButton add(JQToolButton component)
  {
    // Plain tool buttons go straight to addImpl and never join a group.
    addImpl(component, null, -1);
    return component;
  }

  public JQToolButton add(JQToolButton component, int index)
  {
    addImpl(component, null, index);
    return component;
  }

  public JQSeparator addSeparator()
  {
    JQSeparator separator = new JQSeparator();
    add(separator);
    return separator;
  }

  public JQSeparator addSeparator(int index)
  {
    JQSeparator separator = new JQSeparator();
    add(separator, index);
    return separator;
  }

  public Dimension getDefaultIconSize()
  {
    return defaultIconSize;
  }

  public int getOrientation()
  {
    return orientation;
  }

  /**
   * Empty, like revalidate, validate and setLayout, so Java-side layout requests have no effect on
   * the tool bar.
   */
  public void invalidate()
  {
  }

  public boolean isFloatable()
  {
    return floatable;
  }

  protected String paramString()
  {
    StringBuffer params = new StringBuffer(80);
    params.append(super.paramString());
    params.append(",orientation=");
    // 0 is printed as HORIZONTAL and any other value as VERTICAL.
    if(orientation == 0)
      params.append("HORIZONTAL");
    else
      params.append("VERTICAL");
    if(floatable)
      params.append(",floatable");
    return params.toString();
  }

  void releaseChild(JQComponent child)
  {
    // Group membership is dropped before the superclass releases the child.
    if(child instanceof JQToggleToolButton)
    {
      JQToggleToolButton b = (JQToggleToolButton)child;
      SelectableGroup g = b.getSelectableGroup();
      if(g != null)
        g.remove(b);
    }
    super.releaseChild(child);
  }

  public void revalidate()
  {
  }

  public void setDefaultIconSize(int width, int height)
  {
    setDefaultIconSize(new Dimension(width, height));
  }

  public void setDefaultIconSize(Dimension size)
  {
    // Applied only while no size is stored, so after the first call later calls leave the icon
    // size unchanged.
    if(defaultIconSize == null)
    {
      disposedCheck();
      defaultIconSize = size;
      _setIconSize(_bridge, size.getWidth(), size.getHeight());
    }
  }

  public void setFloatable(boolean floatable)
  {
    boolean oldFloatable = this.floatable;
    if(oldFloatable != floatable)
    {
      disposedCheck();
      _setFloatable(_bridge, floatable);
      this.floatable = floatable;
      firePropertyChange("floatable", oldFloatable, floatable);
    }
  }

  public void setLayout(LayoutManager layout)
  {
  }

  public void setOrientation(int orientation)
  {
    if(orientation < 0 || orientation > 1)
      throw new IllegalArgumentException("Invalid orientation");
    else
    {
      disposedCheck();
      // The orientation field is not set here; it changes when _orientationChanged reports the new
      // value.
      _setOrientation(_bridge, orientation);
      return;
    }
  }

  public void validate()
  {
  }
}
