package yu.ac.bg.etf.javaqx.qswing.list;

import java.util.Vector;

/** A list model that reads a vector. The vector is kept, not copied, and changes made to it
 * directly fire no events.
 * 
 */
public class VectorListModel extends AbstractListModel {
    private final Vector data;

    public VectorListModel(Vector data) {
        if (data == null)
            throw new IllegalArgumentException("Null vector");
        this.data = data;
    }

    @Override
    public Object getElementAt(int index) {
        // Reads the live vector; a bad index throws ArrayIndexOutOfBoundsException.
        return data.elementAt(index);
    }

    @Override
    public int getSize() {
        // The current size, so direct changes show on the next read.
        return data.size();
    }
}
