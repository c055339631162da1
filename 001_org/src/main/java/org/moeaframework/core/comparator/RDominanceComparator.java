package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Arrays;

import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

/**
 * R-dominance: Pareto dominance decides first. For mutually nondominated solutions, x r-dominates y
 * when (dist(x) - dist(y)) / (MaxDistance - MinDistance) is below -THRESHOLD, where dist is the
 * smallest weighted Euclidean distance (equal weights, normalised by
 * {@code NondominatedSorting.bounds}) to the reference points, the first m entries of each row of
 * {@code NondominatedSorting.preference.regions}. {@code NondominatedSorting.MaxDistance} and
 * {@code MinDistance} widen to every distance this comparator computes.
 */
public class RDominanceComparator implements DominanceComparator, Serializable {

	private static final long serialVersionUID = -2468513092117470331L;

	public static final double THRESHOLD = 0.3;

	private final ParetoDominanceComparator pareto = new ParetoDominanceComparator();

	private final NondominatedSorting sorting = new NondominatedSorting();

	@Override
	public int compare(Solution solution1, Solution solution2) {
		int flag = pareto.compare(solution1, solution2);
		if (flag != 0) {
			return flag;
		}

		double distance1 = distance(solution1);
		double distance2 = distance(solution2);
		NondominatedSorting.MaxDistance = Math.max(NondominatedSorting.MaxDistance, Math.max(distance1, distance2));
		NondominatedSorting.MinDistance = Math.min(NondominatedSorting.MinDistance, Math.min(distance1, distance2));
		double range = NondominatedSorting.MaxDistance - NondominatedSorting.MinDistance;

		if (range <= 0) {
			return 0;
		}
		double difference = (distance1 - distance2) / range;
		if (difference < -THRESHOLD) {
			return -1;
		} else if (difference > THRESHOLD) {
			return 1;
		} else {
			return 0;
		}
	}

	private double distance(Solution solution) {
		int m = solution.getNumberOfObjectives();
		double[] weights = new double[m];
		double[] rp = new double[m];
		Arrays.fill(weights, 1.0 / m);
		double smallest = Double.POSITIVE_INFINITY;

		for (int i = 0; i < NondominatedSorting.preference.NumOfROI; i++) {
			for (int j = 0; j < m; j++) {
				rp[j] = NondominatedSorting.preference.regions[i][j];
			}
			smallest = Math.min(smallest, sorting.CalculatingDistanceToRP(NondominatedSorting.bounds, solution, rp, weights));
		}
		return smallest;
	}

}
