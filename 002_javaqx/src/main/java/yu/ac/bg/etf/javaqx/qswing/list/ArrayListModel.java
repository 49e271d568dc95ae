package yu.ac.bg.etf.javaqx.qswing.list;

/** A read-only list model over a copy of an array.
 * 
 */
public class ArrayListModel extends AbstractListModel {
    private final Object[] data;

    /**
     * The array is copied, so later changes to it do not reach the model.
     *
     * @param data the list elements
     */
    public ArrayListModel(Object[] data) {
        if (data == null)
            throw new IllegalArgumentException("Null data");
        // Shallow copy: the elements themselves are shared with the caller.
        this.data = data.clone();
    }

    @Override
    public Object getElementAt(int index) {
        // An index outside 0 to getSize() - 1 throws ArrayIndexOutOfBoundsException.
        return data[index];
    }

    @Override
    public int getSize() {
        return data.length;
    }
}
