package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.util.NoSuchElementException;

/**
 * This class represents Ellipse bounded in rectangle.
 */
public class Ellipse extends RectangularShape {
	private final Rectangle bounds;
	private int hashCode;

	/**
	 * Instantiates Ellipse bounded in rectangle with given x and y coords
	 * and given width and height.
	 * @param x x value
	 * @param y y value
	 * @param w width
	 * @param h height
	 */
	public Ellipse(int x, int y, int w, int h) {
		this.bounds = new Rectangle(x, y, w, h);
	}

	/**
	 * Instantiates Ellipse instance with zero coordinates
	 * and zero width and height.
	 */
	public Ellipse() {
		this.bounds = new Rectangle();
	}

	/*
	 * @see Shape#contains(int, int)
	 */
	public boolean contains(int x, int y) {
		// The half sizes are integer shifts, so odd sizes round down; width 5 gives a radius of 2.
		// A zero width or height divides by zero, giving NaN or infinity, and the test then
		// returns false.
		double w = getWidth() >> 1;
		double h = getHeight() >> 1;
		double dx = (x - (getX() + w)) / w;
		double dy = (y - (getY() + h)) / h;

		// Strictly inside only; points exactly on the outline are excluded.
		return(dx * dx + dy * dy) < 1.0;
	}

	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == getClass()) {
			Ellipse that = (Ellipse) obj;
			return(that.getX() == getX() && that.getY() == getY() && that.getWidth() == getWidth() && that.getHeight() == getHeight());
		}
		return false;
	}

	/**
	 * Gets ellipse bounds.
	 * @return bounding rectangle.
	 */
	public Rectangle getBounds() {
		return this.bounds;
	}

	/**
	 * Gets ellipse height.
	 * @return height
	 */
	public int getHeight() {
		return this.bounds.getHeight();
	}

	/*
	 * @see Shape#getPathIterator()
	 */
	public PathIterator getPathIterator() {
		return new EllipsePathIterator(this);
	}

	/**
	 * Gets ellipse width.
	 * @return width
	 */
	public int getWidth() {
		return this.bounds.getWidth();
	}

	/**
	 * Gets ellipse bounding rectangle start x coord.
	 * @return x value
	 */
	public int getX() {
		return this.bounds.getX();
	}

	/**
	 * Gets ellipse bounding rectangle start y coord.
	 * @return y value
	 */
	public int getY() {
		return this.bounds.getY();
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		final int m = 487;
		int hash;

		if(hashCode == 0) {
			hash = 47;
			hash = hash * m + getX();
			hash = hash * m + getY();
			hash = hash * m + getWidth();
			hash = hash * m + getHeight();
			hashCode = hash;
		}
		return hashCode;
	}

	/**
	 * @return return string representation of the object.
	 */
	public String toString() {
		return getClass().getName() + "[x=" + getX() + ",y=" + getY() + ",width=" + getWidth() + ",height=" + getHeight() + "]";
	}

	// iterates segments of a ellipse
	protected static class EllipsePathIterator implements PathIterator {
		protected int iteration;
		private final int x;
		private final int y;
		private final int width;
		private final int height;

		public EllipsePathIterator(Ellipse ellipse) {
			this.x = ellipse.getX();
			this.y = ellipse.getY();
			this.width = ellipse.getWidth();
			this.height = ellipse.getHeight();

			// A negative size starts the iterator past the end, so it yields no segments.
			if(width < 0 || height < 0) {
				this.iteration = 6;
			}
		}

		/*
		 * @see PathIterator#currentSegment(int[])
		 */
		public int currentSegment(int[] coords) {
			int val;

			// Starts at the right middle point and draws four cubic quarters clockwise in screen
			// coordinates: bottom, left, top, right. Each control point sits at about 0.224 or
			// 0.776 of the size; case 5 closes the path with type 4.
			switch (this.iteration) {
				case 0:
					coords[0] = this.x + width;
					coords[1] = this.y + (this.height >> 1);
					return 0;
				case 1:
					val = (int) (width * 0.7761423749153966);
					coords[0] = this.x + width;
					coords[1] = this.y + (int) (height * 0.7761423749153966);
					coords[2] = this.x + val;
					coords[3] = this.y + height;
					coords[4] = this.x + (this.width >> 1);
					// Shares the bottom edge y with the second control point.
					coords[5] = coords[3];
					return 3;
				case 2:
					val = (int) (width * 0.22385762508460333);
					coords[0] = this.x + val;
					coords[1] = this.y + height;
					coords[2] = this.x;
					coords[3] = this.y + (int) (height * 0.7761423749153966);
					coords[4] = coords[2];
					coords[5] = this.y + (this.height >> 1);
					return 3;
				case 3:
					val = (int) (width * 0.22385762508460333);
					coords[0] = this.x;
					coords[1] = this.y + (int) (height * 0.22385762508460333);
					coords[2] = this.x + val;
					coords[3] = this.y;
					coords[4] = this.x + (this.width >> 1);
					coords[5] = coords[3];
					return 3;
				case 4:
					val = (int) (width * 0.7761423749153966);
					coords[0] = this.x + val;
					coords[1] = this.y;
					coords[2] = this.x + width;
					coords[3] = this.y + (int) (height * 0.22385762508460333);
					coords[4] = coords[2];
					coords[5] = this.y + (this.height >> 1);
					return 3;
				case 5:
					return 4;
			}
			throw new NoSuchElementException("Ellipse Path Iterator out of bounds");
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
			return iteration > 5;
		}

		/*
		 * @see PathIterator#next()
		 */
		public void next() {
			iteration++;
		}
	}
}
