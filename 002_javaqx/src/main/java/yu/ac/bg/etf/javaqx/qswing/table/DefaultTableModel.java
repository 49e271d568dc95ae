/*
 * Keeps table cells as a Vector of row Vectors plus a Vector of column identifiers, and notifies
 * listeners through the inherited fire methods after each change. Every constructor ends in
 * setDataVector, which installs the rows and then calls setColumnIdentifiers. That in turn calls
 * setColumnCount to resize every row to the number of identifiers, and this chain keeps row widths
 * equal to the column count. Row Vectors passed to addRow and insertRow are stored as given,
 * without copying or resizing.
 */
package yu.ac.bg.etf.javaqx.qswing.table;

import java.util.Vector;

import yu.ac.bg.etf.javaqx.qswing.events.TableModelEvent;

/**
 * This is an implementation of TableModel that uses a Vector of Vectors
 * to store the cell value objects.
 */
public class DefaultTableModel extends AbstractTableModel {

    /**
     * Column names in order; the column count is its size, and null is stored as an empty Vector.
     */
    protected Vector columnIdentifiers;

    /**
     * Holds one Vector per row, each meant to have one cell per column. setDataVector replaces a
     * null with an empty Vector, so the methods below use it without null checks.
     */
    protected Vector dataVector;

    public DefaultTableModel() {
        this(0, 0);
    }

    /**
     * Each column gets the inherited default name for its index, and each row is sized to
     * columnCount so every cell starts as null. The loop counts down only to repeat rowCount
     * times, since all rows are alike.
     */
    public DefaultTableModel(int rowCount, int columnCount) {
        Vector tempColumnIdentifiers = new Vector(columnCount);
        Vector tempDataVector = new Vector(rowCount);

        for (int i = 0; i < columnCount; i++) {
            tempColumnIdentifiers.add(super.getColumnName(i));
        }

        for (int i = rowCount - 1; i >= 0; i--) {
            Vector rowVector = new Vector(columnCount);
            rowVector.setSize(columnCount);
            tempDataVector.add(rowVector);
        }

        setDataVector(tempDataVector, tempColumnIdentifiers);
    }

    public DefaultTableModel(Object[] columnNames, int rowCount) {
        this(convertToVector(columnNames), rowCount);
    }

    public DefaultTableModel(Vector columnNames, int rowCount) {
        if (rowCount < 0) {
            throw new IllegalArgumentException("Negative numRows");
        }

        int columnCount = 0;

        // A null name Vector means zero columns; setDataVector then swaps the null for an empty
        // Vector.
        if (columnNames != null) {
            columnCount = columnNames.size();
        }

        Vector tempDataVector = new Vector(columnCount);

        for (int i = rowCount - 1; i >= 0; i--) {
            Vector rowVector = new Vector(columnCount);
            rowVector.setSize(columnCount);
            tempDataVector.add(rowVector);
        }

        setDataVector(tempDataVector, columnNames);
    }

    public DefaultTableModel(Object[][] data, Object[] columnNames) {
        this(convertToVector(data), convertToVector(columnNames));
    }

    public DefaultTableModel(Vector data, Vector columnNames) {
        setDataVector(data, columnNames);
    }

    public void addColumn(Object columnIdentifier, Vector columnValues) {
        Object[] columnData = null;

        // The caller's Vector is padded with nulls in place, so this call changes it.
        if (columnValues != null) {
            // Ensure that the column values cover the current number of rows;
            // if the vector is too small, grow it.
            if (columnValues.size() < dataVector.size()) {
                columnValues.setSize(dataVector.size());
            }

            columnData = columnValues.toArray();
        }

        addColumn(columnIdentifier, columnData);
    }

    public void addColumn(Object columnIdentifier) {
        addColumn(columnIdentifier, (Object[])null);
    }

    /**
     * Reconciles the column length with the row count before appending one cell to each row.
     * Example with 3 rows: 5 values add 2 new rows sized to the current column count, then every
     * row receives its value. With only 2 values, they are copied into a 3-slot array so the third
     * row gets null.
     */
    public void addColumn(Object columnIdentifier, Object[] columnData) {
        int rowCount = dataVector.size();

        if (columnData != null) {
            int newColumnSize = columnData.length;

            if (newColumnSize > rowCount) {
                // Add new row vectors to accomodate the new column values.
                for (int i = newColumnSize - rowCount - 1; i >= 0; i--) {
                    Vector rowVector = new Vector();
                    rowVector.setSize(columnIdentifiers.size()); // Ensure new vector is large enough!
                    dataVector.add(rowVector);
                }
                rowCount = dataVector.size();
            } else if (newColumnSize < rowCount) { // Copy columnData to an array as large as the number
                // of rows in order to keep rows without values (nulls) unaffected.
                Object[] tempColumnData = new Object[rowCount];
                System.arraycopy(columnData, 0, tempColumnData, 0, newColumnSize);
                columnData = tempColumnData;
            }
        }

        // Add the column data
        if (columnData == null) {
            for (int i = 0; i < rowCount; i++) {
                ((Vector)dataVector.get(i)).add(null);
            }
        } else {
            for (int i = 0; i < rowCount; i++) {
                ((Vector)dataVector.get(i)).add(columnData[i]);
            }
        }

        // The identifier is appended after the cells, so row width and column count each grow by
        // one.
        columnIdentifiers.add(columnIdentifier);

        fireTableStructureChanged();
    }

    public void addRow(Object[] rowData) {
        addRow(convertToVector(rowData));
    }

    public void addRow(Vector rowVector) {
        int rowIndex = dataVector.size();
        dataVector.add(rowVector);
        // -1: all columns, 1: insert
        fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, -1, 1));
    }

    protected static Vector convertToVector(Object[][] anArray) {
        if (anArray != null) {
            int length = anArray.length;
            Vector v = new Vector(length);

            for (int i = 0; i < length; i++) {
                v.add(convertToVector(anArray[i]));
            }

            return v;
        }

        return null;
    }

    /**
     * A null array gives null rather than an empty Vector.
     */
    protected static Vector convertToVector(Object[] anArray) {
        if (anArray != null) {
            int length = anArray.length;
            Vector v = new Vector(length);

            for (int i = 0; i < length; i++) {
                v.add(anArray[i]);
            }

            return v;
        }

        return null;
    }

    public int getColumnCount() {
        if (columnIdentifiers != null) {
            return columnIdentifiers.size();
        }

        return 0;
    }

    public String getColumnName(int column) {
        // Falls back to the inherited name when the index is past the last identifier or the
        // identifier is null, as after setColumnCount pads with nulls.
        if ((columnIdentifiers != null) && (column < getColumnCount())) {
            Object id = columnIdentifiers.get(column);

            if (id != null) {
                return id.toString();
            }
        }

        return super.getColumnName(column);
    }

    public Vector getDataVector() {
        return dataVector;
    }

    public int getRowCount() {
        return dataVector.size();
    }

    /**
     * Reads the row and then the cell; an index outside either Vector throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getValueAt(int row, int column) {
        return ((Vector)dataVector.get(row)).get(column);
    }

    public void insertRow(int row, Object[] rowData) {
        insertRow(row, convertToVector(rowData));
    }

    public void insertRow(int row, Vector rowVector) {
        dataVector.add(row, rowVector);
        fireTableRowsInserted(row, row);
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    /**
     * The to index counts positions after the block has been removed. Example with rows A B C D E,
     * start 1, end 2, to 3: removal leaves A D E with aux holding C B. Inserting C and then B at 3
     * gives A D E B C, and the update event covers rows 1 to 4.
     */
    public void moveRow(int start, int end, int to) {
        Vector aux = new Vector();

        // copy in backwards order to preserve the original order (if aux is iterated over)
        for (int i = end; i >= start; i--) {
            aux.add(dataVector.remove(i));
        }

        for (int i = 0; i <= end - start; i++) {
            dataVector.insertElementAt(aux.get(i), to);
        }

        fireTableRowsUpdated(Math.min(start, to), Math.max(end, to + (end - start)));
    }

    public void removeRow(int row) {
        dataVector.remove(row);

        fireTableRowsDeleted(row, row);
    }

    /**
     * Truncates every row, or pads it with nulls, to the new width; shrinking discards the cells
     * beyond it.
     */
    public void setColumnCount(int columnCount) {
        int rowCount = dataVector.size();

        for (int i = 0; i < rowCount; i++) {
            ((Vector)dataVector.get(i)).setSize(columnCount);
        }

        if (columnIdentifiers != null) {
            columnIdentifiers.setSize(columnCount);
        }

        fireTableStructureChanged();
    }

    public void setColumnIdentifiers(Object[] columnIdentifiers) {
        setColumnIdentifiers(convertToVector(columnIdentifiers));
    }

    public void setColumnIdentifiers(Vector columnIdentifiers) {
        this.columnIdentifiers = columnIdentifiers;

        // A null becomes an empty Vector, which also cuts every row to zero width; a non-null
        // Vector is kept by reference.
        if (columnIdentifiers == null) {
            this.columnIdentifiers = new Vector();
            setColumnCount(0);
        } else {
            setColumnCount(columnIdentifiers.size());
        }
    }

    public void setDataVector(Object[][] newData, Object[] columnNames) {
        setDataVector(convertToVector(newData), convertToVector(columnNames));
    }

    public void setDataVector(Vector newData, Vector columnNames) {
        // Stored by reference; the column count then comes from columnNames, so each row is cut or
        // padded to it. Example: rows of 4 cells with 2 names keep only their first 2 cells.
        if (newData == null) {
            this.dataVector = new Vector();
        } else {
            dataVector = newData;
        }

        setColumnIdentifiers(columnNames);
    }

    public void setRowCount(int rowCount) {
        int old = dataVector.size();

        // Growing adds rows sized to the current column count and reports rows old through
        // rowCount - 1; for example, going from 3 to 5 inserts rows 3 and 4. Shrinking drops the
        // tail rows and reports them deleted.
        if (rowCount >= old) {
            for (int i = rowCount - old; i > 0; i--) {
                Vector rowVector = new Vector();
                rowVector.setSize(columnIdentifiers.size());
                dataVector.add(rowVector);
            }

            fireTableRowsInserted(old, rowCount - 1);
        } else {
            dataVector.setSize(rowCount);
            fireTableRowsDeleted(rowCount, old - 1);
        }
    }

    /**
     * Replaces an existing cell, so the column must already lie within that row's Vector.
     */
    public void setValueAt(Object aValue, int row, int column) {
        ((Vector)dataVector.get(row)).set(column, aValue);
        fireTableCellUpdated(row, column);
    }

}
