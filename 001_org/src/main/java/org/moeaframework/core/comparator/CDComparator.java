package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class CDComparator extends ChainedComparator implements Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558586390L;

	/**
	 * Comparator based on the rank and then the Chebycheff distance (a minimized one is preferred).
	 */
	public CDComparator() {
		// Rank decides first, and the Chebycheff distance only breaks ties between equal ranks.
		super(
				new RankComparator(),
				new ChebyshevDistanceComparator());
	}
}
