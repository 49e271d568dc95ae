/*
 * Holds an immutable description of how a line is stroked: its width, end cap, line join, miter
 * limit, and an optional dash pattern with a starting phase. The five shorter constructors pass
 * defaults into the six-argument one: width 1, square cap, miter join, miter limit 10, no dash,
 * phase 0. The six-argument constructor checks every value and copies the dash array. equals and
 * hashCode use the same six values, comparing floats by their bit patterns, and hashCode caches
 * its result.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.Arrays;

/**
 * BasicStroke describes the visual properties of a stroke.
 * These properties include <i>LineWidth</i>, <i>End Caps</i> style, <i>Line Join</i> style and
 * <i>DashArray</i> with <i>DashPhase</i> specification.
 */
public final class BasicStroke extends Stroke {
	private final float width;
	private final int cap;
	private final int join;
	private final float miterLimit;
	private final float[] dash;
	private final float dashPhase;
	/**
	 * Cached result of hashCode; 0 means it has not been computed yet.
	 */
	private int hashCode;

	public static final int CAP_BUTT = 0;
	public static final int CAP_ROUND = 1;
	public static final int CAP_SQUARE = 2;
	public static final int JOIN_MITER = 0;
	public static final int JOIN_ROUND = 1;
	public static final int JOIN_BEVEL = 2;

	public BasicStroke() throws CloneNotSupportedException {
		this(1.0f, CAP_SQUARE, JOIN_MITER, 10.0f, null, 0.0f);
	}

	public BasicStroke(float width) throws CloneNotSupportedException {
		this(width, CAP_SQUARE, JOIN_MITER, 10.0f, null, 0.0f);
	}

	public BasicStroke(float width, int cap, int join) throws CloneNotSupportedException {
		this(width, cap, join, 10.0f, null, 0.0f);
	}

	public BasicStroke(float width, int cap, int join, float miterLimit) throws CloneNotSupportedException {
		this(width, cap, join, miterLimit, null, 0.0f);
	}

	public BasicStroke(float width, int cap, int join, float miterLimit, float[] dash) throws CloneNotSupportedException {
		this(width, cap, join, miterLimit, dash, 0.0f);
	}

	public BasicStroke(float width, int cap, int join, float miterLimit, float[] dash, float dashPhase) throws CloneNotSupportedException {
		boolean positive;
		int i;
		float dashVal;

		if(width < 0.0f) {
			throw new IllegalArgumentException("Negative stroke width");
		}
		if(cap < CAP_BUTT || cap > CAP_SQUARE) {
			throw new IllegalArgumentException("Cap out of range");
		}
		if(join < JOIN_MITER || join > JOIN_BEVEL) {
			throw new IllegalArgumentException("Join out of range");
		}
		// The miter limit is checked only for miter joins, so a round join with a limit of 0.5 is
		// accepted.
		if(join == JOIN_MITER && miterLimit < 1.0f) {
			throw new IllegalArgumentException("Miter limit < 1.0f");
		}
		// Dash checks run only when a pattern is given, so with a null dash a negative phase
		// passes unchecked.
		if(dash != null) {
			int len = dash.length;

			if(len == 0) {
				throw new IllegalArgumentException("Empty dash array");
			}
			if(dashPhase < 0) {
				throw new IllegalArgumentException("Negative dash phase");
			}
			// Zero entries are allowed as long as one entry is positive: {0, 5} is accepted, but
			// {0, 0} is rejected.
			positive = false;
			for (i = len-1;i >= 0; i--) {
				dashVal = dash[i];
				if(dashVal > 0.0) {
					positive = true;
				} else if(dashVal < 0.0) {
					throw new IllegalArgumentException("Negative dash length");
				}
			}
			if(!positive) {
				throw new IllegalArgumentException("All dashes are 0.0f");
			}
		}
		this.width = width;
		this.cap = cap;
		this.join = join;
		this.miterLimit = miterLimit;
		if(dash == null) {
			this.dash = null;
		} else {
			// Copying the array keeps later changes to the caller's array from altering this
			// stroke.
			this.dash = (float[]) dash.clone();
		}
		this.dashPhase = dashPhase;
	}

	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == getClass()) {
			BasicStroke that = (BasicStroke) obj;

			// Comparing floats with floatToIntBits makes NaN equal to NaN and 0.0 differ from
			// -0.0, which matches how hashCode mixes the same bits. Arrays.equals treats two null
			// dash arrays as equal.
			return(Float.floatToIntBits(that.getLineWidth()) == Float.floatToIntBits(getLineWidth()) &&
					that.getEndCap() == getEndCap() &&
					that.getLineJoin() == getLineJoin() &&
					Float.floatToIntBits(that.getMiterLimit()) == Float.floatToIntBits(getMiterLimit()) &&
					Arrays.equals(that.getDashArray(), getDashArray()) &&
					Float.floatToIntBits(that.getDashPhase()) == Float.floatToIntBits(getDashPhase()));
		}
		return false;
	}

	/**
	 * Gets the dash phase of the object.
	 * @return dash phase.
	 */
	public float getDashPhase() {
		return this.dashPhase;
	}

	/**
	 * Gets the cap of the object.
	 * @return cap
	 */
	public int getEndCap() {
		return this.cap;
	}

	/**
	 * Gets the join type of BasicStroke.
	 * @return join
	 */
	public int getLineJoin() {
		return this.join;
	}

	/**
	 * Gets the width.
	 * @return width
	 */
	public float getLineWidth() {
		return this.width;
	}

	/**
	 * Gets the miter limit.
	 * @return miterLimit
	 */
	public float getMiterLimit() {
		return this.miterLimit;
	}

	public float[] getDashArray() {
		if(this.dash != null) {
			// Returns a copy, so callers cannot change the stored pattern.
			return(float[]) this.dash.clone();
		}
		return null;
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		final int m = 179;
		int hash;

		// If the computed hash is itself 0, it is computed again on every call, with the same
		// result.
		if(this.hashCode == 0) {
			hash = 367;
			hash = hash * m + Float.floatToIntBits(getLineWidth());
			hash = hash * m + getEndCap();
			hash = hash * m + getLineJoin();
			hash = hash * m + Float.floatToIntBits(getMiterLimit());
			float[] dash = getDashArray();

			if(dash != null) {
				// Mixes the dash entries from last to first; equal arrays still give equal hashes.
				for (int i = dash.length - 1; i >= 0; i--) {
					hash = hash * m + Float.floatToIntBits(dash[i]);
				}
			}
			hash = hash * m + Float.floatToIntBits(getDashPhase());
			this.hashCode = hash;
		}
		return this.hashCode;
	}
}
