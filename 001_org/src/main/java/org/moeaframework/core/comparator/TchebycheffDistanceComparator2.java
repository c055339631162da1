package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class TchebycheffDistanceComparator2 implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 3480841925433053141L;

	/**
	 * Returns a comparator that compares two solutions using their second Tchebycheff distances.
	 */
	public TchebycheffDistanceComparator2() {
		super();
	}

	/**
	 * Compares two solutions x and y based on their second Tchebycheff distances. Returns -1 if
	 * dist(x) &lt; dist(y), 1 if dist(x) &gt; dist(y), and 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		// This reads "TchebycheffDistance2", the same key as FitnessEvaluator.Distance2_ATTRIBUTE.
		// Smaller values sort first, and NaN compares as equal.
		double dis1 = (Double)solution1.getAttribute("TchebycheffDistance2");
		double dis2 = (Double)solution2.getAttribute("TchebycheffDistance2");
		if (dis1 > dis2) {
			return 1;
		} else if (dis1 < dis2) {
			return -1;
		} else {
			return 0;
		}
	}

}
