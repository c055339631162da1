package org.moeaframework.core.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.Solution;

public class CASFChainedComparator extends ChainedComparator implements Comparator<Solution>, Serializable {

	private static final long serialVersionUID = 4973403102558586390L;
	
	/**
	 * Comparator based on the rank and then the Chebycheff achievement scalarizing function value (a minimized one is preferred).
	 */
	public CASFChainedComparator() {
		// Rank decides first, and the ASF value only breaks ties between equal ranks.
		super(
				new RankComparator(),
				new ChebyshevASFComparator());
	}
}
