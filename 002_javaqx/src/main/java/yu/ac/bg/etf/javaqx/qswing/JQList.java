/*
 * List component meant to show a ListModel through a native peer. The convenience constructors
 * wrap a Vector, an array or nothing in the matching model class and pass it to the model
 * constructor. setModel rejects null, skips a model equal to the current one, and otherwise sends
 * it natively, stores it and fires "model".
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.util.Vector;

import yu.ac.bg.etf.javaqx.qswing.list.ArrayListModel;
import yu.ac.bg.etf.javaqx.qswing.list.EmptyListModel;
import yu.ac.bg.etf.javaqx.qswing.list.ListModel;
import yu.ac.bg.etf.javaqx.qswing.list.VectorListModel;
import yu.ac.bg.etf.javaqx.qswing.properties.JQListProperties;

public class JQList extends JQComponent implements JQListProperties {
	
	ListModel model;
	
	native long _create();
	private native static void _initialize();
	native void _setModel(long bridge,ListModel model);
	
	static {
		_initialize();
	}
	
	public JQList(ListModel model) {
		super(false);
		throw new RuntimeException("Not implemented");
	}
	
	public JQList(Vector listData) {
		this(new VectorListModel(listData));
	}
	
	public JQList(Object[] listData) throws CloneNotSupportedException {
		this(new ArrayListModel(listData));
	}
	
	public JQList() {
		this(new EmptyListModel());
	}
	
	public void setModel(ListModel model) {
		if (model==null)
			throw new IllegalArgumentException("Null model");
		ListModel oldModel=this.model;
		// Equality uses equals, not identity, so a distinct but equal model is not installed.
		if (!oldModel.equals(model)) {
			_setModel(_bridge,model);
			this.model=model;
			firePropertyChange("model",oldModel,model);
		}
	}
}
