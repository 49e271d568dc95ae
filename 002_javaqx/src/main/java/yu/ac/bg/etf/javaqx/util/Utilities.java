package yu.ac.bg.etf.javaqx.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Static helper methods.
 */
public final class Utilities {

	private Utilities() {
	}

	/**
	 * Null-safe equals: two <code>null</code>s are equal, <code>null</code> equals nothing else.
	 */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 * 
	 * @throws IOException if the stream is <code>null</code> or cannot be read
	 */
	public static String toString(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("Null input stream");
		}
		// The charset is fixed to UTF-8, not the platform default, so the result does not vary
		// between machines.
		return toString(new InputStreamReader(in, "UTF-8"));
	}

	/**
	 * Reads everything from the reader and closes it.
	 * 
	 * @throws IOException if the reader is <code>null</code> or cannot be read
	 */
	public static String toString(Reader in) throws IOException {
		if (in == null) {
			throw new IOException("Null reader");
		}
		try {
			StringBuffer buff = new StringBuffer();
			char[] chars = new char[4096];
			// read returns -1 only at end of stream. Each chunk of up to 4096 chars is appended as
			// read.
			for (int n; (n = in.read(chars)) != -1; ) {
				buff.append(chars, 0, n);
			}
			return buff.toString();
		} finally {
			// Closed even when reading throws, so callers never close the reader themselves.
			in.close();
		}
	}

	/**
	 * Reads the whole stream and closes it.
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {
		// Closes the stream even when reading fails. The bytes are gathered in 4096-byte chunks
		// until read returns -1.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			for (int n; (n = in.read(bytes)) != -1; ) {
				out.write(bytes, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

}
