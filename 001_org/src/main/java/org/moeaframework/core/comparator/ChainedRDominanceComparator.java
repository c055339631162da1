package org.moeaframework.core.comparator;

import java.io.Serializable;

/**
 * R-dominance suitable for constrained problems.
 */
public class ChainedRDominanceComparator extends ChainedComparator implements Serializable {
	
	private static final long serialVersionUID = -3198596505754896119L;
	
	/**
	 * Constructs an r-dominance comparator that first compares the aggregate constraint violations.
	 */
	public ChainedRDominanceComparator() {
		// Aggregate constraint violations are compared first, and R-dominance decides only when
		// they tie.
		super(new AggregateConstraintComparator(), new RDominanceComparator());
	}
	
}
