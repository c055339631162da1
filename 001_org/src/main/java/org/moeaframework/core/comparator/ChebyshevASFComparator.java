package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class ChebyshevASFComparator implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558586390L;

	/**
	 * Returns a comparator that compares two solutions using their Chebycheff ASF values.
	 */
	public ChebyshevASFComparator() {
		super();
	}

	/**
	 * Compares two solutions x and y based on their Chebycheff ASF values. Returns -1 if
	 * ASF(x) &lt; ASF(y), 1 if ASF(x) &gt; ASF(y), and 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		// Smaller values sort first. A NaN value compares as equal to everything, because both
		// tests are false. Both attributes must be present as Double.
		double distance1 = (Double)solution1.getAttribute("ChebycheffASFValue");
		double distance2 = (Double)solution2.getAttribute("ChebycheffASFValue");
		if (distance1 < distance2) {
			return -1;
		} else if (distance1 > distance2) {
			return 1;
		} else {
			return 0;
		}
	}

}
