package yu.ac.bg.etf.javaqx.qswing.layouts.formlayout;

import java.util.HashMap;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.FontMetrics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;

/**
 * Lays out components in a grid of columns and rows given by comma-separated specs of the form
 * <code>[align:]size[:g]</code>, e.g. "l:p:g, 4dlu, max(46dlu;p)". Align is l/c/r/f for columns
 * (default f) and t/c/b/f for rows (default c); size is p (the largest preferred size of the
 * components in that column or row alone), Ndlu, Npx or max(size;size); g makes it share the
 * space beyond the preferred size equally with the other growing ones. Components are added with
 * a {@link CellConstraints}.
 */
public class FormLayout implements LayoutManager {

	/**
	 * All 52 letters; their mean width stands for the average character width used for dialog
	 * units.
	 */
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/** One column or row. */
	private static final class Spec {
		final char alignment;
		final String size;
		final boolean grow;

		Spec(char alignment, String size, boolean grow) {
			this.alignment = alignment;
			this.size = size;
			this.grow = grow;
		}
	}

	/** Columns at index 0, rows at index 1; the same index (dimension) picks x or y throughout. */
	private final Spec[][] specs;

	/**
	 * Empty rather than null, so sizes needs no check; column numbers in it are 1-based.
	 */
	private int[][] columnGroups = {};

	/** Each component's cell, as CellConstraints.cell (an int[]). */
	private final HashMap cells = new HashMap();

	public FormLayout(String encodedColumnSpecs, String encodedRowSpecs) {
		specs = new Spec[][] {parse(encodedColumnSpecs, "lcrf", 'f'), parse(encodedRowSpecs, "tcbf", 'c')};
	}

	/**
	 * The 1-based columns of each group get the width of the widest among them.
	 */
	public void setColumnGroups(int[][] groupIndices) {
		columnGroups = groupIndices;
	}

	private static Spec[] parse(String encodedSpecs, String alignments, char defaultAlignment) {
		// "l:p:g" gives alignment 'l', size "p" and growth; "4dlu" gives the default alignment and
		// no growth.
		String[] tokens = encodedSpecs.split(",");
		Spec[] result = new Spec[tokens.length];
		for (int i = 0; i < tokens.length; i++) {
			String[] parts = tokens[i].trim().split(":");
			// A single alignment letter first; sizes are never one of those letters.
			int sizeIndex = parts.length > 1 && parts[0].length() == 1
					&& alignments.indexOf(parts[0].charAt(0)) >= 0 ? 1 : 0;
			// Only a final "g" counts as grow; any other extra part fails the count check and
			// throws.
			boolean grow = parts.length == sizeIndex + 2 && parts[sizeIndex + 1].equals("g");
			if (parts.length != sizeIndex + (grow ? 2 : 1))
				throw new IllegalArgumentException("Bad spec: " + tokens[i]);
			char alignment = sizeIndex == 1 ? parts[0].charAt(0) : defaultAlignment;
			result[i] = new Spec(alignment, parts[sizeIndex], grow);
			// Rejects an unknown size here rather than at layout time.
			pixels(parts[sizeIndex], 0, 0);
		}
		return result;
	}

	/**
	 * Pixels of an encoded size, given the preferred size of the cell's components and the pixels
	 * per dialog unit.
	 */
	private static int pixels(String size, int preferred, double dialogUnit) {
		if (size.startsWith("max(") && size.endsWith(")")) {
			// The first ';' splits the two sizes: "max(46dlu;p)" gives "46dlu" and "p".
			int semicolon = size.indexOf(';');
			return Math.max(pixels(size.substring(4, semicolon), preferred, dialogUnit),
					pixels(size.substring(semicolon + 1, size.length() - 1), preferred, dialogUnit));
		}
		if (size.equals("p") || size.equals("pref"))
			return preferred;
		if (size.endsWith("dlu"))
			return (int) Math.round(Integer.parseInt(size.substring(0, size.length() - 3)) * dialogUnit);
		if (size.endsWith("px"))
			return Integer.parseInt(size.substring(0, size.length() - 2));
		throw new IllegalArgumentException("Unknown size: " + size);
	}

	private static int extent(Dimension size, int dimension) {
		return dimension == 0 ? size.getWidth() : size.getHeight();
	}

	private static int sum(int[] values, int first, int count) {
		int total = 0;
		for (int i = first; i < first + count; i++)
			total += values[i];
		return total;
	}

	/**
	 * Preferred widths of the columns (dimension 0) or heights of the rows (dimension 1).
	 */
	private int[] sizes(JQContainer parent, int dimension) {
		Spec[] specsOfDimension = specs[dimension];
		JQComponent[] components = parent.getComponents();
		int[] preferred = new int[specsOfDimension.length];
		for (int i = 0; i < components.length; i++) {
			JQComponent component = components[i];
			int[] cell = (int[]) cells.get(component);
			// Only components confined to one cell set its p size; spanning ones are fitted below,
			// once the other sizes are known.
			if (cell != null && component.isDisplayable() && cell[2 + dimension] == 1) {
				int index = cell[dimension] - 1;
				preferred[index] = Math.max(preferred[index], extent(component.getPreferredSize(), dimension));
			}
		}
		// By the usual convention a dialog unit is a quarter of the average character width and
		// an eighth of the font height.
		FontMetrics fontMetrics = parent.getFontMetrics();
		// If the 52 letters measure 364 pixels, a column unit is 364 / 208 = 1.75; a 16-pixel font
		// gives a row unit of 2.0.
		double dialogUnit = dimension == 0 ? fontMetrics.stringWidth(LETTERS) / (4.0 * LETTERS.length())
				: fontMetrics.getHeight() / 8.0;
		int[] sizes = new int[specsOfDimension.length];
		for (int i = 0; i < specsOfDimension.length; i++)
			sizes[i] = pixels(specsOfDimension[i].size, preferred[i], dialogUnit);
		// A spanning component that needs more than its cells widens the last growing one of them,
		// or else the last one.
		for (int i = 0; i < components.length; i++) {
			JQComponent component = components[i];
			int[] cell = (int[]) cells.get(component);
			if (cell == null || !component.isDisplayable() || cell[2 + dimension] == 1)
				continue;
			int first = cell[dimension] - 1;
			int last = first + cell[2 + dimension] - 1;
			int target = last;
			while (target > first && !specsOfDimension[target].grow)
				target--;
			// With no growing cell in the span the walk stops at the first; the need then goes to
			// the last.
			if (!specsOfDimension[target].grow)
				target = last;
			// Columns of 40 and 30 under a component preferring 100 give a need of 30; a negative
			// need adds nothing.
			int need = extent(component.getPreferredSize(), dimension) - sum(sizes, first, last - first + 1);
			sizes[target] += Math.max(0, need);
		}
		// Groups run last, so a column widened by a span passes its width to the whole group.
		if (dimension == 0) {
			for (int i = 0; i < columnGroups.length; i++) {
				int[] group = columnGroups[i];
				int max = 0;
				for (int j = 0; j < group.length; j++)
					max = Math.max(max, sizes[group[j] - 1]);
				for (int j = 0; j < group.length; j++)
					sizes[group[j] - 1] = max;
			}
		}
		return sizes;
	}

	@Override
	public void addLayoutComponent(JQComponent component, Object constraints) {
		if (!(constraints instanceof CellConstraints))
			throw new IllegalArgumentException("Constraints must be CellConstraints: " + constraints);
		// Adding a component again replaces its cell; null or other constraints throw.
		cells.put(component, ((CellConstraints) constraints).cell);
	}

	@Override
	public void removeLayoutComponent(JQComponent component) {
		cells.remove(component);
	}

	//sizes are computed on every call, nothing cached
	@Override
	public void invalidateLayout(JQContainer target) {
	}

	@Override
	public Dimension preferredLayoutSize(JQContainer parent) {
		Insets insets = parent.getInsets();
		int[] widths = sizes(parent, 0);
		int[] heights = sizes(parent, 1);
		return new Dimension(sum(widths, 0, widths.length) + insets.getLeft() + insets.getRight(),
				sum(heights, 0, heights.length) + insets.getTop() + insets.getBottom());
	}

	/**
	 * Same as the preferred size: p columns and rows do not shrink.
	 */
	@Override
	public Dimension minimumLayoutSize(JQContainer parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(JQContainer parent) {
		return Dimension.INFINITE_DIMESNION;
	}

	@Override
	public void layoutContainer(JQContainer parent) {
		Insets insets = parent.getInsets();
		// origins[dimension][i] is where column or row i starts; one past the last is where it
		// ends.
		int[][] origins = new int[2][];
		for (int dimension = 0; dimension < 2; dimension++) {
			Spec[] specsOfDimension = specs[dimension];
			int[] sizes = sizes(parent, dimension);
			// Negative when the parent is smaller than the preferred size; the columns or rows
			// then reach past its far edge.
			int free = (dimension == 0 ? parent.getWidth() - insets.getLeft() - insets.getRight()
					: parent.getHeight() - insets.getTop() - insets.getBottom()) - sum(sizes, 0, sizes.length);
			int growCount = 0;
			for (int i = 0; i < specsOfDimension.length; i++)
				if (specsOfDimension[i].grow)
					growCount++;
			int[] originsOfDimension = new int[specsOfDimension.length + 1];
			origins[dimension] = originsOfDimension;
			originsOfDimension[0] = dimension == 0 ? insets.getLeft() : insets.getTop();
			// Growing ones share the free space equally, the first ones taking the remainder;
			// with too little space nothing shrinks.
			int growIndex = 0;
			for (int i = 0; i < specsOfDimension.length; i++) {
				int extra = 0;
				if (free > 0 && specsOfDimension[i].grow) {
					// Free space 10 over 3 growing gives 4, 3, 3. growCount is at least 1 here,
					// since a growing spec was found.
					extra = free / growCount;
					if (growIndex < free % growCount)
						extra++;
					growIndex++;
				}
				originsOfDimension[i + 1] = originsOfDimension[i] + sizes[i] + extra;
			}
		}
		// x, y, width and height, the same index as above picking x or width and y or height.
		int[] bounds = new int[4];
		JQComponent[] components = parent.getComponents();
		for (int i = 0; i < components.length; i++) {
			JQComponent component = components[i];
			int[] cell = (int[]) cells.get(component);
			// Components without a cell, or not displayable, are left where they are.
			if (cell == null || !component.isDisplayable())
				continue;
			for (int dimension = 0; dimension < 2; dimension++) {
				// space covers every spanned column or row, extra growth included.
				int start = origins[dimension][cell[dimension] - 1];
				int space = origins[dimension][cell[dimension] - 1 + cell[2 + dimension]] - start;
				// The cell's own alignment letter, or else its column's or row's.
				int alignment = cell[4 + dimension];
				if (alignment == 0)
					alignment = specs[dimension][cell[dimension] - 1].alignment;
				// Alignments other than 'f' use the preferred size, never more than the space; 'l'
				// and 't' keep offset 0, and 'c' with space 100 and length 30 gives 35.
				int length = alignment == 'f' ? space
						: Math.min(space, extent(component.getPreferredSize(), dimension));
				int offset = 0;
				if (alignment == 'c')
					offset = (space - length) / 2;
				else if (alignment == 'r' || alignment == 'b')
					offset = space - length;
				bounds[dimension] = start + offset;
				bounds[2 + dimension] = length;
			}
			component.setBounds(bounds[0], bounds[1], bounds[2], bounds[3]);
		}
	}
}
