package yu.ac.bg.etf.javaqx.qswing.table;

import java.util.EventListener;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.TableModelEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TableModelListener;

/**
 * This abstract class provides default implementations for most of the
 * methods in the <code>TableModel</code> interface. It takes care of
 * the management of listeners and provides some conveniences for generating
 * <code>TableModelEvents</code> and dispatching them to the listeners.
 * To create a concrete table model by subclassing
 * <code>AbstractTableModel</code>, you need only provide implementations
 * for the following three methods:
 * <pre>
 *    public int getRowCount();
 *    public int getColumnCount();
 *    public Object getValueAt(int row, int column);
 * </pre>
 * By default, an <code>AbstractTableModel</code> is <b>not</b> editable and
 * its cell values are <b>not</b> stored locally: the
 * <code>setValueAt()</code> method is empty and the
 * <code>isCellEditable()</code> method always returns <code>false</code>.
 * To create a custom editable table model, further override
 * <code>setValueAt()</code> and make <code>isCellEditable()</code> return
 * <code>true</code>.<p>
 * To create a table model which stores its data in a conventional
 * <code>Vector of Vectors</code> of <i>Object</i> values, consider using
 * the <code>DefaultTableModel</code> directly, rather than subclassing
 * <code>AbstractTableModel</code>.
 *
 * @see DefaultTableModel
 *
 */
public abstract class AbstractTableModel implements TableModel
{

    /**
     * Protected so subclasses can register and fire their own listener types on the same list.
     */
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Returns the index of the column called <code>columnName</code>.
     * This method searches through the columns from beginning to end,
     * returning the index of the first column whose name matches the one
     * specified.  If no such column is found, then the value
     * <code>-1</code> is returned.
     *
     * @param   columnName  - the String object that describes the column name
     * @return  the index of the column called <code>columnName</code>,
     *          or <code>-1</code> if there is no such column
     */
    public int findColumn(String columnName)
    {
        // The column count is read once. A null columnName throws NullPointerException. With the
        // default names, findColumn("C") returns 2.
        for (int i = 0, n = getColumnCount(); i < n; i++) {
            if (columnName.equals(getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Forwards the given notification event to all
     * <code>TableModelListeners</code> that registered
     * themselves as listeners for this table model.
     *
     * @param e  the event to be forwarded
     *
     * @see #addTableModelListener
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableChanged(TableModelEvent e)
    {
        // The listeners come as a fresh array copy, so listeners added or removed during dispatch
        // do not change who receives this event.
        int listenerCount = listenerList.getListenerCount(TableModelListener.class);

        if (listenerCount > 0) {
            TableModelListener[] listeners = getTableModelListeners();
            // Listeners are notified from the last registered to the first.
            for (int i = (listenerCount - 1); i >= 0; i--) {
                listeners[i].tableChanged(e);
            }
        }
    }

    /**
     * Causes notification of any <code>TableModelListeners</code> listening
     * for changes to model cell values.
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableDataChanged()
    {
        // Rows 0 to Integer.MAX_VALUE cover every row, whatever the current row count is.
        fireTableChanged(new TableModelEvent(this, 0, Integer.MAX_VALUE));
    }

    /**
     * Causes notification of any <code>TableModelListeners</code> listening
     * for changes to the table structure.
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableStructureChanged()
    {
        // Row -1, rather than a row range, is what this class passes for a structure change.
        fireTableChanged(new TableModelEvent(this, -1));
    }

    /**
     * Causes notification of any <code>TableModelListeners</code> listening
     * for new rows added to the model.
     *
     * @param  firstRow  the first row of added rows
     * @param  lastRow   the last row of added rows
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableRowsInserted(int firstRow, int lastRow)
    {
        // Column -1 marks all columns. The last argument is 1 for insertion, 0 for update and -1
        // for deletion, as used by the methods below.
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                -1, 1));
    }

    /**
     * Causes notification of any <code>TableModelListeners</code> listening
     * for rows updated in the model.
     *
     * @param  firstRow  the first row of updated rows
     * @param  lastRow   the last row of updated rows
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableRowsUpdated(int firstRow, int lastRow)
    {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                -1, 0));
    }

    /**
     * Causes notification of any <code>TableModelListeners</code> listening
     * for rows removed from the model.
     *
     * @param  firstRow  the first row of removed rows
     * @param  lastRow   the last row of removed rows
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableRowsDeleted(int firstRow, int lastRow)
    {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                -1, -1));
    }

    /**
     * The cell specified by the given row and column has been updated. This
     * method is used internally to inform interested listeners of the change.
     *
     * @param  row  the row of the updated cell
     * @param  column  the column of the updated cell
     *
     * @see #fireTableChanged(TableModelEvent)
     * @see EventListenerList
     */
    public void fireTableCellUpdated(int row, int column)
    {
        // A single-cell change is an update (type 0) limited to one row and one column.
        fireTableChanged(new TableModelEvent(this, row, row, column, 0));
    }

    /**
     * Returns an array of all the table model listeners registered on this
     * model.
     *
     * @return  all of this model's <code>TableModelListener</code>s or an empty
     *          array if no table model listeners are currently registered
     *
     * @see #addTableModelListener
     * @see #removeTableModelListener
     */
    public TableModelListener[] getTableModelListeners()
    {
        // Always returns a new array sized to the current count, and an empty one when there are
        // no listeners. Callers may modify it without affecting listenerList.
        int listenerCount = listenerList.getListenerCount(TableModelListener.class);
        TableModelListener[] listeners = new TableModelListener[listenerCount];
        if (listenerCount > 0) {
            System.arraycopy(listenerList.getListenersArray(TableModelListener.class),
                    0, listeners, 0, listenerCount);
        }
        return listeners;
    }

    /**
     * Returns an array of all the objects currently registered as
     * <code><em>Foo</em>Listener</code>s
     * upon this model.
     * <code><em>Foo</em>Listener</code>s are registered using the
     * <code>add<em>Foo</em>Listener</code> method.
     * <p>
     * You can specify the <code>listenerType</code> argument
     * with a class literal,
     * such as
     * <code><em>Foo</em>Listener.class</code>.
     *
     * @param listenerType  the type of listeners requested; this parameter
     *          should specify an interface that descends from
     *          <code>java.util.EventListener</code>
     * @return an array of all objects registered as
     *          <code><em>Foo</em>Listener</code>s on this model
     *
     * @see #getTableModelListeners
     */
    public EventListener[] getListeners(Class listenerType)
    {
        return listenerList.getListeners(listenerType);
    }

    /**
     * Returns a default name for the column using spreadsheet conventions:
     * A, B, C, ... Z, AA, AB, etc.  For a negative <code>column</code>,
     * returns an empty string.
     *
     * @param column  the column being queried
     * @return a string containing the default name of <code>column</code>
     */
    public String getColumnName(int column)
    {
        // Bijective base 26: each pass takes the last letter from column % 26. The step column /
        // 26 - 1 then drops that letter, and the -1 accounts for there being no zero letter.
        // Examples: 0 -> A, 25 -> Z, 26 -> AA, 27 -> AB, 701 -> ZZ, 702 -> AAA. A negative column
        // never enters the loop and yields an empty string.
        StringBuffer result = new StringBuffer();
        for (; column >= 0; column = column / 26 - 1) {
            result.insert(0, (char) ('A' + (column % 26)));
        }
        return result.toString();
    }

    /**
     * Returns Object.class regardless of <code>columnIndex</code>.
     *
     * @param columnIndex  the column being queried
     * @return the Object.class
     */
    public Class getColumnClass(int columnIndex)
    {
        return Object.class;
    }

    /**
     * Returns false.  This is the default implementation for all cells.
     *
     * @param  rowIndex  the row being queried
     * @param  columnIndex the column being queried
     * @return false
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * This empty implementation is provided so users don't have to implement
     * this method if their data model is not editable.
     *
     * @param  aValue   value to assign to cell
     * @param  rowIndex   row of cell
     * @param  columnIndex  column of cell
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    /**
     * Adds a listener to the list that is notified each time a change
     * to the data model occurs.
     *
     * @param	l		the TableModelListener
     */
    public void addTableModelListener(TableModelListener l)
    {
        listenerList.add(TableModelListener.class, l);
    }

    /**
     * Removes a listener from the list that is notified each time a
     * change to the data model occurs.
     *
     * @param	l		the TableModelListener
     */
    public void removeTableModelListener(TableModelListener l)
    {
        listenerList.remove(TableModelListener.class, l);
    }
}
