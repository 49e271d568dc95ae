package yu.ac.bg.etf.javaqx.qswing;

/**
 * An extension of {@link ComboBoxModel} defining method 
 * set used to add, insert and remove elements.
 * 
 * @see DefaultComboBoxModel
 */
public interface MutableComboBoxModel
	extends ComboBoxModel
{

	/**
	 * Add an element. Object model class can be specific.
	 * 
	 * @param object - model element.
	 */
	public void addElement(Object object);
	
	/**
	 * Insert an element. Object model class can be specific.
	 * 
	 * @param object - model element.
	 * @param index - position.
	 */
	public void insertElementAt(Object object, int index);
	
	/**
	 * Remove an element.
	 * 
	 * @param object - model element.
	 */
	public void removeElement(Object object);
	
	/**
	 * Remove element by index.
	 * 
	 * @param index - position.
	 */
	public void removeElementAt(int index);
}
