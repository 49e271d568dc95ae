/*
 * Menu container with optional text and a mnemonic index. Its typed add overloads return the
 * child, so calls can be chained. When autoExclusive is set, a radio item added right after
 * another radio item joins that item's SelectableGroup, so consecutive radio items become one
 * exclusive run. releaseChild takes radio items out of their group before the generic release.
 * invalidate, revalidate, setLayout and validate are no-ops.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQMenuProperties;

public class JQMenu extends JQContainer implements JQMenuProperties {
	
	private final boolean autoExclusive;
	private int mnemonic;
	private String text;
	
	native long _create();
	native void _insertChild(long bridge,long child,int index);
	native void _removeChild(long bridge,long child);
	native void _setText(long bridge,String text);
	native void _show(long bridge,int x,int y);
	
	public JQMenu(String text,boolean autoExclusive) {
		super((LayoutManager)null);
		if (text==null)
			mnemonic=-1;
		else {
			this.text=text;
			// -1 means no mnemonic, which isMnemonicSet tests with >= 0; otherwise the index comes
			// from the text.
			mnemonic=QSwingUtilities.getMnemonicIndex(text);
			_setText(_bridge,text);
		}
		this.autoExclusive=autoExclusive;
	}

	public JQMenu(String text) {
		this(text,true);
	}
	
	public JQMenu() {
		this(null,true);
	}
	
	public JQMenu add(JQMenu menu,int index) {
		super.add(menu,index);
		return menu;
	}
	
	public JQMenu add(JQMenu menu) {
		super.add(menu);
		return menu;
	}
	
	/**
	 * After super.add, an index of -1 is turned into the new item's slot, componentCount-1.
	 * Example: a menu holding [radioA] gets radioB at -1, so the index becomes 1. radioA precedes
	 * it, so radioA gets a new group if it has none, and radioB joins that group. A non-radio item
	 * in front breaks the run, and an item at index 0 is never grouped.
	 */
	public JQRadioButtonMenuItem add(JQRadioButtonMenuItem menuItem,int index) {
		super.add(menuItem,index);
		if (autoExclusive) {
			if (index<0)
				index=componentCount-1;
			if (index>0) {
				JQComponent precComponent=components[index-1];
				if (precComponent instanceof JQRadioButtonMenuItem) {
					JQRadioButtonMenuItem precItem=(JQRadioButtonMenuItem)precComponent;
					SelectableGroup selGroup=precItem.getSelectableGroup();
					if (selGroup==null) {
						selGroup=new SelectableGroup();
						selGroup.add(precItem);
					}
					selGroup.add(menuItem);
				}
			}
		}
		return menuItem;
	}
	
	public JQRadioButtonMenuItem add(JQRadioButtonMenuItem menuItem) {
		return add(menuItem,-1);
	}
	
	public JQCheckBoxMenuItem add(JQCheckBoxMenuItem menuItem,int index) {
		super.add(menuItem,index);
		return menuItem;
	}
	
	public JQCheckBoxMenuItem add(JQCheckBoxMenuItem menuItem) {
		super.add(menuItem);
		return menuItem;
	}
	
	public JQMenuItem add(JQMenuItem menuItem,int index) {
		super.add(menuItem,index);
		return menuItem;
	}
	
	public JQMenuItem add(JQMenuItem menuItem) {
		super.add(menuItem);
		return menuItem;
	}
	
	public JQSeparator addSeparator(String text,int index) {
		JQSeparator separator=new JQSeparator(text);
		add(separator,index);
		return separator;
	}

	public JQSeparator addSeparator(String text) {
		JQSeparator separator=new JQSeparator(text);
		add(separator);
		return separator;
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
	
	public int getMnemonic() {
		return mnemonic;
	}
	
	public String getText() {
		return text;
	}
	
	public void invalidate() {}
	
	public boolean isMnemonicSet() {
		return mnemonic>=0;
	}
	
	protected String paramString() {
		StringBuffer buffer=new StringBuffer(super.paramString());
		if (text!=null) {
			buffer.append(",text=");
			buffer.append(text);
		}
        return buffer.toString();
	}
	
	/**
	 * Leaving the group first keeps a removed radio item out of the exclusivity of items still in
	 * the menu.
	 */
	void releaseChild(JQComponent child) {
		if (child instanceof JQRadioButtonMenuItem) {
			JQRadioButtonMenuItem item=(JQRadioButtonMenuItem)child;
			SelectableGroup selGroup=item.getSelectableGroup();
			if (selGroup!=null)
				selGroup.remove(item);
		}
		super.releaseChild(child);
	}
	
	public void revalidate() {}
	
	public void setLayout(LayoutManager layout) {}
	
	/**
	 * Example: text "File" with mnemonic 2 sends "Fi&le" to the peer. If the index is not below
	 * the text length, or the text is null, the peer text is left as it was but the new value is
	 * still stored and fired.
	 */
	public void setMnemonic(int mnemonic) {
		int oldMnemonic=this.mnemonic;
		if (oldMnemonic!=mnemonic) {
			//the mnemonic is shown by inserting '&' before its character in the text
			if (mnemonic==-1) {
				if (text!=null)
					_setText(_bridge,text);
			}
			else
				if (text!=null&&text.length()>mnemonic) {
					StringBuffer buffer=new StringBuffer(text);
					buffer.insert(mnemonic,'&');
					_setText(_bridge,buffer.toString());
				}
			this.mnemonic=mnemonic;
			firePropertyChange("mnemonic",oldMnemonic,mnemonic);
		}
	}
	
	/**
	 * The mnemonic is reset to -1 without a property change, so an index from the old text is not
	 * applied to the new one.
	 */
	public void setText(String text) {
		String oldText=this.text;
		if (oldText==null) {
			if (text==null)
				return;
		}
		else
			if (oldText.equals(text))
				return;
		disposedCheck();
		_setText(_bridge,text);
		this.text=text;
		mnemonic=-1;
		firePropertyChange("text",oldText,text);
	}
	
	/**
	 * Pops the menu up at x, y through the peer; fails via disposedCheck on a disposed menu.
	 */
	public void show(int x,int y) {
		disposedCheck();
		_show(_bridge,x,y);
	}
	
	public void updateLocalization() {
		super.updateLocalization();
		if (text!=null)
			_setText(_bridge,localizeString(text));
	}
	
	public void validate() {}
}
