/*
 * Keeps one Java-side `Page` record per tab, positioned like the native tabs reached through
 * `_bridge`. Every per-tab getter and setter first checks the index with `getPage`, then reads or
 * updates the `Page`, and the setters forward changes to the native side. All `add` and `addTab`
 * overloads funnel into `insertTab`. That method adds the child via `addImpl`, inserts a matching
 * `Page`, then pushes tooltip, what's-this text and icon to the new native tab. Selection flows
 * one way: `setSelectedIndex` asks the native side to switch, and `selectedIndex` changes only
 * when `_currentChanged` reports back and fires "selectedIndex".
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQTabbedPaneProperties;

public class JQTabbedPane extends JQContainer implements
		QSwingConstants, JQTabbedPaneProperties
{
	/**
	 * `Page` records in tab order; the initial capacity of 3 is only a sizing hint.
	 */
	private ArrayList pages = new ArrayList(3);
	/**
	 * -1 means no tab is selected; set by the no-arg constructor and afterwards only by
	 * `_currentChanged`.
	 */
	private int selectedIndex;
	/**
	 * 1 is TOP, matching the mapping in `paramString`.
	 */
	private int tabPlacement = 1;


	/**
	 * Uses `_setTabPlacement` directly instead of `setTabPlacement`, so construction fires no
	 * property change and calls no `invalidate`.
	 */
	public JQTabbedPane(int tabPlacement)
	{
		this();
		// valid placements are 1 (top) through 4 (right)
		if (tabPlacement < 1 || tabPlacement > 4)
			throw new IllegalArgumentException("Invalid tab placement");
		this.tabPlacement = tabPlacement;
		_setTabPlacement(_bridge, tabPlacement);
	}

	public JQTabbedPane()
	{
		super(null);
		selectedIndex = -1;
	}

	private static native void _initialize();
	static {
		_initialize();
	}

	native long _create();
	native void _insertTab(long bridge, long c, int index, String title);
	native void _removeChild(long bridge, long c);
	native void _setCurrentIndex(long bridge, int index);
	native void _setTabEnabled(long bridge, int index, boolean enabled);
	native void _setTabIcon(long bridge, int index, QSwingIconSet icon);
	native void _setTabPlacement(long bridge, int tabPlacement);
	native void _setTabTitleText(long bridge, int index, String titleText);
	native void _setTabToolTipText(long bridge, int index, String text);
	native void _setTabWhatsThisText(long bridge, int index, String text);

	/**
	 * Updates the field and fires "selectedIndex" only when the reported index differs from the
	 * cached one.
	 */
	void _currentChanged(int selectedIndex)
	{
		int oldSelectedIndex = this.selectedIndex;
		if (oldSelectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
			firePropertyChange("selectedIndex", oldSelectedIndex, selectedIndex);
		}
	}


	/**
	 * A constraint that is neither `Icon` nor `String` leaves both title and icon null, and
	 * `insertTab` then uses the component's name as title. For example, `add(c,
	 * Integer.valueOf(5), 0)` inserts a tab named after `c` at position 0.
	 */
	public JQComponent add(JQComponent comp, Object constraints, int index)
	{
		Icon icon = null;
		if (constraints instanceof Icon)
			icon = (Icon)constraints;
		String title = null;
		if (constraints instanceof String)
			title = (String)constraints;
		return insertTab(title, icon, comp, null, index);
	}

	/**
	 * With an `Icon` the title is null, so `insertTab` still falls back to the component name. A
	 * null component with a `String` or `Icon` constraint reaches `insertTab`, which returns null.
	 */
	public JQComponent add(JQComponent comp, Object constraints)
	{
		if (constraints instanceof String)
			return insertTab((String)constraints, null, comp, null, -1);
		else if (constraints instanceof Icon)
			return insertTab(null, (Icon)constraints, comp, null, -1);
		else if (comp != null)
			return insertTab(comp.getName(), null, comp, null, -1);
		else
			return null;
	}

	/**
	 * Index -1 in the other overloads means append; here the caller's index goes straight to
	 * `insertTab`.
	 */
	public JQComponent add(JQComponent comp, int index)
	{
		if (comp != null)
			return insertTab(comp.getName(), null, comp, null, index);
		else
			return null;
	}

	public JQComponent add(JQComponent comp)
	{
		if (comp != null)
			return insertTab(comp.getName(), null, comp, null, -1);
		else
			return null;
	}

	public JQComponent addTab(String title, Icon icon, JQComponent component,
		String tip)
	{
		return insertTab(title, icon, component, tip, -1);
	}

	public JQComponent addTab(String title, Icon icon, JQComponent component)
	{
		return insertTab(title, icon, component, null, -1);
	}

	public JQComponent addTab(String title, JQComponent component)
	{
		return insertTab(title, null, component, null, -1);
	}

	public Icon getDisabledIconAt(int index)
	{
		QSwingIconSet icon = getPage(index).iconSet;
		return (icon != null ? icon.getDisabledIcon() : null);
	}

	public Icon getIconAt(int index)
	{
		QSwingIconSet icon = getPage(index).iconSet;
		return (icon != null ? icon.getIcon() : null);
	}

	/**
	 * Every per-tab accessor goes through here, so a bad index throws `IllegalArgumentException`
	 * before any native call or `disposedCheck`.
	 */
	Page getPage(int index)
	{
		if (index < 0 || index >= pages.size())
			throw new IllegalArgumentException("Invalid component index");
		return (Page)pages.get(index);
	}

	/**
	 * Relies on component positions matching tab positions.
	 */
	public JQComponent getSelectedComponent()
	{
		if (selectedIndex >= 0)
			return getComponent(selectedIndex);
		return null;
	}

	public int getSelectedIndex() { return selectedIndex; }
	public int getTabPlacement() { return tabPlacement; }

	public String getTitleAt(int index)
	{
		return getPage(index).titleText;
	}

	public String getToolTipTextAt(int index)
	{
		return getPage(index).toolTipText;
	}

	public String getWhatsThisText(int index)
	{
		return getPage(index).whatsThisText;
	}

	/**
	 * A null constraint gives a tab with no title text; any other object is shown by its
	 * `toString`.
	 */
	void insertChild(JQComponent c, Object constraints, int index)
	{
		if (constraints == null)
			_insertTab(_bridge, c._bridge, index, null);
		else
			_insertTab(_bridge, c._bridge, index, constraints.toString());
	}

	/**
	 * An in-range index inserts the `Page` there; anything else (negative or at least the size)
	 * appends and rewrites `index` to the append position, so the native tab calls below address
	 * the real tab. With 2 pages and index -1, the page goes to 2 and the calls use 2. `addImpl`
	 * receives the caller's index before that rewrite. A null component returns null with nothing
	 * added.
	 */
	public JQComponent insertTab(String title, Icon icon,
		JQComponent component, String tip, int index)
	{
		JQComponent child = component;
		if (child != null) {
			String name = title;
			// The resolved name serves both as the `addImpl` constraint and as the `Page` title.
			if (name == null)
				name = (child.getName());
			addImpl(child, name, index);
			Page page = new Page(name, tip);
			if (index >= 0 && index < pages.size())
				pages.add(index, page);
			else {
				index = pages.size();
				pages.add(page);
			}
			// With no explicit tip, the child's own tooltip is copied into the `Page`; the native
			// call is made only if some tip exists.
			if (tip == null) {
				tip = child.getToolTipText();
				page.toolTipText = tip;
			}
			if (tip != null)
				_setTabToolTipText(_bridge, index, tip);
			String whatsThis = child.getWhatsThisText();
			if (whatsThis != null) {
				page.whatsThisText = whatsThis;
				_setTabWhatsThisText(_bridge, index, whatsThis);
			}
			// The icon set is registered with the native tab before the icon is assigned to it.
			if (icon != null) {
				QSwingIconSet iconSet = new QSwingIconSet(this);
				page.iconSet = iconSet;
				_setTabIcon(_bridge, index, iconSet);
				iconSet.setIcon(icon, null);
			}
		}
		return child;
	}

	/**
	 * Acts only on the transition from valid to invalid, and asks the native side to validate only
	 * while visible.
	 */
	public void invalidate()
	{
		if (valid) {
			valid = false;
			if (visible) {
				disposedCheck();
				_validate(_bridge);
			}
		}
	}

	public boolean isEnabledAt(int index)
	{
		return getPage(index).enabled;
	}

	/**
	 * Placement values outside 1..4 cannot be stored, because both the constructor and
	 * `setTabPlacement` reject them.
	 */
	protected String paramString()
	{
		StringBuffer sb = new StringBuffer(80);
		sb.append(super.paramString());
		sb.append(",tabPlacement=");
		switch (tabPlacement) {
		case 1: sb.append("TOP"); break;
		case 2: sb.append("LEFT"); break;
		case 3: sb.append("BOTTOM"); break;
		case 4: sb.append("RIGHT"); break;
		}
		return sb.toString();
	}

	/**
	 * A null icon clears only the disabled image; the set is detached from the native tab and
	 * dropped once it is empty. A non-null icon creates and registers the set on demand.
	 */
	public void setDisabledAt(int index, Icon icon)
	{
		Page page = getPage(index);
		QSwingIconSet iconSet = page.iconSet;
		disposedCheck();
		if (icon == null) {
			if (iconSet != null) {
				iconSet.setDisabledIcon(null, null);
				if (iconSet.isEmpty()) {
					_setTabIcon(_bridge, index, null);
					page.iconSet = null;
				}
			}
		}
		else {
			if (iconSet == null) {
				iconSet = new QSwingIconSet(this);
				page.iconSet = iconSet;
				_setTabIcon(_bridge, index, iconSet);
			}
			iconSet.setDisabledIcon(icon, null);
		}
	}

	/**
	 * Unchanged values return without `disposedCheck` or a native call.
	 */
	public void setEnabledAt(int index, boolean enabled)
	{
		Page page = getPage(index);
		if (page.enabled != enabled) {
			disposedCheck();
			page.enabled = enabled;
			_setTabEnabled(_bridge, index, enabled);
		}
	}

	/**
	 * Same logic as `setDisabledAt`, applied to the normal icon.
	 */
	public void setIconAt(int index, Icon icon)
	{
		Page page = getPage(index);
		QSwingIconSet iconSet = page.iconSet;
		disposedCheck();
		if (icon == null) {
			if (iconSet != null) {
				iconSet.setIcon(null, null);
				if (iconSet.isEmpty()) {
					_setTabIcon(_bridge, index, null);
					page.iconSet = null;
				}
			}
		}
		else {
			if (iconSet == null) {
				iconSet = new QSwingIconSet(this);
				page.iconSet = iconSet;
				_setTabIcon(_bridge, index, iconSet);
			}
			iconSet.setIcon(icon, null);
		}
	}

	public void setLayout(LayoutManager layout) { }

	/**
	 * -1 from `getComponentIndex` means the child is not in this pane.
	 */
	public void setSelectedComponent(JQComponent child)
	{
		int index = getComponentIndex(child);
		if (index == -1)
			throw new IllegalArgumentException("Invalid component");
		setSelectedIndex(index);
	}

	/**
	 * Leaves `selectedIndex` untouched; the field follows only via `_currentChanged`. The index is
	 * passed to the native side unchecked.
	 */
	public void setSelectedIndex(int index)
	{
		if (selectedIndex != index) {
			disposedCheck();
			_setCurrentIndex(_bridge, index);
		}
	}

	/**
	 * The range check runs before the equality test, so even an unchanged invalid value throws.
	 * Order: field, native, `invalidate`, event.
	 */
	public void setTabPlacement(int tabPlacement)
	{
		if (tabPlacement < 1 || tabPlacement > 4)
			throw new IllegalArgumentException("Invalid tab placement");
		int oldTabPlacement = this.tabPlacement;
		if (oldTabPlacement != tabPlacement) {
			disposedCheck();
			this.tabPlacement = tabPlacement;
			_setTabPlacement(_bridge, tabPlacement);
			invalidate();
			firePropertyChange("tabPlacement", oldTabPlacement,
				tabPlacement);
		}
	}

	/**
	 * Fires "indexForTitle" with old value -1; since `getPage` guarantees index ≥ 0, old and new
	 * always differ, so every real title change dispatches an event naming the tab.
	 */
	public void setTitleAt(int index, String title)
	{
		Page page = getPage(index);
		String old = page.titleText;
		if (old == null ? title == null : old.equals(title))
			return;
		disposedCheck();
		_setTabTitleText(_bridge, index, title);
		page.titleText = title;
		firePropertyChange("indexForTitle", -1, index);
	}

	/**
	 * Unlike `setTitleAt`, tooltip and what's-this changes fire no property event.
	 */
	public void setToolTipTextAt(int index, String text)
	{
		Page page = getPage(index);
		String old = page.toolTipText;
		if (old == null ? text == null : old.equals(text))
			return;
		disposedCheck();
		_setTabToolTipText(_bridge, index, text);
		page.toolTipText = text;
	}

	public void setWhatsThisText(int index, String text)
	{
		Page page = getPage(index);
		String old = page.whatsThisText;
		if (old == null ? text == null : old.equals(text))
			return;
		disposedCheck();
		_setTabWhatsThisText(_bridge, index, text);
		page.whatsThisText = text;
	}

	/**
	 * Marks this pane valid before validating children, walking from `componentCount - 1` down to
	 * 0.
	 */
	public void validate()
	{
		if (!valid) {
			disposedCheck();
			valid = true;
			JQComponent[] children = components;
			int i = componentCount;
			while (--i >= 0)
				children[i].validate();
		}
	}


	/**
	 * Per-tab state: enabled defaults to true, title and tooltip come from the constructor, and
	 * the icon set and what's-this text are filled in later.
	 */
	static final class Page
	{
		boolean enabled = true;
		QSwingIconSet iconSet;
		String titleText;
		String toolTipText;
		String whatsThisText;

		public Page(String titleText, String toolTipText)
		{
			this.titleText = titleText;
			this.toolTipText = toolTipText;
		}
	}

}
