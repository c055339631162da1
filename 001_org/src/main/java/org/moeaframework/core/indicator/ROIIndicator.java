package org.moeaframework.core.indicator;

import java.util.ArrayList;
import java.util.List;

import org.moeaframework.core.Indicator;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

/**
 * Base of the indicators that read the regions of interest from
 * {@code NondominatedSorting.preference}. A rectangle row is the minimum corner then the maximum
 * corner, a circle row the centre then the radius; any other shape has no region.
 */
public abstract class ROIIndicator implements Indicator {

	/**
	 * Returns whether the preference shape defines regions the indicators can measure.
	 */
	static boolean hasRegions() {
		String shape = NondominatedSorting.preference.shape;
		return "rectangle".equals(shape) || "circle".equals(shape);
	}

	/**
	 * Returns the centre of region i: the midpoint of a rectangle, the centre of a circle.
	 */
	static double[] centre(int i, int m) {
		Double[] row = NondominatedSorting.preference.regions[i];
		double[] centre = new double[m];
		for (int k = 0; k < m; k++) {
			centre[k] = "circle".equals(NondominatedSorting.preference.shape) ? row[k] : (row[k] + row[k + m]) / 2;
		}
		return centre;
	}

	/**
	 * Returns the side lengths of region i: the corners' distance per objective for a rectangle, the
	 * diameter for a circle.
	 */
	static double[] size(int i, int m) {
		Double[] row = NondominatedSorting.preference.regions[i];
		double[] size = new double[m];
		for (int k = 0; k < m; k++) {
			size[k] = "circle".equals(NondominatedSorting.preference.shape) ? 2 * row[m] : Math.abs(row[k + m] - row[k]);
		}
		return size;
	}

	/**
	 * Returns whether the solution lies inside region i (bounds inclusive), with the same tests as
	 * the PopulationSizeInROI collector.
	 */
	static boolean inside(Solution solution, int i) {
		int m = solution.getNumberOfObjectives();
		Double[] row = NondominatedSorting.preference.regions[i];
		double distance = 0;
		for (int k = 0; k < m; k++) {
			double f = solution.getObjective(k);
			if ("rectangle".equals(NondominatedSorting.preference.shape) && (f < row[k] || f > row[k + m])) {
				return false;
			}
			distance += Math.pow(f - row[k], 2);
		}
		return "rectangle".equals(NondominatedSorting.preference.shape)
				|| ("circle".equals(NondominatedSorting.preference.shape) && distance <= Math.pow(row[m], 2));
	}

	/**
	 * Returns the hypervolume of the points that lie in the box whose worst corner is {@code worst}
	 * and whose sides are {@code size}, measured from the worst corner and divided by the box's
	 * volume. {@code shift} is added to every point first; with {@code bounded} false, points beyond
	 * the box's best corner count too.
	 */
	static double boxHypervolume(Iterable<Solution> population, double[] shift, double[] worst, double[] size,
			boolean bounded) {
		int m = worst.length;
		List<Solution> points = new ArrayList<Solution>();
		for (Solution solution : population) {
			double[] objectives = new double[m];
			boolean in = true;
			for (int k = 0; k < m; k++) {
				objectives[k] = (worst[k] - solution.getObjective(k) - shift[k]) / size[k];
				in &= objectives[k] >= 0 && (!bounded || objectives[k] <= 1);
			}
			if (in) {
				points.add(new Solution(objectives));
			}
		}
		return Hypervolume.calculateHypervolume(points, points.size(), m);
	}

	/**
	 * Returns the member nearest the point by Euclidean or, if {@code chebyshev}, Chebyshev distance;
	 * the first one on a tie.
	 */
	static Solution nearest(NondominatedPopulation population, double[] point, boolean chebyshev) {
		Solution best = null;
		double smallest = Double.POSITIVE_INFINITY;
		for (Solution solution : population) {
			double distance = 0;
			for (int k = 0; k < point.length; k++) {
				double d = Math.abs(solution.getObjective(k) - point[k]);
				distance = chebyshev ? Math.max(distance, d) : distance + d * d;
			}
			if (distance < smallest) {
				smallest = distance;
				best = solution;
			}
		}
		return best;
	}

}
