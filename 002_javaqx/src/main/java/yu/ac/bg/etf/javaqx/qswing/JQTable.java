/*
 * Table component over a `TableModel`; the array and no-arg constructors wrap their data in a
 * `DefaultTableModel` and delegate to the model constructor.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.table.DefaultTableModel;
import yu.ac.bg.etf.javaqx.qswing.table.TableModel;

public class JQTable extends JQComponent {
	protected TableModel dataModel;


	public JQTable(TableModel dm)
	{
		super(false);
		throw new RuntimeException("Not implemented");
	}

	public JQTable(Object[][] rowData, Object[] columnNames)
	{
		this(new DefaultTableModel(rowData, columnNames));
	}

	public JQTable()
	{
		this(new DefaultTableModel());
	}

	private static native void _initialize();
	static {
		_initialize();
	}

	native long _create();
	native void _setModel(long bridge, TableModel model);


	/**
	 * Rejects null with `IllegalArgumentException` and stores the model in `dataModel`, making no
	 * native call.
	 */
	public void setModel(TableModel dataModel)
	{
		if (dataModel == null)
			throw new IllegalArgumentException("Null model");
		this.dataModel = dataModel;
	}
}
