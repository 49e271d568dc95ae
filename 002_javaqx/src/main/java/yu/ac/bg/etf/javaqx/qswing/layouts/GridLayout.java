/*
 * Places every child of a container into a grid of equal cells. The add and remove hooks are
 * ignored, and children are read from the parent on each call. A positive row count takes
 * precedence: the column count is then derived from the number of children, and otherwise rows are
 * derived from the fixed column count. The size methods multiply the largest preferred, maximum or
 * minimum child size by the grid dimensions and add gaps and insets. layoutContainer divides the
 * inner area evenly and fills cells row by row, mirrored for right-to-left containers.
 */
package yu.ac.bg.etf.javaqx.qswing.layouts;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;

public class GridLayout implements LayoutManager {

	private int columns;
	
	private int rows;
	
	private int hgap;
	
	private int vgap;
	
	/**
	 * One row with columns derived from the child count, so all children share a single row.
	 */
	public GridLayout(){
		this(1, 0, 0, 0);
	}
	
	public GridLayout(int rowss, int columnss){
		this(rowss, columnss, 0, 0);
	}
	
	/**
	 * Rows and columns must not be negative, and at least one of them must be nonzero, because the
	 * other is derived by dividing the child count by it. The constructor also rejects negative
	 * gaps.
	 */
	public GridLayout(int rows, int columns, int hgap, int vgap){
		if (rows < 0){
			throw new IllegalArgumentException("Negative number of rows");
		}
		if (columns < 0){
			throw new IllegalArgumentException("Negative number of columns");
		}
		if (rows == 0 && columns == 0){
			throw new IllegalArgumentException("Both rows and columns are zero");
		}
		if (hgap < 0){
			throw new IllegalArgumentException("Negative horizontal gap");
		}
		if (vgap < 0){
			throw new IllegalArgumentException("Negative vertical gap");
		}
		this.rows = rows;
		this.columns = columns;
		this.hgap = hgap;
		this.vgap = vgap;
		
	}

	public int getRows() {
		return rows;
	}

	/**
	 * A zero row count is allowed only while columns is nonzero; it switches the grid to deriving
	 * rows from columns.
	 */
	public void setRows(int rows) {
		if (rows < 0){
			throw new IllegalArgumentException("Negative number of rows");
		}
		if (rows == 0 && this.columns == 0){
			throw new IllegalArgumentException("Both rows and columns are zero");
		}
		this.rows = rows;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		if (columns < 0){
			throw new IllegalArgumentException("Negative number of columns");
		}
		if (this.rows == 0 && columns == 0){
			throw new IllegalArgumentException("Both rows and columns are zero");
		}
		this.columns = columns;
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
	public void addLayoutComponent(JQComponent component, Object arg) {
		//no use of it
	}

	@Override
	public void removeLayoutComponent(JQComponent component) {
		//no use of it, based on existence of components
	}

	@Override
	public Dimension preferredLayoutSize(JQContainer parent) {
		// Ceiling division. For example, 7 children with rows 3 gives (7+2)/3 = 3 columns, and
		// rows 0 with columns 4 gives (7+3)/4 = 2 rows. A configured column count is ignored
		// whenever rows is positive.
		int count = parent.getComponentCount();
		int trows = this.rows;
		int tcolumns = this.columns;
		if (trows > 0){
			tcolumns = (count + trows - 1) / trows;
		} else {
			trows = (count + tcolumns - 1) / tcolumns;
		}
		
		int heightPref = 0;
		int widthPref = 0;
		JQComponent c;
		Dimension temp;
		// Only displayable children set the cell size, but every child counts toward the grid
		// dimensions.
		for (int i = 0; i < count; i++){
			c = parent.getComponent(i);
			if (c.isDisplayable()){
				temp = c.getPreferredSize();
				if (widthPref < temp.getWidth())
					widthPref = temp.getWidth();
				if (heightPref < temp.getHeight())
					heightPref = temp.getHeight();
			}
		}
		
		Insets i = parent.getInsets();
	    // For example, 3 columns with the widest child at 40, hgap 5 and no insets give 3*40 + 2*5
	    // = 130.
	    return new Dimension(i.getLeft() + i.getRight() + tcolumns * widthPref + (tcolumns - 1) * hgap,
	    					      i.getTop() + i.getBottom() + trows * heightPref + (trows - 1) * vgap);
	}

	@Override
	public Dimension maximumLayoutSize(JQContainer parent) {
		// Same grid derivation as the preferred size, using each child's maximum size.
		int count = parent.getComponentCount();
		int trows = this.rows;
		int tcolumns = this.columns;
		if (trows > 0){
			tcolumns = (count + trows - 1) / trows;
		} else {
			trows = (count + tcolumns - 1) / tcolumns;
		}
		
		int heightMax = 0;
		int widthMax = 0;
		JQComponent c;
		Dimension temp;
		for (int i = 0; i < count; i++){
			c = parent.getComponent(i);
			if (c.isDisplayable()){
				temp = c.getMaximumSize();
				if (widthMax < temp.getWidth())
					widthMax = temp.getWidth();
				if (heightMax < temp.getHeight())
					heightMax = temp.getHeight();
			}
		}
		
		Insets i = parent.getInsets();
	    return new Dimension(i.getLeft() + i.getRight() + tcolumns * widthMax + (tcolumns - 1) * hgap,
	    					      i.getTop() + i.getBottom() + trows * heightMax + (trows - 1) * vgap);
	}

	@Override
	public Dimension minimumLayoutSize(JQContainer parent) {
		// Same again, with minimum sizes.
		int count = parent.getComponentCount();
		int trows = this.rows;
		int tcolumns = this.columns;
		if (trows > 0){
			tcolumns = (count + trows - 1) / trows;
		} else {
			trows = (count + tcolumns - 1) / tcolumns;
		}
		
		int heightMin = 0;
		int widthMin = 0;
		JQComponent c;
		Dimension temp;
		for (int i = 0; i < count; i++){
			c = parent.getComponent(i);
			if (c.isDisplayable()){
				temp = c.getMinimumSize();
				if (widthMin < temp.getWidth())
					widthMin = temp.getWidth();
				if (heightMin < temp.getHeight())
					heightMin = temp.getHeight();
			}
		}
		
		Insets i = parent.getInsets();
	    return new Dimension(i.getLeft() + i.getRight() + tcolumns * widthMin + (tcolumns - 1) * hgap,
	    					      i.getTop() + i.getBottom() + trows * heightMin + (trows - 1) * vgap);
	}

	@Override
	public void layoutContainer(JQContainer parent) {
		int count = parent.getComponentCount();
		JQComponent c;
		
		// With no children nothing is placed, and the divisions below are never reached.
		if (count > 0){
			int trows = this.rows;
			int tcolumns = this.columns;
			if (trows > 0){
				tcolumns = (count + trows - 1) / trows;
			} else {
				trows = (count + tcolumns - 1) / tcolumns;
			}
			Insets i = parent.getInsets();

			// The inner size minus the gaps is split with integer division, so leftover pixels
			// stay at the far edge. For example, width 100 with 3 columns and hgap 5 gives
			// (100-10)/3 = 30.
			int compWidth = (parent.getWidth() - i.getLeft() - i.getRight() - (tcolumns - 1) * hgap) / tcolumns;
			int compHeight = (parent.getHeight() - i.getTop() - i.getBottom() - (trows - 1) * vgap) / trows;

			int x = 0;
			int y = 0;
			int index = 0;
			
			// The outer loop walks columns and the inner loop walks rows, and index j + k*tcolumns
			// puts children in row-major order. For example, with 3 columns, column 1 of row 1
			// holds child 4. Empty trailing cells still advance y.
			if (parent.isLeftToRight()){
				x = i.getLeft();
				for (int j = 0; j < tcolumns; j++){
					y = i.getTop();
					for (int k = 0; k < trows; k++){
						index = j + (k * tcolumns);
						if (index < count){
							c = parent.getComponent(index);
							if (c.isDisplayable()){
							    c.setBounds(x, y, compWidth, compHeight);
							}
						}
						y += compHeight + vgap;
					}
					x += compWidth + hgap;
				}
			}else{
				// Starts at the rightmost cell and steps x leftward, so child 0 lands in the
				// top-right cell.
				x =  parent.getWidth() - i.getRight() - compWidth;
				for (int j = 0; j < tcolumns; j++){
					y = i.getTop();
					for (int k = 0; k < trows; k++){
						index = j + (k * tcolumns);
						if (index < count){
							c = parent.getComponent(index);
							if (c.isDisplayable()){
							   c.setBounds(x, y, compWidth, compHeight);
							}
						}
						y += compHeight + vgap;
					}
					x -= compWidth + hgap;
				}
			}
		}
	}
	
	//based on previous existence of components, nothing to do here
	@Override
	public void invalidateLayout(JQContainer target){
		
	}

    public String toString() {
    	return getClass().getName()+ "[hgap=" + hgap + ",vgap=" + vgap + ",rows=" + rows +",columns="+columns + "]";
    }
	
}
