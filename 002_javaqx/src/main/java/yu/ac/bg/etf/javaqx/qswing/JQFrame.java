/*
 * Frame window that sends every child-container operation (adding, removing, layout, insets,
 * validation, component queries) to an inner content pane. Besides that pane it holds a menu bar,
 * a status bar and an ordered list of tool bars as separately owned children. Attaching a child
 * checks it, calls acquireChild and then the native setter; detaching calls releaseChild before
 * the native removal. The toolBars list is what lets disposal, orientation and localization reach
 * every tool bar. The constructor installs the content pane right after super, because every
 * native call needs the _bridge handle that super sets up.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;

public class JQFrame extends JQWindow {
	
	/**
	 * Receives everything added through the frame; it is assigned once in the constructor and the
	 * delegating methods assume it is non-null.
	 */
	JQContainer contentPane;
	JQMenuBar menuBar;
	JQStatusBar statusBar;
	/**
	 * Raw list of JQToolBar in insertion order, so every read casts; indexes here match
	 * getToolBar(index).
	 */
	ArrayList toolBars=new ArrayList();
	
	native long _create();
	native void _addToolBar(long bridge,long toolBar);
	native void _removeToolBar(long bridge,long toolBar);
	native void _setContentPane(long bridge,long contentPane);
	native void _setMenuBar(long bridge,long menuBar);
	native void _setStatusBar(long bridge,long statusBar);
	
	public JQFrame() {
		this(null);
	}

	public JQFrame(String title) {
		// The frame gets no layout manager of its own, because setLayout and getLayout are
		// redirected to the content pane.
		super((LayoutManager)null,title);
		contentPane=new ContentPane();
		// Must follow super, which creates _bridge; the content pane's own bridge is created by
		// its constructor on the line above.
		_setContentPane(_bridge,contentPane._bridge);
	}
	
	/**
	 * Inherited add methods end here, so added components go into the content pane instead of the
	 * frame.
	 */
	protected JQComponent addImpl(JQComponent component,Object constraints,int index) {
		return contentPane.addImpl(component,constraints,index);
	}
	
	/**
	 * The argument checks run before disposedCheck, so a bad tool bar raises
	 * IllegalArgumentException even on a disposed frame. The tool bar is then acquired, attached
	 * natively and recorded, in that order.
	 */
	public JQToolBar addToolBar(JQToolBar toolBar) {
		if (toolBar==null)
			throw new IllegalArgumentException("Null toolbar");
		if (toolBar.isDisposed())
			throw new IllegalArgumentException("Adding disposed toolBar");
		if (toolBar.parent!=null)
			throw new IllegalArgumentException("Adding parented toolBar");
		disposedCheck();
		acquireChild(toolBar);
		_addToolBar(_bridge,toolBar._bridge);
		toolBars.add(toolBar);
		return toolBar;
	}

	/**
	 * Tool bars are disposed after the superclass teardown, walking from last to first.
	 */
	void destroyComponent() {
		super.destroyComponent();
		int count=toolBars.size();
		// Pre-decrement starting from size visits indexes size-1 down to 0; with 3 tool bars it
		// visits 2, 1, 0, and an empty list skips the loop.
		while (--count>=0)
			((JQToolBar)toolBars.get(count)).dispose();
	}
	
	public void doLayout() {
		contentPane.doLayout();
	}

	public JQComponent getComponent(int index) {
		return contentPane.getComponent(index);
	}

	public int getComponentCount() {
		return contentPane.getComponentCount();
	}
	
	public Insets getInsets() {
		return contentPane.getInsets();
	}
	
	public LayoutManager getLayout() {
		return contentPane.getLayout();
	}
	
	public JQMenuBar getMenuBar() {
		return menuBar;
	}
	
	public Dimension getPreferredSize() {
		// && binds tighter than ||, so the cache is used when the size was set explicitly, or when
		// the frame is valid and a size is cached.
		if (preferredSizeSet||valid&&preferredSize!=null)
			return preferredSize;
		disposedCheck();
		// The native size is grown by the summed insets: with left 4, right 6, top 2 and bottom 3,
		// enlarge receives 10 and 5.
		preferredSize=_getPreferredSize(_bridge);
		if (insets!=null)
			preferredSize=preferredSize.enlarge(insets.getLeft()
												+
												insets.getRight(),
												insets.getTop()+insets.getBottom());
		return preferredSize;
	}
	
	public JQStatusBar getStatusBar() {
		return statusBar;
	}
	
	public JQToolBar getToolBar(int index) {
		return (JQToolBar)toolBars.get(index);
	}
	
	public int getToolBarCount() {
		return toolBars.size();
	}
	
	public void invalidate() {
		contentPane.invalidate();
	}
	
	public JQComponent remove(int index) {
		return contentPane.remove(index);
	}
	
	public void remove(JQComponent component) {
		contentPane.remove(component);
	}
	
	/**
	 * Returns silently for null, disposed or unparented tool bars instead of throwing, unlike
	 * addToolBar.
	 */
	public void removeToolBar(JQToolBar toolBar) {
			if (toolBar==null||toolBar.isDisposed()||toolBar.parent==null)
				return;
			disposedCheck();
			releaseChild(toolBar);
			_removeToolBar(_bridge,toolBar._bridge);
			toolBars.remove(toolBar);
	}
	
	/**
	 * Orientation is passed on in the order menu bar, tool bars (last to first), content pane,
	 * status bar; null bars are skipped.
	 */
	public void setComponentOrientation(ComponentOrientation newOrientation) {
		super.setComponentOrientation(newOrientation);
		if (menuBar!=null)
			menuBar.setComponentOrientation(newOrientation);
		int count=toolBars.size();
		while (--count>=0)
			((JQToolBar)toolBars.get(count)).setComponentOrientation(newOrientation);
		contentPane.setComponentOrientation(newOrientation);
        if (statusBar!=null)
            statusBar.setComponentOrientation(newOrientation);		
	}
	
	public void setInsets(Insets insets) {
		contentPane.setInsets(insets);
	}
	
	public void setLayout(LayoutManager layout) {
		contentPane.setLayout(layout);
	}
	
	/**
	 * Passing the current menu bar is a no-op. Passing null releases the old bar and sends handle
	 * 0 to the peer. For a new bar, the old one is released before the new one is acquired. Unlike
	 * addToolBar, disposedCheck runs before the argument checks. The argument is returned.
	 */
	public JQMenuBar setMenuBar(JQMenuBar menuBar) {
		JQMenuBar oldMenuBar=this.menuBar;
		if (oldMenuBar!=menuBar) {
			disposedCheck();
			if (menuBar==null) {
				if (oldMenuBar!=null)
					releaseChild(oldMenuBar);
				_setMenuBar(_bridge,0);
				this.menuBar=null;
			} else {
				if (menuBar.isDisposed())
					throw new IllegalArgumentException("Adding disposed menu bar");
				if (menuBar.parent!=null)
					throw new IllegalArgumentException("Adding parented menu bar");
				if (oldMenuBar!=null)
					releaseChild(oldMenuBar);
				acquireChild(menuBar);
				_setMenuBar(_bridge,menuBar._bridge);
				this.menuBar=menuBar;
			}
		}
		return menuBar;
	}

	/**
	 * Same swap rules as setMenuBar: no-op for the same instance, 0 handle for null, release old
	 * before acquiring new.
	 */
	public JQStatusBar setStatusBar(JQStatusBar statusBar) {
		JQStatusBar oldStatusBar=this.statusBar;
		if (oldStatusBar!=statusBar) {
			disposedCheck();
			if (statusBar==null) {
				if (oldStatusBar!=null)
					releaseChild(oldStatusBar);
				_setStatusBar(_bridge,0);
				this.statusBar=null;
			} else {
				if (statusBar.isDisposed())
					throw new IllegalArgumentException("Adding disposed status bar");
				if (statusBar.parent!=null)
					throw new IllegalArgumentException("Adding parented status bar");
				if (oldStatusBar!=null)
					releaseChild(oldStatusBar);
				acquireChild(statusBar);
				_setStatusBar(_bridge,statusBar._bridge);
				this.statusBar=statusBar;
			}
		}
		return statusBar;
	}
	
	/**
	 * The native title is reset from localizeString(title); the stored title stays unlocalized, so
	 * this can be repeated. Children follow in the same order as orientation updates.
	 */
	public void updateLocalization() {
		super.updateLocalization();
		if (title!=null)
			_setTitle(_bridge,localizeString(title));
		if (menuBar!=null)
			menuBar.updateLocalization();
		int count=toolBars.size();
		while (--count>=0)
			((JQToolBar)toolBars.get(count)).updateLocalization();
		contentPane.updateLocalization();
		if (statusBar!=null)
			statusBar.updateLocalization();
	}
	
	public void validate() {
		contentPane.validate();
	}
}
