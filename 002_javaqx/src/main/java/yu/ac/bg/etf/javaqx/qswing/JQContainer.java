package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.layouts.FlowLayout;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQContainerProperties;

/**
 * Java QSwing alternative of Swing <code>Container</code>.
 *
 * Supports most of Swing <code>Container</code> operations.
 */
public class JQContainer extends JQComponent
  implements JQContainerProperties {
	/**
	 * Number of components in this container.
	 *
	 * @see #components
	 */
	int componentCount;
	/**
	 * Components arranged in storage order.
	 *
	 * @see #add
	 * @see #remove
	 */
	JQComponent[] components = new JQComponent[1];
	/**
	 * Layout manager handling <code>components</code> layout.
	 *
	 * @see #add
	 * @see #remove
	 * @see LayoutManager
	 */
	LayoutManager layoutManager;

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
	 * Constructs container
	 * with given <code>layoutManager</code> layout manager.
	 *
	 * @param layoutManager layout manager for this container
	 * @see FlowLayout
	 */
	public JQContainer(LayoutManager layoutManager) {
		// The manager may be null; every use below checks for null, and without one
		// getPreferredSize, getMinimumSize and getMaximumSize fall back to the superclass.
		this.layoutManager = layoutManager;
	}

	/**
	 * Constructs container
	 * with {@link FlowLayout} layout manager.
	 *
	 * @see #JQContainer(LayoutManager)
	 * @see FlowLayout
	 */
	public JQContainer() {
		// Create container with default 'FlowLayout' layout
		this(new FlowLayout());
	}

	/**
	 * Native method for creating container.
	 *
	 * @return container's bridge
	 */
	native long _create();

	/**
	 * Initialize native container portion.
	 */
	private static native void _initialize();

	/**
	 * Native method inserting child with <code>child</code> bridge into parent
	 * with <code>parent</code> bridge
	 * at the position determined by <code>index</code>.
	 *
	 * @param parent container's bridge
	 * @param child 	 child's bridge
	 * @param index  position in <code>Container</code>
	 * @see #_removeChild
	 * @see #insertChild(JQComponent child, Object constraints, int index)
	 * @see #removeChild
	 */
	native void _insertChild(long parent, long child, int index);

	/**
	 * Native method removing <code>child</code> from <code>parent</code>.
	 *
	 * @param parent container's bridge
	 * @param child	child's bridge
	 * @see #_insertChild
	 * @see #insertChild(JQComponent child, Object constraints, int index)
	 * @see #removeChild
	 */
	native void _removeChild(long parent, long child);

	/**
	 * Change container after component's size is changed.
	 * <p>
	 * <li>Validate container if visible.
	 *
	 * @param width  new width
	 * @param height new height
	 * @see JQComponent _sizeChanged
	 */
	@Override
	void _sizeChanged(int width, int height) {
		// Call superclass method first
		super._sizeChanged(width, height);

		// Validate if visible
		if (visible) {
			// Validate container
			validate();
		}
	}

	/**
	 * Reset style for this container and its components.
	 * This method is called when style sheet changes.
	 *
	 * @param textDraw flag passed on to this container and its components
	 */
	@Override
	void _styleSheetChanged(boolean textDraw) {

		// Call superclass method first
		super._styleSheetChanged(textDraw);

		// The array and count are read into locals once; a child's handler cannot change which
		// array this loop walks, though it still sees any in-place shifts.
		JQComponent[] components = this.components;
		int componentCount = this.componentCount;
		for (int i = 0; i < componentCount; ++i) {
			components[i]._styleSheetChanged(textDraw);
		}
	}

	/**
	 * Native method validating container with <code>bridge</code>.
	 *
	 * @param bridge container's bridge
	 * @see #invalidate
	 */
	native void _validate(long bridge);

	/**
	 * Change container after component's visible state is changed.
	 * <p>
	 * <li>Will validate if needed.
	 *
	 * @param visible true if just became visible, false otherwise
	 * @see JQComponent _visibleChanged
	 */
	@Override
	void _visibleChanged(boolean visible) {

		// Call superclass method first
		super._visibleChanged(visible);

		// If just became visible
		if (visible && !valid) {
			// Validate
			validate();
		}
	}

	/**
	 * Acquire <code>child</code>.
	 * <p>
	 * <li>Call component's method for acquiring.
	 * <li>Set this container as child's parent.
	 * <li>Clear child's style cache.
	 * <p>
	 * NOTE addImpl() calls this.
	 *
	 * @param child child to be acquired
	 * @see JQComponent acquireComponent(JQComponent child)
	 */
	void acquireChild(JQComponent child) {
		// Generic component handling
		this.acquireComponent(child);

		// Set this container to be parent
		child.parent = this;

		// Set shown state
		child.windowShown = true;

		// Clear child's style cache
		child.clearCache();
	}

	/**
	 * Adds component with <code>child</code> to this container
	 * at the position determined by <code>index</code>
	 * followed with <code>constraints</code> constraints,
	 * and returns that component.
	 *
	 * @param child	   child to be added
	 * @param constraints constraints for layout manager
	 * @param index		   position in container
	 * @return component added
	 * @see #add(JQComponent child, Object constraints)
	 * @see #add(JQComponent child, int index)
	 * @see #add(JQComponent child)
	 */
	@Override
	public JQComponent add(JQComponent child, Object constraints, int index) {
		// Generic 'addImpl'
		return addImpl(child, constraints, index);
	}

	/**
	 * Adds component with <code>child</code> to this container
	 * followed with <code>constraints</code> constraints,
	 * and returns that component.
	 *
	 * @param child	   child to be added
	 * @param constraints constraints for layout manager
	 * @return component added
	 * @see #add(JQComponent child, Object constraints, int index)
	 * @see #add(JQComponent child, int index)
	 * @see #add(JQComponent child)
	 */
	@Override
	public JQComponent add(JQComponent child, Object constraints) {
		// Generic 'addImpl'
		return addImpl(child, constraints, -1);
	}

	/**
	 * Adds component with <code>child</code> to this container
	 * at the position determined by <code>index</code>
	 * and returns that component.
	 *
	 * @param child child to be added
	 * @param index position in container
	 * @return component added
	 * @see #add(JQComponent child, Object constraints, int index)
	 * @see #add(JQComponent child, Object constraints)
	 * @see #add(JQComponent child)
	 */
	@Override
	public JQComponent add(JQComponent child, int index) {
		// Generic 'addImpl'
		return addImpl(child, null, index);
	}

	/**
	 * Adds component with <code>child</code> to this container
	 * and returns that component.
	 *
	 * @param child child to be added
	 * @return component added
	 * @see #add(JQComponent child, Object constraints, int index)
	 * @see #add(JQComponent child, Object constraints)
	 * @see #add(JQComponent child, int index)
	 */
	@Override
	public JQComponent add(JQComponent child) {
		// Generic 'addImpl'
		return addImpl(child, null, -1);
	}

	/**
	 * Adds component with <code>child</code> to container
	 * followed by <code>constraints</code> constraints,
	 * at <code>index</code> position in container,
	 * and returns that component.
	 *
	 * @param child	   child component
	 * @param constraints constraints for layout manager
	 * @param index		   position in container children, -1 to append
	 * @return added component
	 */
	protected JQComponent addImpl(JQComponent child, Object constraints, int index) {

		// Check if disposed
		disposedCheck();

		// If index given
		boolean indexGiven = (index != -1);
		// Only -1 means append. Any other value must name an existing slot, so an index equal to
		// componentCount is rejected and appending needs -1.
		if (indexGiven) {
			// Check index
			checkIndex(index);
		}
		else {
			// Next component slot
			index = componentCount;
		}

		// Check child
		checkChild(child);

		// If child has a parent
		JQContainer cparent = child.parent;
		// Adding a child that is already here returns at once and keeps its position, even when a
		// different index was asked for. A child of another container is removed from there first,
		// so it never has two parents.
		if (cparent != null) {
			// If already added, return
			if (cparent == this) { return child; }

			// Remove from current container
			cparent.remove(child);
		}

		// Acquire child
		acquireChild(child);

		// Insert child into component hierarchy (platform specific)
		insertChild(child, constraints, index);

		// Insert component into array (ensure capacity first)
		ensureCapacity(componentCount + 1);
		// The array is read after ensureCapacity, because growing replaces this.components.
		JQComponent[] components = this.components;
		// Shifts the tail one slot right to open the gap. For count 3 and index 1, slots 1..2 move
		// to 2..3. Appends skip the copy because index equals componentCount.
		if (indexGiven) System.arraycopy(components, index, components, index + 1, componentCount - index);
		components[index] = child;
		++componentCount;

		// Add to layout
		if (layoutManager != null) { layoutManager.addLayoutComponent(child, constraints); }

		// Child invalidate
		child.invalidate();

		// Invalidate this container
		invalidate();

		// The child is invalidated before this container, so the invalidation that starts here
		// reaches the top level after the child is already marked invalid.
		return child;
	}

	/**
	 * Perform sanity checks on given <code>component</code>.
	 * <p>
	 * Done by {@link #addImpl} method.
	 *
	 * @param component component to be checked
	 * @see #addImpl
	 */
	void checkChild(JQComponent component) {
		// Check null
		if (component == null) { throw new IllegalArgumentException("Adding null child"); }

		// Check disposed
		if (component.isDisposed()) { throw new IllegalArgumentException("Adding disposed child"); }

		// Check if container
		if (component instanceof JQContainer) {
			// Check if window instance
			if (component instanceof JQWindow) throw new IllegalArgumentException("Adding a window to a container");

			// Iterate through parent containers
			JQContainer c = this;
			// Walks from this container up to the root. If the new child is this container or any
			// ancestor, adding it would make a cycle in the hierarchy.
			while (c != null) {
				if (c == component) throw new IllegalArgumentException("Adding container's parent to itself");

				// Next parent
				c = c.parent;
			}
		}
	}

	/**
	 * Check if index is between 0 (inclusive) and {@link #componentCount} (exclusive).
	 *
	 * @param index index to be checked
	 */
	void checkIndex(int index) {
		// Check if index is out of bounds of components array
		if (index < 0 || index >= componentCount) { throw new ArrayIndexOutOfBoundsException("Invalid index: " + index); }
	}

	/**
	 * Clear component's style cache,
	 * and clear cache of child components.
	 *
	 * @see JQComponent clearCache
	 */
	@Override
	void clearCache() {
		// Call superclass method
		super.clearCache();

		// For all child components
		JQComponent[] components = this.components;
		// A local copy of the count bounds the loop even if a child's clearCache changes this
		// container's fields.
		int componentCount = this.componentCount;
		for (int i = 0; i < componentCount; ++i) {
			// Clear child style cache
			components[i].clearCache();
		}
	}

	/**
	 * This container's destructor.
	 * Releases and disposes of all children.
	 */
	@Override
	void destroyComponent() {

		// Invalidate
		valid = false;

		// Acquire temporary component array reference
		JQComponent[] components = this.components;

		// Iterate through children in reverse order
		int count = componentCount;
		// Children are released and disposed from the last to the first. Each slot is set to null,
		// so the array no longer holds disposed children.
		while (--count >= 0) {
			// Set component
			JQComponent component = components[count];

			// Release child
			releaseChild(component);

			// Dispose of component
			component.dispose();

			// Release for gc
			components[count] = null;
		}

		// Set component count
		componentCount = 0;
	}

	/**
	 * Call layout manager to layout components within this container.
	 */
	@Override
	public void doLayout() {
		// Call LayoutManager's layoutContainer
		if (layoutManager != null) { layoutManager.layoutContainer(this); }
	}

	/**
	 * Ensure components capacity is at least as specified by
	 * <code>minimumCapacity</code>.
	 *
	 * @param minimumCapacity minimum capacity needed
	 * @see #components
	 */
	void ensureCapacity(int minimumCapacity) {
		// If minimum capacity not enough
		int oldCapacity = components.length;
		// Growth is about 1.5 times plus one. A capacity of 1 becomes 2, 2 becomes 4 and 4 becomes
		// 7, so one-at-a-time adds stay amortised. The larger requested size wins when it exceeds
		// that step.
		if (minimumCapacity > oldCapacity) {
			// Acquire temporary component array reference
			JQComponent[] tmp = components;

			// Calculate new capacity
			int newCapacity = (3 * oldCapacity) / 2 + 1;

			// Determine final capacity
			if (newCapacity < minimumCapacity) { newCapacity = minimumCapacity; }

			// Allocate larger array
			components = new JQComponent[newCapacity];

			// Copy old components into new
			System.arraycopy(tmp, 0, components, 0, componentCount);
		}
	}

	/**
	 * Get component in this container at the position
	 * determined by given <code>index</code>.
	 *
	 * @param index position in container
	 * @return component found
	 * @see #getComponentCount
	 * @see #getComponentIndex
	 * @see #getComponents
	 * @see #getOwnedComponents
	 */
	@Override
	public JQComponent getComponent(int index) {
		// Check index
		checkIndex(index);

		// checkIndex bounds this by componentCount, not the array length, so stale or spare slots
		// are never returned.
		return components[index];
	}

	/**
	 * Get number of components in this container.
	 *
	 * @return number of components in this container
	 * @see #getComponent
	 * @see #getComponentIndex
	 * @see #getComponents
	 * @see #getOwnedComponents
	 */
	@Override
	public int getComponentCount() {
		return componentCount;
	}

	/**
	 * Get position of <code>component</code> in this container.
	 *
	 * @param component component to be found
	 * @return position in container, -1 if container doesn't have <code>component</code>
	 * @see #getComponent
	 * @see #getComponentCount
	 * @see #getComponents
	 * @see #getOwnedComponents
	 */
	@Override
	public int getComponentIndex(JQComponent component) {
		// If component not null
		if (component != null) {
			// Acquire local reference of components array
			JQComponent[] components = this.components;

			// Iterate through children
			for (int i = 0; i < componentCount; ++i) {
				// If correct component found
				if (components[i] == component) return i;
			}
			// Component not found
			return -1;
		}
		// If component null
		else {
			// 'component' is null
			return -1;
		}
	}

	/**
	 * Get all components in this container.
	 *
	 * @return all components in this container
	 * @see #getComponent
	 * @see #getComponentCount
	 * @see #getComponentIndex
	 * @see #getOwnedComponents
	 */
	@Override
	public JQComponent[] getComponents() {
		// Allocate space for the return value
		JQComponent[] ret = new JQComponent[componentCount];

		// Copy components array
		System.arraycopy(components, 0, ret, 0, componentCount);

		// The result is a new array of exactly componentCount entries. Changing it does not affect
		// this container.
		return ret;
	}

	/**
	 * Get layout manager used for laying out
	 * components of this container.
	 *
	 * @return layout manager
	 */
	public LayoutManager getLayout() {
		return layoutManager;
	}

	/**
	 * Get maximum size of this container.
	 * <p>
	 * Maximum size returned is the one set explicitly,
	 * or calculated using this container's layout manager,
	 * or calculated by superclass method.
	 *
	 * @return container maximum size
	 * @see	  JQComponent getMaximumSize
	 * @see	  LayoutManager maximumLayoutSize
	 * @see	  #setLayout
	 */
	@Override
	public Dimension getMaximumSize() {
		// If maximum size set
		if (maximumSize != null) {
			// A maximum size that was set explicitly is returned as is and overrides the layout
			// manager.
			return maximumSize;
		}
		// If maximum size not set but layout manager set
		else if (layoutManager != null) {
			// Ask layout manager
			return layoutManager.maximumLayoutSize(this);
		}
		else {
			// Call superclass method
			return super.getMaximumSize();
		}
	}

	/**
	 * Get minimum size of this container.
	 * <p>
	 * Minimum size returned is the one set explicitly,
	 * or calculated using this container's layout manager,
	 * or calculated by superclass method.
	 *
	 * @return container minimum size
	 * @see	  JQComponent getMinimumSize
	 * @see	  LayoutManager minimumLayoutSize
	 * @see	  #setLayout
	 */
	@Override
	public Dimension getMinimumSize() {
		// If minimum size set
		if (minimumSize != null) {
			return minimumSize;
		}
		// If minimum size not set but layout manager set
		else if (layoutManager != null) {
			// Only consulted when no explicit minimum size was set.
			return layoutManager.minimumLayoutSize(this);
		}
		else {
			// Call superclass method
			return super.getMinimumSize();
		}
	}

	/**
	 * Get this container's components.
	 *
	 * @return components 'owned' by this container
	 * @see #getComponent
	 * @see #getComponentCount
	 * @see #getComponentIndex
	 * @see #getComponents
	 */
	@Override
	public JQComponent[] getOwnedComponents() {
		// Same as getComponents: a copy of the direct children.
		return getComponents();
	}

	/**
	 * Get preferred size of this container.
	 * <p>
	 * Calculates preferred size (using underlying layout manager),
	 * unless it is set explicitly,
	 * or already calculated while this container is valid.
	 * <p>
	 * This result is cached.
	 *
	 * @return container preferred size
	 * @see	  JQComponent getPreferredSize
	 * @see	  #setLayout
	 * @see	  LayoutManager preferredLayoutSize
	 */
	@Override
	public Dimension getPreferredSize() {
		// If not set explicitly and (not valid or not calculated)
		if (!preferredSizeSet && (!valid || preferredSize == null)) {
			// If layout manager hasn't been set
			if (layoutManager == null) {
				// Call superclass getPreferredSize
				preferredSize = super.getPreferredSize();
			}
			else {
				// Set preferred size as returned by layout manager
				preferredSize = layoutManager.preferredLayoutSize(this);
			}
		}
		// The cached size is recomputed only while the container is invalid, so it can be stale
		// until invalidate runs. An explicitly set size is never overwritten.
		return preferredSize;
	}

	/**
	 * Inserts child into native hierarchy.
	 *
	 * <br>
	 * (Helper method)
	 */
	void insertChild(JQComponent child, Object constraints, int index) {
		// Insert at native side
		_insertChild(_bridge, child._bridge, index);
	}

	/**
	 * Invalidate container.
	 * <li>Invalidate from this container to parent container.
	 * <p>
	 * Used for propagating invalidate across container hierarchy
	 * and for setting components invalid.
	 *
	 * @see #validate
	 */
	@Override
	public void invalidate() {
		// Does nothing when the container is already invalid. This stops repeated climbs up the
		// parent chain, and the top-level native validate runs only once per valid-to-invalid
		// change.
		if (valid) {
			// Invalidate this container
			valid = false;

			// Invalidate layout, if any
			if (layoutManager != null) {
				// Ask layout manager to invalidate its state
				layoutManager.invalidateLayout(this);
			}

			// If top level container
			JQContainer cparent = this.parent;
			// Only a top-level container asks the native side to validate. Nested containers just
			// pass the invalidation upward, and only while the parent is still valid.
			if (cparent == null) {
				// If visible (no sense to validate otherwise)
				if (visible) {
					// Check dispose
					disposedCheck();

					// Validate
					_validate(_bridge);
				}
			}
			// If not top level container
			else {
				// If parent container valid
				if (cparent.valid) {
					// Propagate invalidate message
					cparent.invalidate();
				}
			}
		}
	}

	/**
	 * Resizes the container so that it fits
	 * the size of its subcomponents.
	 * <p>
	 * Simply calls {@link #setSize}
	 * with return value from
	 * {@link #getPreferredSize}.
	 *
	 * @see #setSize
	 * @see #getPreferredSize
	 */
	@Override
	public void pack() {
		// Sizes the container to its preferred size, which may come from the layout manager or an
		// explicit setting.
		setSize(getPreferredSize());
	}

	/**
	 * Generate a string representation of this
	 * component's state.
	 * This method is intended to be used only
	 * for debugging purposes.
	 * <p>
	 * Description is appended to the superclass
	 * description.  For containers, the description
	 * includes the containers layout.
	 *
	 * @return string with superclass description and current layout type
	 */
	@Override
	protected String paramString() {
		// Appends the layout manager's class name to the superclass text. Nothing is added when
		// there is no layout.
		StringBuffer ret = new StringBuffer(super.paramString());
		if (layoutManager != null) {
			ret.append(",layout=");
			ret.append(layoutManager.getClass().getName());
		}

		return ret.toString();
	}

	/**
	 * Release <code>child</code>.
	 *
	 * remove() calls this.
	 *
	 * @param child child to be released
	 */
	void releaseChild(JQComponent child) {
		// Generic component handling
		releaseComponent(child);

		// No parent
		child.parent = null;

		// Reset shown state
		child.windowShown = false;

		// Clear child's style cache
		child.clearCache();
	}

	/**
	 * Remove <code>component</code>
	 * from this container.
	 *
	 * @param component component to be removed
	 * @see #removeAll
	 * @see #remove(int)
	 */
	@Override
	public void remove(JQComponent component) {
		// Check disposed
		disposedCheck();

		// If component not null
		if (component != null) {
			// Get container's components reference
			JQComponent[] components = this.components;

			// For all components
			int componentCount = this.componentCount;
			// Scans from the end toward the start, so remove(int) shifting later entries down does
			// not skip a slot not yet checked. Every occurrence found is removed.
			while (--componentCount >= 0) {
				// If correct component found
				if (components[componentCount] == component) {
					remove(componentCount);
				}
			}
		}
	}

	/**
	 * Remove component at position
	 * determined by <code>index</code>
	 * from this container.
	 *
	 * @param index index of component to be removed
	 * @return removed component
	 * @see #remove(JQComponent)
	 * @see #removeAll
	 */
	@Override
	public JQComponent remove(int index) {
		// Check disposed
		disposedCheck();

		// Check validity of 'index'
		checkIndex(index);

		// Get local reference of components array
		JQComponent[] components = this.components;

		// Get component at 'index'
		JQComponent component = components[index];

		// If using layout manager
		if (layoutManager != null) {
			// Remove from layout
			layoutManager.removeLayoutComponent(component);
		}

		// Remove child from hierarchy
		removeChild(component);

		// Release child
		releaseChild(component);

		// Delete from the array
		int copyLength = componentCount - index - 1;
		// The array shrinks to half its length when the count before removal fits in half. For
		// length 8 and count 4, the new array has 4 slots and 3 entries.
		int componentsLength = components.length >> 1;
		// If 'componentCount' fits in half of 'components' array
		if (componentCount <= componentsLength) {
			// Create new array on half length of old array
			this.components = new JQComponent[componentsLength];

			// If anything to copy
			if (copyLength > 0) {
				// Copy everything before removed component
				System.arraycopy(components, 0, this.components, 0, index);

				// Copy everything after removed component
				System.arraycopy(components, index + 1, this.components, index, copyLength);

				// The count is decremented here because the copy above does not touch it; the
				// other branch decrements inside its arraycopy call.
				--componentCount;
			}
			// If nothing to copy
			else {
				// Copy everything before removed component
				System.arraycopy(components, 0, this.components, 0, --componentCount);
			}
		}
		else {
			// If anything to copy
			if (copyLength > 0) {
				// Copy everything after removed component
				System.arraycopy(this.components, index + 1, this.components, index, copyLength);
			}

			// Set last component null and decrease number of components
			this.components[--componentCount] = null;
		}

		// Invalidate this container
		invalidate();

		// Child invalidate
		component.invalidate();

		// The child is invalidated after it has been released, so its invalidation no longer
		// reaches this container.
		return component;
	}

	/**
	 * Removes all components from this container.
	 *
	 * @see #remove(JQComponent)
	 * @see #remove(int)
	 */
	@Override
	public void removeAll() {
		// If any of components added
		if (componentCount > 0) {
			// Children are released and detached natively from the last to the first, and each
			// slot is set to null.
			JQComponent[] children = components;
			LayoutManager l = layoutManager;
			if (l == null) {
				for (int i = componentCount; --i >= 0;) {
					JQComponent comp = children[i];
					releaseChild(comp);
					removeChild(comp);
					children[i] = null;
				}
			}
			else {
				// When there is a layout manager, each child is removed from the layout before it
				// is released, as remove(int) does.
				for (int i = componentCount; --i >= 0;) {
					JQComponent comp = children[i];
					l.removeLayoutComponent(comp);
					releaseChild(comp);
					removeChild(comp);
					children[i] = null;
				}
			}
			// The array drops back to one slot only when more than one child was present. A single
			// child's array is reused with its slot already set to null.
			if (componentCount > 1) components = new JQComponent[1];
			componentCount = 0;

			invalidate();
		}

	}

	/**
	 * Removes child from native hierarchy.
	 *
	 * <br>
	 * (Helper method)
	 */
	void removeChild(JQComponent child) {
		// Remove at native side
		_removeChild(_bridge, child._bridge);
	}

	/**
	 * Change container after background is changed.
	 * <p>
	 * <li>Call superclass method.
	 * <li>Clear style cache.
	 *
	 * @see JQComponent setBackground
	 * @see JQComponent clearCache
	 */
	@Override
	public void setBackground(Color c) {
		// Set background
		super.setBackground(c);

		// Clear style cache
		clearCache();
	}

	/**
	 * Change container after component orientation is changed.
	 * <p>
	 * <li>Call superclass method.
	 * <li>Set the same orientation on all child components.
	 *
	 * @param o new component orientation
	 * @see JQComponent setComponentOrientation
	 */
	@Override
	public void setComponentOrientation(ComponentOrientation o) {
		// Set component orientation
		super.setComponentOrientation(o);

		// Propagate to children
		JQComponent[] components = this.components;
		int componentCount = this.componentCount;
		for (int i = 0; i < componentCount; ++i) {
			components[i].setComponentOrientation(o);
		}
	}

	/**
	 * Change container after foreground is changed.
	 * <p>
	 * <li>Call superclass method.
	 * <li>Clear style cache.
	 *
	 * @see JQComponent setForeground
	 * @see JQComponent clearCache
	 */
	@Override
	public void setForeground(Color c) {
		// Set foreground
		super.setForeground(c);

		// Clear style cache
		clearCache();
	}

	/**
	 * Set the layout manager for this container.
	 * <p>
	 * Invalidates this container and fires
	 * "layoutManager" property change if the layout manager changed.
	 *
	 * @param mgr the specified layout manager
	 * @see #doLayout
	 * @see #getLayout
	 * @see #invalidate
	 */
	public void setLayout(LayoutManager mgr) {
		// setLayout returns early when nothing changes: when both old and new are null, or when
		// the old manager equals the new one. Then it does not invalidate and fires no event.
		LayoutManager oldLayout = this.layoutManager;
		if (oldLayout == null) {
			if (mgr == null) { return; }
		}
		else {
			if (oldLayout.equals(mgr)) { return; }
		}

		layoutManager = mgr;

		invalidate();

		// Listeners are told about the change only after the container has been invalidated.
		firePropertyChange("layoutManager", oldLayout, mgr);
	}

	/**
	 * Updates localized text of this container
	 * and its child components.
	 *
	 * @see JQComponent updateLocalization
	 */
	@Override
	public void updateLocalization() {
		// Call superclass method
		super.updateLocalization();

		// Localize children
		JQComponent[] components = this.components;
		// The count is read once, so children added during localisation are not visited.
		int componentCount = this.componentCount;
		for (int i = 0; i < componentCount; ++i) {
			components[i].updateLocalization();
		}
	}

	/**
	 * Validate container
	 * <li>Layout all components and subcontainers.
	 * <p>
	 * Used for setting components valid.
	 *
	 * @see #invalidate
	 */
	@Override
	public void validate() {
		// The container is marked valid before its children are validated. A child that
		// invalidates during validation then passes the invalidation back up instead of being
		// ignored.
		if (!valid) {
			// Check dispose
			disposedCheck();

			// Layout components
			doLayout();

			// Validate container
			valid = true;

			// Get local reference of components array
			JQComponent[] components = this.components;

			// Validate all components
			int count = componentCount;
			// Children are validated after doLayout, so each one validates with the bounds it has
			// just been given.
			while (--count >= 0) {
				components[count].validate();
			}
		}
	}
}
