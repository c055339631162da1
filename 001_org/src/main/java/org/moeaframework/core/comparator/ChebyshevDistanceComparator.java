package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class ChebyshevDistanceComparator implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558586390L;

	/**
	 * Returns a comparator that compares two solutions using their Chebycheff distances.
	 */
	public ChebyshevDistanceComparator() {
		super();
	}

	/**
	 * Compares two solutions x and y based on their Chebycheff distances. Returns -1 if
	 * dist(x) &lt; dist(y), 1 if dist(x) &gt; dist(y), and 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		// This reads "ChebycheffDistance", a different key from the "TchebycheffDistance" read by
		// TchebycheffDistanceComparator. Smaller values sort first.
		double distance1 = (Double)solution1.getAttribute("ChebycheffDistance");
		double distance2 = (Double)solution2.getAttribute("ChebycheffDistance");
		if (distance1 < distance2) {
			return -1;
		} else if (distance1 > distance2) {
			return 1;
		} else {
			return 0;
		}
	}

}
