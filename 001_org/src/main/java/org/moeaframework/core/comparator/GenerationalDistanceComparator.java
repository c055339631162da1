/*
 * Orders solutions by the number stored under the "GD" attribute, so that higher values sort
 * first.
 */
package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class GenerationalDistanceComparator implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 3480841925433056141L;

	/**
	 * Returns a comparator that compares two solutions using the GD attribute (larger is preferred).
	 */
	public GenerationalDistanceComparator() {
		super();
	}

	@Override
	public int compare(Solution solution1, Solution solution2) {
		// Both solutions must already carry this attribute as a Double; if it is absent, unboxing
		// null throws.
		double dis1 = (Double)solution1.getAttribute("GD");
		double dis2 = (Double)solution2.getAttribute("GD");
		// Signs are inverted from ascending order: with values 2.0 and 1.5 this returns -1,
		// putting 2.0 ahead.
		if (dis1 > dis2) {
			return -1;
		} else if (dis1 < dis2) {
			return 1;
		} else {
			return 0;
		}
	}

}
