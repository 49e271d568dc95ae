package yu.ac.bg.etf.javaqx.qswing.layouts.formlayout;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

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

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/** One column or row. */
	private static final class Spec {
		final char align;
		final String size;
		final boolean grow;

		Spec(char align, String size, boolean grow) {
			this.align = align;
			this.size = size;
			this.grow = grow;
		}
	}

	/** Columns at index 0, rows at index 1; the same index picks x or y throughout. */
	private final Spec[][] specs;

	private int[][] columnGroups = {};

	/** Each component's cell, as CellConstraints.cell. */
	private final Map<JQComponent, int[]> cells = new HashMap<>();

	public FormLayout(String encodedColumnSpecs, String encodedRowSpecs) {
		specs = new Spec[][] {parse(encodedColumnSpecs, "lcrf", 'f'), parse(encodedRowSpecs, "tcbf", 'c')};
	}

	/**
	 * The 1-based columns of each group get the width of the widest among them.
	 */
	public void setColumnGroups(int[][] groupIndices) {
		columnGroups = groupIndices;
	}

	private static Spec[] parse(String encodedSpecs, String aligns, char defaultAlign) {
		String[] tokens = encodedSpecs.split(",");
		Spec[] result = new Spec[tokens.length];
		for (int i = 0; i < tokens.length; i++) {
			String[] p = tokens[i].trim().split(":");
			// A single alignment letter first; sizes are never one of those letters.
			int k = p.length > 1 && p[0].length() == 1 && aligns.indexOf(p[0].charAt(0)) >= 0 ? 1 : 0;
			boolean grow = p.length == k + 2 && p[k + 1].equals("g");
			if (p.length != k + (grow ? 2 : 1))
				throw new IllegalArgumentException("Bad spec: " + tokens[i]);
			result[i] = new Spec(k == 1 ? p[0].charAt(0) : defaultAlign, p[k], grow);
			// Rejects an unknown size here rather than at layout time.
			size(p[k], 0, 0);
		}
		return result;
	}

	/**
	 * Pixels of an encoded size, given the preferred size of the cell's components and the pixels
	 * per dialog unit.
	 */
	private static int size(String size, int pref, double dlu) {
		if (size.startsWith("max(") && size.endsWith(")")) {
			int i = size.indexOf(';');
			return Math.max(size(size.substring(4, i), pref, dlu), size(size.substring(i + 1, size.length() - 1), pref, dlu));
		}
		if (size.equals("p") || size.equals("pref"))
			return pref;
		if (size.endsWith("dlu"))
			return (int) Math.round(Integer.parseInt(size.substring(0, size.length() - 3)) * dlu);
		if (size.endsWith("px"))
			return Integer.parseInt(size.substring(0, size.length() - 2));
		throw new IllegalArgumentException("Unknown size: " + size);
	}

	private static int get(Dimension d, int dim) {
		return dim == 0 ? d.getWidth() : d.getHeight();
	}

	/**
	 * Preferred widths of the columns (dim 0) or heights of the rows (dim 1).
	 */
	private int[] sizes(JQContainer parent, int dim) {
		Spec[] s = specs[dim];
		int[] pref = new int[s.length];
		for (JQComponent c : parent.getComponents()) {
			int[] cell = cells.get(c);
			if (cell != null && c.isDisplayable() && cell[2 + dim] == 1)
				pref[cell[dim] - 1] = Math.max(pref[cell[dim] - 1], get(c.getPreferredSize(), dim));
		}
		// By the usual convention a dialog unit is a quarter of the average character width and
		// an eighth of the font height.
		FontMetrics fm = parent.getFontMetrics();
		double dlu = dim == 0 ? fm.stringWidth(CHARS) / (4.0 * CHARS.length()) : fm.getHeight() / 8.0;
		int[] size = new int[s.length];
		for (int i = 0; i < s.length; i++)
			size[i] = size(s[i].size, pref[i], dlu);
		// A spanning component that needs more than its cells widens the last growing one of them,
		// or else the last one.
		for (JQComponent c : parent.getComponents()) {
			int[] cell = cells.get(c);
			if (cell == null || !c.isDisplayable() || cell[2 + dim] == 1)
				continue;
			int first = cell[dim] - 1, last = first + cell[2 + dim] - 1, target = last;
			while (target > first && !s[target].grow)
				target--;
			if (!s[target].grow)
				target = last;
			int need = get(c.getPreferredSize(), dim) - IntStream.of(size).skip(first).limit(last - first + 1).sum();
			size[target] += Math.max(0, need);
		}
		if (dim == 0) {
			for (int[] group : columnGroups) {
				int max = 0;
				for (int i : group)
					max = Math.max(max, size[i - 1]);
				for (int i : group)
					size[i - 1] = max;
			}
		}
		return size;
	}

	@Override
	public void addLayoutComponent(JQComponent component, Object constraints) {
		if (!(constraints instanceof CellConstraints))
			throw new IllegalArgumentException("Constraints must be CellConstraints: " + constraints);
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
		Insets i = parent.getInsets();
		return new Dimension(IntStream.of(sizes(parent, 0)).sum() + i.getLeft() + i.getRight(),
				IntStream.of(sizes(parent, 1)).sum() + i.getTop() + i.getBottom());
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
		Insets in = parent.getInsets();
		// origins[dim][i] is where column or row i starts; one past the last is where it ends.
		int[][] origins = new int[2][];
		for (int dim = 0; dim < 2; dim++) {
			Spec[] s = specs[dim];
			int[] size = sizes(parent, dim);
			int free = (dim == 0 ? parent.getWidth() - in.getLeft() - in.getRight()
					: parent.getHeight() - in.getTop() - in.getBottom()) - IntStream.of(size).sum();
			int grow = 0;
			for (Spec spec : s)
				if (spec.grow)
					grow++;
			int[] o = origins[dim] = new int[s.length + 1];
			o[0] = dim == 0 ? in.getLeft() : in.getTop();
			// Growing ones share the free space equally, the first ones taking the remainder;
			// with too little space nothing shrinks.
			for (int i = 0, g = 0; i < s.length; i++) {
				int extra = free > 0 && s[i].grow ? free / grow + (g++ < free % grow ? 1 : 0) : 0;
				o[i + 1] = o[i] + size[i] + extra;
			}
		}
		int[] b = new int[4];
		for (JQComponent c : parent.getComponents()) {
			int[] cell = cells.get(c);
			if (cell == null || !c.isDisplayable())
				continue;
			for (int dim = 0; dim < 2; dim++) {
				int start = origins[dim][cell[dim] - 1];
				int space = origins[dim][cell[dim] - 1 + cell[2 + dim]] - start;
				int a = cell[4 + dim] != 0 ? cell[4 + dim] : specs[dim][cell[dim] - 1].align;
				int size = a == 'f' ? space : Math.min(space, get(c.getPreferredSize(), dim));
				b[dim] = start + (a == 'c' ? (space - size) / 2 : a == 'r' || a == 'b' ? space - size : 0);
				b[2 + dim] = size;
			}
			c.setBounds(b[0], b[1], b[2], b[3]);
		}
	}
}
