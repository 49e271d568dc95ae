package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;

/**
 * Java QSwing alternative of Swing <code>JDesktopPane</code>.
 *
 * Supports most of Swing <code>JDesktopPane</code>s.
 */
public class JQDesktopPane extends JQContainer {

  /**
   * Selected component.
   */
  private JQComponent selectedComponent;

  /**
   * Static initializer.
   *
   * Performs native portion of static initialization.
   */
  static {
    // Call native initialization
    _initialize();
  }

  /**
   * Constructs desktop pane
   * with no layout manager.
   *
   * @see #JQContainer
   * @see LayoutManager
   */
  public JQDesktopPane() {
    // Create container with null layout
    super(null);
  }

  /**
   * Called from native side when the
   * active component changes.
   *
   * @param component component just activated
   */
  void _activeComponentChanged(JQComponent component) {
    // Only records the change sent from the native side. It does not call back into native code.
    selectedComponent = component;
  }

  /**
   * Native method laying out this pane
   * to cascade all components.
   *
   * @param bridge pane's bridge
   */
  native void _cascadeComponents(long bridge);

  /**
   * Native method closing all components.
   *
   * @param bridge desktop pane bridge
   */
  native void _closeAllComponents(long bridge);

  /**
   * Native method closing active component.
   *
   * @param bridge desktop pane bridge
   */
  native void _closeCurrentComponent(long bridge);

  /**
   * Native method for creating desktop pane.
   *
   * @return desktop pane's bridge
   */
  native long _create();

  /**
   * Initialize native desktop pane portion.
   */
  private static native void _initialize();

  /**
   * Native method inserting child with <code>child</code> bridge into parent
   * with <code>parent</code> bridge
   * at the position determined by <code>index</code>.
   *
   * @param parent	  parent bridge
   * @param child	  child bridge
   * @param index  position in <code>Container</code>
   * @see #_removeChild
   * @see #insertChild(JQComponent child, Object constraints, int index)
   * @see #removeChild
   */
  native void _insertChild(long parent, long child, int index);

  /**
   * Native method removing <code>child</code> from <code>parent</code>.
   *
   * @param parent parent bridge
   * @param child  child bridge
   * @see #_insertChild
   * @see #insertChild(JQComponent child, Object constraints, int index)
   * @see #removeChild
   */
  native void _removeChild(long parent, long child);

  /**
   * Native method to select next component.
   *
   * @param bridge desktop pane bridge
   */
  native void _selectNextComponent(long bridge);

  /**
   * Native method to select previous component.
   *
   * @param bridge desktop pane bridge
   */
  native void _selectPreviousComponent(long bridge);

  /**
   * Native method for setting current component.
   *
   * @param bridge	 desktop pane bridge
   * @param component  bridge of component to be set as current, 0 for none
   */
  native void _setCurrentComponent(long bridge, long component);

  /**
   * Native method laying out this pane
   * to tile all components.
   *
   * @param bridge pane's bridge
   */
  native void _tileComponents(long bridge);

  /**
   * Wraps <code>child</code> into an internal frame
   * and adds that frame to this pane
   * at the position determined by <code>index</code>.
   * <code>constraints</code>, if a <code>String</code>,
   * is used as frame title,
   * otherwise child's name is used.
   *
   * @param child	   child to be added
   * @param constraints constraints for frame title
   * @param index		   position in pane
   * @return internal frame added
   * @see #add(JQComponent child, Object constraints)
   * @see #add(JQComponent child, int index)
   * @see #add(JQComponent child)
   */
  @Override
  public JQComponent add(JQComponent child, Object constraints, int index) {
    // The child is appended to the new frame, and the index is used only for the frame in this
    // pane. All the public overloads here pass -1.
    if (child == null) { throw new IllegalArgumentException("Adding null component"); }

    // Create wrapping internal frame
    JQInternalFrame wrapper = null;

    // Constraints given as String
    if (constraints instanceof String) {
      // Constraints given as title
      wrapper = new JQInternalFrame((String) constraints);
    }
    // Otherwise
    else {
      // Use child's component name
      wrapper = new JQInternalFrame(child.getName());
    }

    // Add child to wrapper
    wrapper.addImpl(child, null, -1);

    // Add wrapper
    addImpl(wrapper, null, index);

    // Returns the wrapping frame rather than the child that was passed in.
    return wrapper;
  }

  /**
   * Wraps <code>child</code> into an internal frame titled
   * with child's name and appends it to this pane.
   * <code>constraints</code> are ignored.
   *
   * @param child	   child to be added
   * @param constraints ignored
   * @return internal frame added
   * @see #add(JQComponent child, Object constraints, int index)
   * @see #add(JQComponent child, int index)
   * @see #add(JQComponent child)
   */
  @Override
  public JQComponent add(JQComponent child, Object constraints) {
    // Call general 'add' without constraints
    return add(child, null, -1);
  }

  /**
   * Wraps <code>child</code> into an internal frame titled
   * with child's name and appends it to this pane.
   * <code>index</code> is ignored.
   *
   * @param child child to be added
   * @param index ignored
   * @return internal frame added
   * @see #add(JQComponent child, Object constraints, int index)
   * @see #add(JQComponent child, Object constraints)
   * @see #add(JQComponent child)
   */
  @Override
  public JQComponent add(JQComponent child, int index) {
    // Call general 'add' appending
    return add(child, null, -1);
  }

  /**
   * Wraps <code>child</code> into an internal frame titled
   * with child's name and appends it to this pane.
   *
   * @param child child to be added
   * @return internal frame added
   * @see #add(JQComponent child, Object constraints, int index)
   * @see #add(JQComponent child, Object constraints)
   * @see #add(JQComponent child, int index)
   */
  @Override
  public JQComponent add(JQComponent child) {
    // Call general 'add'
    return add(child, null, -1);
  }

  /**
   * Adds internal frame <code>iframe</code> to this pane
   * and returns that frame.
   *
   * @param iframe internal frame to be added
   * @return internal frame added
   * @see #add(JQComponent child, Object constraints, int index)
   */
  public JQInternalFrame add(JQInternalFrame iframe) {
    // Generic 'addImpl'
    addImpl(iframe, null, -1);

    // Return added
    return iframe;
  }

  /**
   * Adds component with <code>child</code> to component
   * followed by <code>constraints</code> constraints,
   * at <code>index</code> position in component,
   * and returns that component.
   *
   * @param child	   child component
   * @param constraints constraints for layout manager
   * @param index		   position in component children
   * @see JQContainer addImpl(JQComponent child, Object constraints, int index)
   */
  @Override
  protected JQComponent addImpl(JQComponent child, Object constraints, int index) {

    // Insert child into component hierarchy
    return super.addImpl(child, constraints, index);
  }

  /**
   * Causes every component
   * in this pane to be cascaded.
   *
   * @see #tileComponents
   */
  public void cascadeComponents() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Set cascade at native portion
      _cascadeComponents(_bridge);
    }
  }

  /**
   * Perform sanity checks on given <code>component</code>.
   * <p>
   * Done by {@link #addImpl} method.
   *
   * @param component component to be checked
   * @see #addImpl
   */
  @Override
  void checkChild(JQComponent component) {
    // Check null
    if (component == null) { throw new IllegalArgumentException("Adding null child"); }

    // Check disposed
    if (component.isDisposed()) { throw new IllegalArgumentException("Adding disposed child"); }

    // Check if container
    if (component instanceof JQContainer) {
      // Iterate through parent containers
      JQContainer c = this;
      // Unlike the base class check, windows are not rejected here, but a component that is this
      // pane or one of its ancestors still is.
      while (c != null) {
        if (c == component) throw new IllegalArgumentException("Adding container's parent to itself");

        // Next parent
        c = c.parent;
      }
    }
  }

  /**
   * Closes all wrapped components.
   */
  public void closeAllComponents() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Close all
      _closeAllComponents(_bridge);
    }
  }

  /**
   * Closes current (selected) component.
   */
  public void closeCurrentComponent() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Close current
      _closeCurrentComponent(_bridge);
    }
  }

  /**
   * Get current selected component.
   *
   * @return current selected component
   */
  public JQComponent getSelectedComponent() {
    // May be null. It is updated both by setSelectedComponent and by the native activation
    // callback.
    return selectedComponent;
  }

  /**
   * Invalidate desktop pane.
   * <li>Validates at native side if visible.
   * <li>Does not propagate invalidate to parent.
   *
   * @see #validate
   */
  @Override
  public void invalidate() {
    // Unlike the base class, the invalidation is never passed to the parent. Only this pane is
    // validated at the native side.
    if (valid) {
      // Invalidate this container
      valid = false;

      // If visible (no sense to validate otherwise)
      if (visible) {
        // Check dispose
        disposedCheck();

        // Validate at native side
        _validate(_bridge);
      }
    }
  }

  /**
   * Select next component.
   */
  public void selectNextComponent() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Select next
      _selectNextComponent(_bridge);
    }
  }

  /**
   * Select previous component.
   */
  public void selectPreviousComponent() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Select previous
      _selectPreviousComponent(_bridge);
    }
  }

  /**
   * Layout manager setting is ignored for desktop pane.
   */
  @Override
  public void setLayout(LayoutManager mgr) {
  }

  /**
   * Set active component to
   * given <code>component</code>.
   *
   * @param component component to be set as selected
   */
  public void setSelectedComponent(JQComponent component) {
    // If needed
    if (selectedComponent != component) {
      // If component not in this pane
      if (getComponentIndex(component) == -1) { throw new IllegalArgumentException("Invalid component"); }

      // Check disposed
      disposedCheck();

      // Set selected component
      selectedComponent = component;

      // If component null
      if (component == null) {
        // A null argument is refused by getComponentIndex before this point, so this branch is
        // never reached through this method.
        _setCurrentComponent(_bridge, 0);
      }
      // If component different from null
      else {
        // The selected component is recorded on the Java side before the native side is told.
        _setCurrentComponent(_bridge, component._bridge);
      }
    }
  }

  /**
   * Causes every component
   * in this pane to be tiled.
   *
   * @see #cascadeComponents
   */
  public void tileComponents() {
    // If any of components added
    if (componentCount > 0) {
      // Check disposed
      disposedCheck();

      // Set tile at native portion
      _tileComponents(_bridge);
    }
  }

  /**
   * Validate desktop pane
   * <li>Validate all components without layout.
   * <p>
   * Used for setting components valid.
   *
   * @see #invalidate
   */
  @Override
  public void validate() {
    // No doLayout runs here, because the native pane positions its frames itself. Only the valid
    // flags of the children are set.
    if (!valid) {
      // Check dispose
      disposedCheck();

      // Validate container
      valid = true;

      // Get local reference of components array
      JQComponent[] components = this.components;

      // Validate all components
      int count = componentCount;
      while (--count >= 0) {
        // Children are validated from the last to the first, as in the base class.
        components[count].validate();
      }
    }
  }
}
