package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Color class.
 */
public class Color extends Paint {
	private final int argb;
	public static final Color WHITE = new Color(255, 255, 255);
	public static final Color LIGHT_GRAY = new Color(192, 192, 192);
	public static final Color GRAY = new Color(128, 128, 128);
	public static final Color DARK_GRAY = new Color(64, 64, 64);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(255, 0, 0);
	public static final Color DARK_RED = new Color(128, 0, 0);
	public static final Color PINK = new Color(255, 175, 175);
	public static final Color ORANGE = new Color(255, 200, 0);
	public static final Color YELLOW = new Color(255, 255, 0);
	public static final Color DARK_YELLOW = new Color(128, 128, 0);
	public static final Color GREEN = new Color(0, 255, 0);
	public static final Color DARK_GREEN = new Color(0, 128, 0);
	public static final Color MAGENTA = new Color(255, 0, 255);
	public static final Color DARK_MAGENTA = new Color(128, 0, 128);
	public static final Color CYAN = new Color(0, 255, 255);
	public static final Color DARK_CYAN = new Color(0, 128, 128);
	public static final Color BLUE = new Color(0, 0, 255);
	public static final Color DARK_BLUE = new Color(0, 0, 128);

	/**
	 * Instantiates Color instance from RGBA values.
	 * @param r red
	 * @param g green
	 * @param b blue
	 * @param a alpha
	 */
	public Color(int r, int g, int b, int a) {
		if(a < 0 || a > 255) {
			throw new IllegalArgumentException("Invalid alpha component of the color");
		}
		if(r < 0 || r > 255) {
			throw new IllegalArgumentException("Invalid red component of the color");
		}
		if(g < 0 || g > 255) {
			throw new IllegalArgumentException("Invalid green component of the color");
		}
		if(b < 0 || b > 255) {
			throw new IllegalArgumentException("Invalid blue component of the color");
		}
		// The range checks above already keep each value within 0 to 255, so these masks change
		// nothing.
		int rv = 0xff & r;
		int gv = 0xff & g;
		int bv = 0xff & b;
		int av = 0xff & a;

		// Packs as 0xAARRGGBB; for example (255, 0, 0, 128) gives 0x80FF0000.
		argb = (av << 24) | (rv << 16) | (gv << 8) | bv;
	}

	/**
	 * Instantiates Color instance from RGBA values.
	 * @param r red
	 * @param g green
	 * @param b blue
	 */
	public Color(int r, int g, int b) {
		this(r, g, b, 255);
	}

	/**
	 * Instantiates Color instance from ARGB value.
	 * @param argb value
	 */
	public Color(int argb) {
		// No range check is needed here: every int is a valid packed ARGB value, stored as given.
		this.argb = argb;
	}

	/**
	 * @param obj Object to compare
	 * @return boolean true if obj is Color instance with same rgba values, otherwise false.
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == getClass()) {
			// Colors with equal RGB but different alpha are not equal.
			return((Color) obj).getARGB() == getARGB();
		}
		return false;
	}

	/**
	 * @return alpha value.
	 */
	public int getAlpha() {
		// The arithmetic shift sign-extends when alpha is 128 or more, so the mask is needed to
		// return 0 to 255.
		int a = 0xff & (argb >> 24);

		return a;
	}

	/**
	 * @return ARGB value.
	 */
	public int getARGB() {
		return argb;
	}

	/**
	 * @return blue value.
	 */
	public int getBlue() {
		int b = 0xff & argb;

		return b;
	}

	/**
	 * @return green value.
	 */
	public int getGreen() {
		int r = 0xff & (argb >> 8);

		return r;
	}

	/**
	 * @return RGB value.
	 */
	public int getRGB() {
		// Forces alpha to 255; for example 0x80FF0000 yields 0xFFFF0000.
		return(argb & 0xFFFFFF | 0xFF000000);
	}

	/**
	 * @return red value.
	 */
	public int getRed() {
		int r = 0xff & (argb >> 16);

		return r;
	}

	/**
	 * @return return hashcode of the object.
	 */
	public int hashCode() {
		return argb;
	}

	/**
	 * @return return string representation of the object.
	 */
	public String toString() {
		return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + ",a=" + getAlpha() + "]";
	}
}
