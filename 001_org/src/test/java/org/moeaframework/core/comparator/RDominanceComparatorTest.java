/*
 * Checks RDominanceComparator and ChainedRDominanceComparator against one reference point at the
 * origin in a unit objective box. The comparators read static fields of NondominatedSorting. Setup
 * therefore writes those fields, and teardown puts the preference back, resets the distance range
 * and replaces bounds with a fresh array rather than the earlier one.
 */
package org.moeaframework.core.comparator;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

public class RDominanceComparatorTest {

	private int numOfROI;
	private Double[][] regions;

	@Before
	public void setReferencePoint() {
		numOfROI = NondominatedSorting.preference.NumOfROI;
		regions = NondominatedSorting.preference.regions;
		NondominatedSorting.preference.NumOfROI = 1;
		NondominatedSorting.preference.regions = new Double[][] { { 0.0, 0.0 } };
		NondominatedSorting.bounds = new double[][] { { 0.0, 1.0 }, { 0.0, 1.0 } };
		// MaxDistance 0 and MinDistance infinity mark an empty range. The expectations in
		// nondominatedSolutionsAreComparedByNormalisedDistance depend on the range that earlier
		// compare calls leave, so the order of those calls matters.
		NondominatedSorting.MaxDistance = 0.0;
		NondominatedSorting.MinDistance = Double.POSITIVE_INFINITY;
	}

	@After
	public void restore() {
		NondominatedSorting.preference.NumOfROI = numOfROI;
		NondominatedSorting.preference.regions = regions;
		NondominatedSorting.bounds = new double[10][2];
		NondominatedSorting.MaxDistance = 0.0;
		NondominatedSorting.MinDistance = Double.POSITIVE_INFINITY;
	}

	private static Solution point(double f1, double f2) {
		return new Solution(new double[] { f1, f2 });
	}

	@Test
	public void paretoDominanceDecidesFirst() {
		RDominanceComparator comparator = new RDominanceComparator();
		// (0.6, 0.6) Pareto-dominates (0.7, 0.7), so the results come from dominance before any
		// distance is consulted.
		assertEquals(-1, comparator.compare(point(0.6, 0.6), point(0.7, 0.7)));
		assertEquals(1, comparator.compare(point(0.7, 0.7), point(0.6, 0.6)));
	}

	@Test
	public void nondominatedSolutionsAreComparedByNormalisedDistance() {
		RDominanceComparator comparator = new RDominanceComparator();
		// equal distances before any range is known
		assertEquals(0, comparator.compare(point(0.3, 0.4), point(0.4, 0.3)));
		// distances 0.5 and 0.64 differ by half the range 0.35 to 0.64, so the nearer one r-dominates
		assertEquals(-1, comparator.compare(point(0.5, 0.5), point(0.1, 0.9)));
		assertEquals(1, comparator.compare(point(0.1, 0.9), point(0.5, 0.5)));
		// 0.5025 against 0.5 is within the threshold
		assertEquals(0, comparator.compare(point(0.45, 0.55), point(0.5, 0.5)));
	}

	@Test
	public void chainedComparatorPutsConstraintsFirst() {
		// The arguments are no variables, two objectives and one constraint. A nonzero constraint
		// value marks a solution infeasible, so the feasible one wins although it does not
		// Pareto-dominate.
		Solution infeasible = new Solution(0, 2, 1);
		infeasible.setObjectives(new double[] { 0.5, 0.5 });
		infeasible.setConstraint(0, 1.0);
		Solution feasible = new Solution(0, 2, 1);
		feasible.setObjectives(new double[] { 0.1, 0.9 });
		assertEquals(-1, new ChainedRDominanceComparator().compare(feasible, infeasible));
	}

}
