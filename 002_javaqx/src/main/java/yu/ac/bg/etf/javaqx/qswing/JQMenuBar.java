/*
 * Menu bar container for JQMenu and JQSeparator children. The add overloads return the added
 * child, and addSeparator appends a plain JQSeparator at the end or at an index. invalidate,
 * revalidate, setLayout and validate are empty, so layout calls never affect the bar.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;

public class JQMenuBar extends JQContainer {
	
	native long _create();
	native void _insertChild(long bridge,long child,int index);
	native void _removeChild(long bridge,long child);
	
	public JQMenuBar() {
		super((LayoutManager)null);
	}
	
	public JQMenu add(JQMenu menu,int index) {
		super.add(menu,index);
		return menu;
	}
	
	public JQMenu add(JQMenu menu) {
		super.add(menu);
		return menu;
	}
	
	public JQSeparator addSeparator(int index) {
		JQSeparator separator=new JQSeparator();
		add(separator,index);
		return separator;
	}
	
	public JQSeparator addSeparator() {
		JQSeparator separator=new JQSeparator();
		add(separator);
		return separator;
	}
	
	public void invalidate() {}
	
	public void revalidate() {}
	
	public void setLayout(LayoutManager layout) {}

	public void validate() {}
}
