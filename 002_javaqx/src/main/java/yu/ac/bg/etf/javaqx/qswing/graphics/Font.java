package yu.ac.bg.etf.javaqx.qswing.graphics;

import yu.ac.bg.etf.javaqx.core.Disposable;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

/**
 * Font class.
 */
public class Font implements Disposable {
	private final String name;
	private final int style;
	private final int size;
	/**
	 * Native handles stay 0 until first use; 0 always means "not created" or "disposed".
	 */
	private long _fontPointer;
	private long _fontMetricsPointer;
	private int fontMetricsReferences;
	private int hashCode;
	private final Object lock = new Object();

	public static final int PLAIN = 0;
	public static final int BOLD = 1 << 0;
	public static final int ITALIC = 1 << 1;
	public static final int UNDERLINE = 1 << 2;
	public static final int OVERLINE = 1 << 3;
	public static final int STRIKEOUT = 1 << 4;

	static {
		QSwing.initialize();
	}

	/**
	 * Wraps an existing native font, so the handle is not created lazily.
	 */
	Font(String name, int style, int size, long fontPointer) {
		this.name = name;
		this.style = style;
		this.size = size;
		this._fontPointer = fontPointer;
	}

	/**
	 * Instantiates Font instance with given name, style and size.
	 * @param name font name
	 * @param style font style
	 * @param size font size
	 */
	public Font(String name, int style, int size) {
		if(name == null) {
			// A null name is replaced by the platform default at construction, so getName never
			// returns null.
			this.name = _getDefaultFontName();
		} else {
			this.name = name;
		}
		this.style = style;
		this.size = size;
	}

	native long _create(String name, int style, int size);

	native long _createFontMetrics(long fontPointer);

	native void _destroy(long fontPointer);

	native void _destroyFontMetrics(long fontMetricsPointer);

	static native String _getDefaultFontName();

	/**
	 * Not synchronized, unlike the metrics methods, and it creates the font lazily; a native
	 * failure surfaces as OutOfMemoryError.
	 */
	long _getFontPointer() {
		if(_fontPointer == 0) {
			_fontPointer = _create(name, style, size);
			if(_fontPointer == 0) {
				throw new OutOfMemoryError("Font creation failed");
			}
		}
		return _fontPointer;
	}

	long acquireFontMetricsPointer() {
		synchronized (lock) {
			// Counted before creation, so a failure below still leaves the count raised.
			fontMetricsReferences++;
			if(_fontMetricsPointer == 0) {
				if(_fontPointer == 0) {
					_fontPointer = _create(name, style, size);
					if(_fontPointer == 0) {
						throw new OutOfMemoryError("Font creation failed");
					}
				}
				_fontMetricsPointer = _createFontMetrics(_fontPointer);
				if(_fontMetricsPointer == 0) {
					throw new OutOfMemoryError("FontMetrics creation failed");
				}
			}
			return _fontMetricsPointer;
		}
	}

	/**
	 * Creates new font with same name and size but with different style.
	 * @param style new style
	 * @return derived font.
	 */
	public Font deriveFont(int style) {
		return new Font(name, style, size);
	}

	/*
	 * @see Disposable#dispose()
	 */
	public final void dispose() {
		synchronized (lock) {
			if(_fontPointer != 0) {
				// The native font is kept while metrics references remain, so dispose can leave
				// the font alive and isDisposed false.
				if(fontMetricsReferences == 0) {
					_destroy(_fontPointer);
					_fontPointer = 0;
				}
			}
		}
	}

	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == getClass()) {
			Font that = (Font) obj;

			return(getName().equals(that.getName())) && (getStyle() == that.getStyle()) && (getSize() == that.getSize());
		}
		return false;
	}

	/**
	 * Releases the native font when the object is collected.
	 */
	protected final void finalize() {
		synchronized (lock) {
			if(_fontPointer != 0) {
				_destroy(_fontPointer);
				_fontPointer = 0;
			}
		}
	}

	/**
	 * Gets name.
	 * @return name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets size.
	 * @return size
	 */
	public int getSize() {
		return this.size;
	}

	/**
	 * Gets style.
	 * @return style
	 */
	public int getStyle() {
		return this.style;
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		final int m = 23;
		int hash;

		// The hash covers only name, style and size, never the native handles, so equal fonts hash
		// alike.
		if(hashCode == 0) {
			hash = 3;
			hash = m * hash + getName().hashCode();
			hash = m * hash + getStyle();
			hash = m * hash + getSize();
			this.hashCode = hash;
		}
		return hashCode;
	}

	/**
	 * @return true if bold style, otherwise false.
	 */
	public boolean isBold() {
		return(this.style & BOLD) != 0;
	}

	/*
	 * @see Disposable#isDisposed()
	 */
	public final boolean isDisposed() {
		// A font that has never been used also reports disposed, since it has no native handle
		// yet.
		synchronized (lock) {
			return _fontPointer == 0;
		}
	}

	/**
	 * @return true if italic style, otherwise false.
	 */
	public boolean isItalic() {
		return(this.style & ITALIC) != 0;
	}

	/**
	 * @return true if overline style, otherwise false.
	 */
	public boolean isOverline() {
		return(this.style & OVERLINE) != 0;
	}

	/**
	 * @return true if plain style, otherwise false.
	 */
	public boolean isPlain() {
		return style == PLAIN;
	}

	/**
	 * @return true if strikeout style, otherwise false.
	 */
	public boolean isStrikeOut() {
		return(this.style & STRIKEOUT) != 0;
	}

	/**
	 * @return true if underline style, otherwise false.
	 */
	public boolean isUnderline() {
		return(this.style & UNDERLINE) != 0;
	}

	void releaseFontMetricsPointer() {
		synchronized (lock) {
			// Every acquire needs exactly one matching release; the metrics are destroyed when the
			// count falls back to zero.
			fontMetricsReferences--;
			if(fontMetricsReferences == 0 && _fontMetricsPointer != 0) {
				_destroyFontMetrics(_fontMetricsPointer);
				_fontMetricsPointer = 0;
			}
		}
	}

	/**
	 * @return return string representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(getClass().getName());

		buffer.append("[name=\"");
		buffer.append(getName());
		buffer.append("\",style=[");
		if(isPlain()) {
			buffer.append("plain");
		} else {
			// This flag means "something already written", so commas go only between style names.
			boolean first = false;
			boolean b = isBold();
			boolean i = isItalic();
			boolean u = isUnderline();
			boolean o = isOverline();
			boolean s = isStrikeOut();

			if(b) {
				buffer.append("bold");
				first = true;
			}
			if(i) {
				if(first) {
					buffer.append(",");
				}
				buffer.append("italic");
				first = true;
			}
			if(u) {
				if(first) {
					buffer.append(',');
				}
				buffer.append("underline");
				first = true;
			}
			if(o) {
				if(first) {
					buffer.append(",");
				}
				buffer.append("overline");
				first = true;
			}
			if(s) {
				if(first) {
					buffer.append(",");
				}
				buffer.append("strikeout");
			}
		}
		buffer.append("],size=");
		buffer.append(getSize());
		buffer.append(']');
		return buffer.toString();
	}
}
