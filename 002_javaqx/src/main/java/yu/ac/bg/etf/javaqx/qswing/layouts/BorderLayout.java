/*
 * Arranges up to five components of a container into four edge regions and a center.
 * addLayoutComponent records each component in one slot chosen by its constraint string, and
 * removeLayoutComponent clears whichever slot holds it. The size and layout methods read only
 * those five slots, not the parent's child list. The size methods lay east, west and center side
 * by side, stack north and south above and below that row, and add the parent's insets.
 * layoutContainer takes space for north, then south, then east, then west out of the inner area
 * and gives what is left to center, so north and south span the full width.
 */
package yu.ac.bg.etf.javaqx.qswing.layouts;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;

public class BorderLayout implements LayoutManager{
	//just directions
	public static final String NORTH = "North";
	public static final String SOUTH = "South";
	public static final String EAST = "East";
	public static final String WEST = "West";
	public static final String CENTER = "Center";
	
	/**
	 * Gap added after the east and west regions; vgap is the gap after north and south. Both are
	 * zero with the no-argument constructor.
	 */
	private int hgap;
	private int vgap;
	
	private JQComponent north;
	private JQComponent west;
	private JQComponent east;
	private JQComponent south;
	private JQComponent center;
	
	public BorderLayout(){
	}
	
	public BorderLayout(int hgapp, int vgapp){
		this.hgap = hgapp;
		this.vgap = vgapp;
	}

	public int getHgap() {
		return hgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public int getVgap() {
		return vgap;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	@Override
	public void addLayoutComponent(JQComponent component, Object constraints) {
		// A null constraint means center. Every slot replaces its previous occupant, and that
		// occupant is not removed from the parent.
		if (constraints == null)
			constraints = CENTER;
		
		if (CENTER.equals(constraints)){
			center = component;
			//set its size to fill the inner area of the parent
			JQContainer p = component.getParent();
			// When a parent is already set, the center is sized at once to the parent's inner
			// area. For example, a 200x100 parent with insets of 10 on each side gives bounds
			// (10,10,180,80). A later layoutContainer call overrides this.
			if (p != null) {
				Insets ipp = p.getInsets();
				int topp = ipp.getTop();
				int bottomp = p.getHeight() - ipp.getBottom();
				int leftp = ipp.getLeft();
				component.setBounds(leftp, topp, p.getWidth() - ipp.getRight() - leftp,
						bottomp - topp);
			}	
		} else if (NORTH.equals(constraints)) {
			north = component;
		} else if (SOUTH.equals(constraints)) {
			south = component;
		} else if (WEST.equals(constraints)) {
			west = component;
		} else if (EAST.equals(constraints)) {
			east = component;
		} else
			throw new IllegalArgumentException("Unknown constraints: " + constraints);
	}

	@Override
	public void removeLayoutComponent(JQComponent component) {
		// Slots are matched by identity, and only the first matching slot is cleared. A component
		// that is in no slot leaves the state unchanged.
		if (component == this.center)
			center = null;
		else if (component == this.north)
			north = null;
		else if (component == this.south)
			south = null;
		else if (component == this.east)
			east = null;
		else if (component == this.west)
			west = null;
	}

	@Override
	public Dimension preferredLayoutSize(JQContainer parent) {
		int width = 0;
		int height = 0;
		Dimension pref;
		
		// East, west and center widths add up in one row, with one hgap after each of east and
		// west. For example, widths 50, 30 and 100 with hgap 5 give 190. Height keeps the tallest
		// of the three.
		if (this.east != null) {
			pref = this.east.getPreferredSize();
			width += pref.getWidth() + hgap;
			if (pref.getHeight() > 0) {
				height = pref.getHeight();
			}
		}
		if (this.west != null) {
			pref = this.west.getPreferredSize();
			width += pref.getWidth() + hgap;
			if (pref.getHeight() > height) {
				height = pref.getHeight();
			}
		}
		if (this.center != null) {
			pref = this.center.getPreferredSize();
			width += pref.getWidth();
			if (pref.getHeight() > height) {
				height = pref.getHeight();
			}
		}
		// North and south widen the total only if they are wider than the middle row, and each
		// adds its height plus vgap. For example, a middle row of 40 with north and south of 20
		// each and vgap 5 gives 90.
		if (this.north != null) {
			pref = this.north.getPreferredSize();
			if (pref.getWidth() > width) {
				width = pref.getWidth();
			}
			height += pref.getHeight() + vgap;
		}
		if (this.south != null) {
			pref = this.south.getPreferredSize();
			if (pref.getWidth() > width) {
				width = pref.getWidth();
			}
			height += pref.getHeight() + vgap;
		}
		
	    Insets i = parent.getInsets();
	    return new Dimension(width + i.getLeft() + i.getRight(),
	    		height + i.getTop() + i.getBottom());
	}

	@Override
	public Dimension maximumLayoutSize(JQContainer parent) {
		// A fixed constant, whatever the components are.
		return Dimension.INFINITE_DIMESNION;
	}

	@Override
	public Dimension minimumLayoutSize(JQContainer parent) {
		int width = 0;
		int height = 0;
		Dimension min;
		
		// Same summation as the preferred size, using minimum sizes.
		if (this.east != null) {
			min = this.east.getMinimumSize();
			width += min.getWidth() + hgap;
			if (min.getHeight() > 0) {
				height = min.getHeight();
			}
		}
		if (this.west != null) {
			min = this.west.getMinimumSize();
			width += min.getWidth() + hgap;
			if (min.getHeight() > height) {
				height = min.getHeight();
			}
		}
		if (this.center != null) {
			min = this.center.getMinimumSize();
			width += min.getWidth();
			if (min.getHeight() > height) {
				height = min.getHeight();
			}
		}
		if (this.north != null) {
			min = this.north.getMinimumSize();
			if (min.getWidth() > width) {
				width = min.getWidth();
			}
			height += min.getHeight() + vgap;
		}
		if (this.south != null) {
			min = this.south.getMinimumSize();
			if (min.getWidth() > width) {
				width = min.getWidth();
			}
			height += min.getHeight() + vgap;
		}
		
	    Insets i = parent.getInsets();
	    return new Dimension(width + i.getLeft() + i.getRight(),
	    		height + i.getTop() + i.getBottom());
	}

	@Override
	public void layoutContainer(JQContainer parent) {
		// These four bounds mark the area still free; each placed edge component shrinks it.
		Insets ip = parent.getInsets();
		
		int top = ip.getTop(), bottom = parent.getHeight() - ip.getBottom();
		int left = ip.getLeft(), right = parent.getWidth() - ip.getRight();
		
		// Only displayable edge components are placed and take space, while center gets bounds
		// regardless. The full width is set first and the preferred height is read afterwards.
		if (this.north != null && this.north.isDisplayable()) {
			this.north.setSize(right - left, this.north.getHeight());
			Dimension d = this.north.getPreferredSize();
			this.north.setBounds(left, top, right - left, d.getHeight());
			// For example, a top inset of 0, north height 30 and vgap 5 move top to 35.
			top += d.getHeight() + vgap;
		}
		if (this.south != null && south.isDisplayable()) {
			this.south.setSize(right - left, south.getHeight());
			Dimension d = this.south.getPreferredSize();
			this.south.setBounds(left, bottom - d.getHeight(), right - left, d.getHeight());
			bottom -= d.getHeight() + vgap;
		}
		// East and west span only the height left between north and south, each at its preferred
		// width against its own edge.
		if (this.east != null && this.east.isDisplayable()) {
			this.east.setSize(this.east.getWidth(), bottom - top);
			Dimension d = this.east.getPreferredSize();
			this.east.setBounds(right - d.getWidth(), top, d.getWidth(), bottom - top);
			right -= d.getWidth() + hgap;
		}
		if (this.west != null && this.west.isDisplayable()) {
			this.west.setSize(this.west.getWidth(), bottom - top);
			Dimension d = this.west.getPreferredSize();
			this.west.setBounds(left, top, d.getWidth(), bottom - top);
			left += d.getWidth() + hgap;
		}
		// For example, a 300x200 parent with no insets or gaps, north 30, south 20, east 50 and
		// west 40 gives center (40,30,210,150).
		if (this.center != null) {
			this.center.setBounds(left, top, right - left, bottom - top);
		}
	}

	//base on previous existence of components, nothing to do here
	public void invalidateLayout(JQContainer target){

	}
	
    public String toString() {
    	return getClass().getName()+ "[hgap=" + hgap + ", vgap=" + vgap + "]"; 
    }
	
}
