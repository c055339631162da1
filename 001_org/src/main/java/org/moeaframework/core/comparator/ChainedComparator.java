/*
 * Combines dominance comparators in priority order. Each one is consulted in turn, the first
 * non-zero verdict decides, and later comparators only break ties left by earlier ones.
 */
package org.moeaframework.core.comparator;

import java.io.Serializable;

import org.moeaframework.core.Solution;

public class ChainedComparator implements DominanceComparator, Serializable{

	private static final long serialVersionUID = 4907755397965363873L;

	private DominanceComparator[] comparators;
	
	public ChainedComparator(DominanceComparator... comparators) {
		super();
		this.comparators = comparators;
	}

	/**
	 * Returns the result of the first comparator that does not consider the solutions equal.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		int flag = 0;

		for (DominanceComparator comparator : comparators) {
			flag = comparator.compare(solution1, solution2);
			if (flag != 0) {
				return flag;
			}
		}
		// An empty chain, or one where every comparator reports a tie, yields 0.
		return 0;
	}

}
