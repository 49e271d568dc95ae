/*
 * Describes a table's contents as a grid of cells, with row and column counts, column names and
 * classes, per-cell editability, cell reads and writes, and listener registration.
 */
package yu.ac.bg.etf.javaqx.qswing.table;

import yu.ac.bg.etf.javaqx.qswing.events.TableModelListener;

public interface TableModel
{
	int getRowCount();
	int getColumnCount();
	String getColumnName(int column);
	Class getColumnClass(int column);
	boolean isCellEditable(int rowIndex, int columnIndex);
	Object getValueAt(int rowIndex, int columnIndex);
	void setValueAt(Object value, int rowIndex, int columnIndex);
	void addTableModelListener(TableModelListener l);
	void removeTableModelListener(TableModelListener l);
}
