package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class RComparator extends ChainedComparator implements Comparator<Solution>, Serializable {
	
	private static final long serialVersionUID = 4973403102558586390L;
	
	/**
	 * Returns a comparator that compares two solutions first by their rank values and then by their
	 * weighted Euclidean distance to the reference point (a minimized one is preferred).
	 */
	public RComparator() {
		// Rank decides first, and the weighted distance to the reference point only breaks ties.
		super(
				new RankComparator(),
				new RDistanceComparator());
	}

}
