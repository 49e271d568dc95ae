/*
 * Internal window that caches two sizes. The layout manager's preferred size is computed lazily
 * and dropped by clearCache. The preferred size comes from the native peer, grown by the insets.
 * The static block runs native setup once, when the class loads.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;

public class JQInternalFrame extends JQWindow {
	
	private Dimension layoutPreferredSize;
	
	native long _create();
	native void _insertChild(long bridge,long child,int index);
	private native static void _initialize();
	
	static {
		_initialize();
	}
	
	public JQInternalFrame(LayoutManager layout,String title) {
		super(layout,title);
	}

	public JQInternalFrame(String title) {
		super(title);
	}
	
	/**
	 * Recomputes when the frame is invalid or nothing is cached; with no layout manager the result
	 * is Dimension.ZERO_DIMESNION.
	 */
	Dimension _getLayoutPreferredSize() {
		if (!valid||layoutPreferredSize==null)
			if (layoutManager==null)
				layoutPreferredSize=Dimension.ZERO_DIMESNION;
				else
					layoutPreferredSize=layoutManager.preferredLayoutSize(this);
		return layoutPreferredSize;
	}
	
	void clearCache() {
		// Cleared before the superclass cache so the next layout query recomputes.
		layoutPreferredSize=null;
		super.clearCache();
	}
	
	public Dimension getPreferredSize() {
		if (preferredSizeSet||valid&&preferredSize!=null)
			return preferredSize;
		disposedCheck();
		preferredSize=_getPreferredSize(_bridge);
		if (insets!=null)
			preferredSize=preferredSize.enlarge(insets.getLeft()
												+
												insets.getRight(),
												insets.getTop()+insets.getBottom());
		return preferredSize;
	}
}
