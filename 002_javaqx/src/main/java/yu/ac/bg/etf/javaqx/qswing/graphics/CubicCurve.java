package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

/**
 * CubicCurve represents Cubic Bezier curve.
 */
public class CubicCurve implements Shape {
	private final int x1;
	private final int y1;
	private final int ctrlx1;
	private final int ctrly1;
	private final int ctrlx2;
	private final int ctrly2;
	private final int x2;
	private final int y2;
	private int hashCode;
	private Rectangle bounds;

	/**
	 * Instantiates new object with coords of start and end points and control points.
	 * @param p1 start point.
	 * @param c1 first control point.
	 * @param c2 second control point.
	 * @param p2 end point.
	 */
	public CubicCurve(Point p1, Point c1, Point c2, Point p2) {
		this.x1 = p1.getX();
		this.y1 = p1.getY();
		this.ctrlx1 = c1.getX();
		this.ctrly1 = c1.getY();
		this.ctrlx2 = c2.getX();
		this.ctrly2 = c2.getY();
		this.x2 = p2.getX();
		this.y2 = p2.getY();
	}

	/**
	 * Instantiates new object with coords of start and end points and control points.
	 * @param x1 x coord of the start point.
	 * @param y1 y coord of the start point.
	 * @param ctrlx1 x coord of the first control point.
	 * @param ctrly1 y coord of the first control point.
	 * @param ctrlx2 x coord of the second control point.
	 * @param ctrly2 y coord of the second control point.
	 * @param x2 x coord of the end point.
	 * @param y2 y coord of the end point.
	 */
	public CubicCurve(int x1, int y1, int ctrlx1, int ctrly1, int ctrlx2, int ctrly2, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.ctrlx1 = ctrlx1;
		this.ctrly1 = ctrly1;
		this.ctrlx2 = ctrlx2;
		this.ctrly2 = ctrly2;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Instantiates new empty object.
	 */
	public CubicCurve() {
		this.x1 = 0;
		this.y1 = 0;
		this.ctrlx1 = 0;
		this.ctrly1 = 0;
		this.ctrlx2 = 0;
		this.ctrly2 = 0;
		this.x2 = 0;
		this.y2 = 0;
	}

	/*
	 * @see Shape#contains(int, int)
	 */
	public boolean contains(int x, int y) {
		// Always reports no containment, whatever the point.
		return false;
	}

	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == getClass()) {
			CubicCurve that = (CubicCurve) obj;
			return(that.getX1() == getX1() && that.getY1() == getY1() && that.getCtrlX1() == getCtrlX1() &&
					that.getCtrlY1() == getCtrlY1() && that.getCtrlX2() == getCtrlX2() &&
					that.getCtrlY2() == getCtrlY2() && that.getX2() == getX2() && that.getY2() == getY2());
		}
		return false;
	}

	/*
	 * @see Shape#getBounds()
	 */
	public Rectangle getBounds() {
		// The box covers the end and control points, which contain the whole curve, so it may be
		// larger than the drawn curve; computed once and cached since the fields never change.
		if(bounds == null) {
			int minx = min4(x1, x2, ctrlx1, ctrlx2);
			int miny = min4(y1, y2, ctrly1, ctrly2);
			int maxx = max4(x1, x2, ctrlx1, ctrlx2);
			int maxy = max4(y1, y2, ctrly1, ctrly2);

			bounds = new Rectangle(minx, miny, maxx - minx, maxy - miny);
		}
		return bounds;
	}

	/**
	 * Gets first control point x coord.
	 * @return x coord of the first control point.
	 */
	public int getCtrlX1() {
		return ctrlx1;
	}

	/**
	 * Gets second control point x coord.
	 * @return x coord of the second control point.
	 */
	public int getCtrlX2() {
		return ctrlx2;
	}

	/**
	 * Gets first control point y coord.
	 * @return y coord of the first control point.
	 */
	public int getCtrlY1() {
		return ctrly1;
	}

	/**
	 * Gets second control point y coord.
	 * @return y coord of the second control point.
	 */
	public int getCtrlY2() {
		return ctrly2;
	}

	/*
	 * @see Shape#getPathIterator()
	 */
	public PathIterator getPathIterator() {
		return new CubicPathIterator(this);
	}

	/**
	 * Gets start point x coord.
	 * @return x coord of the start point.
	 */
	public int getX1() {
		return x1;
	}

	/**
	 * Gets end point x coord.
	 * @return x coord of the end point.
	 */
	public int getX2() {
		return x2;
	}

	/**
	 * Gets start point y coord.
	 * @return y coord of the start point.
	 */
	public int getY1() {
		return y1;
	}

	/**
	 * Gets end point y coord.
	 * @return y coord of the end point.
	 */
	public int getY2() {
		return y2;
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		final int m = 127;
		int hash;

		// Zero marks "not yet computed", so a curve whose hash is zero is recomputed each time,
		// giving the same value.
		if(hashCode == 0) {
			hash = 23;
			hash = hash * m + getX1();
			hash = hash * m + getY1();
			hash = hash * m + getCtrlX1();
			hash = hash * m + getCtrlY1();
			hash = hash * m + getCtrlX2();
			hash = hash * m + getCtrlY2();
			hash = hash * m + getX2();
			hash = hash * m + getY2();
			hashCode = hash;
		}
		return hashCode;
	}

	// utility to calculate min of four numbers
	private static int min4(int a, int b, int c, int d) {
		int min = a;

		if(b < min) {
			min = b;
		}
		if(c < min) {
			min = c;
		}
		if(d < min) {
			min = d;
		}
		return min;
	}

	// utility to calculate max of four numbers
	private static int max4(int a, int b, int c, int d) {
		int min = a;

		if(b > min) {
			min = b;
		}
		if(c > min) {
			min = c;
		}
		if(d > min) {
			min = d;
		}
		return min;
	}

	// iterates segments of a cubic curve
	protected static class CubicPathIterator implements PathIterator {
		private int iteration;
		private final CubicCurve cubic;

		public CubicPathIterator(CubicCurve cubic) {
			this.cubic = cubic;
		}

		/*
		 * @see PathIterator#currentSegment(int[])
		 */
		public int currentSegment(int[] coords) {
			// Yields exactly two segments: type 0 with the start point, then type 3 with two
			// control points and the end point in coords[0..5].
			switch (this.iteration) {
				case 0:
					coords[0] = cubic.getX1();
					coords[1] = cubic.getY1();
					return 0;
				case 1:
					coords[0] = cubic.getCtrlX1();
					coords[1] = cubic.getCtrlY1();
					coords[2] = cubic.getCtrlX2();
					coords[3] = cubic.getCtrlY2();
					coords[4] = cubic.getX2();
					coords[5] = cubic.getY2();
					return 3;
			}
			// Calling after isDone() turns true throws rather than repeating a segment.
			throw new NoSuchElementException("Cubic Path Iterator out of bounds");
		}

		/*
		 * @see PathIterator#getWindingRule()
		 */
		public int getWindingRule() {
			return 1;
		}

		/*
		 * @see PathIterator#isDone()
		 */
		public boolean isDone() {
			return iteration > 1;
		}

		/*
		 * @see PathIterator#next()
		 */
		public void next() {
			this.iteration++;
		}
	}
}
