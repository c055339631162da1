package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class TchebycheffDistanceComparator implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 3480841925433056141L;

	/**
	 * Returns a comparator that compares two solutions using their Tchebycheff distances.
	 */
	public TchebycheffDistanceComparator() {
		super();
	}

	/**
	 * Compares two solutions x and y based on their Tchebycheff distances. Returns -1 if
	 * dist(x) &lt; dist(y), 1 if dist(x) &gt; dist(y), and 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		double dis1 = (Double)solution1.getAttribute("TchebycheffDistance");
		double dis2 = (Double)solution2.getAttribute("TchebycheffDistance");
		// Smaller distances sort first. A NaN value compares as equal to everything, because both
		// tests are false.
		if (dis1 > dis2) {
			return 1;
		} else if (dis1 < dis2) {
			return -1;
		} else {
			return 0;
		}
	}

}
