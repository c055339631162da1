package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class CrowdingChebyshevComparator extends ChainedComparator implements Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558582390L;
	
	/**
	 * Comparator based on the crowding distance and then the Chebyshev distance (a minimized one is preferred).
	 */

	public CrowdingChebyshevComparator() {
		// Crowding decides first, and Tchebycheff distance breaks ties; rank is not consulted.
		super(
				new CrowdingComparator(),
				new TchebycheffDistanceComparator());
	}
}
