/*
 * Describes a table model change as a row range, a column and a type code, all fixed at
 * construction and read back through getters. Shorter constructors default to every column and
 * UPDATE. The source-only form covers rows 0 through Integer.MAX_VALUE.
 */
package yu.ac.bg.etf.javaqx.qswing.events;

import java.util.EventObject;

import yu.ac.bg.etf.javaqx.qswing.table.TableModel;

public class TableModelEvent extends EventObject {

	/**
	 * Both sentinels are -1: as a column it means every column, as a row it means the header row.
	 */
	public static final int	ALL_COLUMNS = -1;
	public static final int	HEADER_ROW  = -1;
	/**
	 * Type codes; constructors without a type argument pass UPDATE.
	 */
	public static final int DELETE = -1;
	public static final int UPDATE = 0;
	public static final int INSERT = 1;
	private static final long serialVersionUID = 7661269018906094131L;

	protected int type;
	protected int column;
	protected int firstRow, lastRow;
	
	public TableModelEvent(TableModel source, int firstRow, int lastRow, int column, int type) {
		super(source);
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.column = column;
		this.type = type;
	}

	public TableModelEvent(TableModel source, int firstRow, int lastRow, int column) {
		this(source, firstRow, lastRow, column, UPDATE);
	}

	public TableModelEvent(TableModel source, int firstRow, int lastRow) {
		this(source, firstRow, lastRow, ALL_COLUMNS, UPDATE);
	}

	public TableModelEvent(TableModel source, int row) {
		this(source, row, row, ALL_COLUMNS, UPDATE);
	}

	public TableModelEvent(TableModel source) {
		this(source, 0, Integer.MAX_VALUE, ALL_COLUMNS, UPDATE);
	}

	public int getColumn() {
		return column;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	public int getType() {
		return type;
	}

    
}
