/*
 * Holds shared zero-length arrays and an iterator that yields no elements, so callers can return
 * empty results without allocating new ones each time.
 */
package yu.ac.bg.etf.javaqx.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Shared immutable empty values.
 */
public final class CommonConstants {

	public static final int[] EMPTY_INT_ARRAY = new int[0];

	public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

	/**
	 * Iterator over nothing; <code>remove()</code> throws <code>IllegalStateException</code>.
	 */
	public static final Iterator EMPTY_ITERATOR = new Iterator() {
		public boolean hasNext() {
			return false;
		}

		public Object next() {
			throw new NoSuchElementException();
		}

		// This throws IllegalStateException because next() never returns an element that could be
		// removed.
		public void remove() {
			throw new IllegalStateException();
		}
	};

	private CommonConstants() {
	}

}
