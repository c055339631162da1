package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class TchebycheffDistanceComparator1 implements DominanceComparator, Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 3480841945433056141L;
	
	/**
	 * Returns a comparator that compares two solutions using their sorting criterion values (smaller is preferred).
	 */
	
	public TchebycheffDistanceComparator1() {
		super();
	}


	@Override
	public int compare(Solution solution1, Solution solution2) {
		// This reads "SortingCriterion", not a Tchebycheff distance key. Smaller values sort
		// first.
		double dis1 = (Double)solution1.getAttribute("SortingCriterion");
		double dis2 = (Double)solution2.getAttribute("SortingCriterion");
		if (dis1 > dis2) {
			return 1;
		} else if (dis1 < dis2) {
			return -1;
		} else {
			return 0;
		}
	}

}
