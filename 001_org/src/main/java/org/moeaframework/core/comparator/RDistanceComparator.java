package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class RDistanceComparator implements DominanceComparator, Comparator<Solution>, Serializable {
	
	private static final long serialVersionUID = 4973403102558586390L;
	
	/**
	 * Returns a comparator that compares two solutions using their weighted Euclidean distance to the reference point.
	 */
	public RDistanceComparator() {
		super();
	}
	
	/**
	 * Compares two solutions x and y based on their weighted Euclidean distances to the reference point.
	 * Returns -1 if dist(x) &lt; dist(y), 1 if dist(x) &gt; dist(y), and 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		// Both solutions need a Double "WeightedEuclideanDistanceToRP" attribute, and a missing
		// value fails when unboxed. Smaller distances sort first.
		double distance1 = (Double) solution1.getAttribute("WeightedEuclideanDistanceToRP");
		double distance2 = (Double) solution2.getAttribute("WeightedEuclideanDistanceToRP");
		if (distance1 < distance2) {
			return -1;
		} else if (distance1 > distance2) {
			return 1;
		} else {
			return 0;
		}
	}
	
}
