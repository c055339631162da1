package org.moeaframework.core.comparator;

import java.io.Serializable;

/**
 * Chebycheff-dominance suitable for constrained problems.
 */
public class ChebycheffDominanceComparator extends ChainedComparator implements Serializable {
	
	private static final long serialVersionUID = -3198596505754816119L;
	
	/**
	 * Constructs a Tchebycheff-dominance comparator that first compares the aggregate constraint violations.
	 */
	public ChebycheffDominanceComparator() {
		// Aggregate constraint violations are compared first, and the preference comparison
		// decides only when they tie.
		super(new AggregateConstraintComparator(), new ChebycheffPreferenceComparator());
	}
	
}
