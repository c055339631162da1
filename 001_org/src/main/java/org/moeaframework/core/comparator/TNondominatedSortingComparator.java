package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class TNondominatedSortingComparator extends ChainedComparator implements Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558582390L;
	
	/**
	 * Comparator based on the rank, then the crowding distance and then the Chebyshev distance (a minimized one is preferred).
	 */

	public TNondominatedSortingComparator() {
		// Crowding distance is consulted only for equal ranks, and Tchebycheff distance only when
		// crowding also ties.
		super(
				new RankComparator(),
				new CrowdingComparator(),
				new TchebycheffDistanceComparator());
	}
}
