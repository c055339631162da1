/*
 * Checks PreferenceBasedHypervolume, its Chebyshev variant, RHypervolume and PopulationSizeInROI
 * on small hand-built point sets. These indicators read the static preference in
 * NondominatedSorting. Each test therefore sets shape, regions and NumOfROI through setRegions,
 * and setup and teardown save and restore those three fields so other tests see the earlier
 * values.
 */
package org.moeaframework.core.indicator;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

public class ROIIndicatorTest {

	private String shape;
	private int numOfROI;
	private Double[][] regions;

	@Before
	public void savePreference() {
		shape = NondominatedSorting.preference.shape;
		numOfROI = NondominatedSorting.preference.NumOfROI;
		regions = NondominatedSorting.preference.regions;
	}

	@After
	public void restorePreference() {
		// setRegions sets NumOfROI to the saved regions' length, so the saved count is written
		// afterwards to restore the exact earlier value.
		setRegions(shape, regions);
		NondominatedSorting.preference.NumOfROI = numOfROI;
	}

	private static void setRegions(String shape, Double[]... regions) {
		NondominatedSorting.preference.shape = shape;
		NondominatedSorting.preference.NumOfROI = regions.length;
		NondominatedSorting.preference.regions = regions;
	}

	/**
	 * NondominatedPopulation drops dominated points, so the tests pass mutually nondominated
	 * points to keep every one.
	 */
	private static NondominatedPopulation set(double[]... points) {
		NondominatedPopulation population = new NondominatedPopulation();
		for (double[] point : points) {
			population.add(new Solution(point));
		}
		return population;
	}

	@Test
	public void preferenceBasedHypervolumeMeasuresTheBoxAroundThePivot() {
		setRegions("rectangle", new Double[] { 0.0, 0.0, 1.0, 1.0 });
		// pivot (0.5, 0.5), box [0,1]^2; (1.6, -0.1) lies outside the box
		NondominatedPopulation population = set(new double[] { 0.2, 0.9 }, new double[] { 0.5, 0.5 },
				new double[] { 0.9, 0.2 }, new double[] { 1.6, -0.1 });
		// 0.31 is the area the three in-box points dominate up to the corner (1, 1): 0.3*0.1 +
		// 0.4*0.5 + 0.1*0.8.
		assertEquals(0.31, new PreferenceBasedHypervolume().evaluate(population), 1e-9);

		// two regions are summed
		setRegions("rectangle", new Double[] { 0.0, 0.0, 1.0, 1.0 }, new Double[] { 0.0, 0.0, 1.0, 1.0 });
		assertEquals(0.62, new PreferenceBasedHypervolume().evaluate(population), 1e-9);
	}

	@Test
	public void euclideanAndChebyshevPickDifferentPivots() {
		// Euclidean picks B = (0, 1.2), Chebyshev picks A = (1, 1) as the member nearest (0, 0)
		NondominatedPopulation population = set(new double[] { 1.0, 1.0 }, new double[] { 0.0, 1.2 });
		setRegions("rectangle", new Double[] { -1.0, -1.0, 1.0, 1.0 });
		// Euclidean distances from (0, 0) are about 1.414 for A and 1.2 for B; Chebyshev distances
		// are 1 for A and 1.2 for B, so the pivots differ.
		assertEquals(0.25, new PreferenceBasedHypervolume().evaluate(population), 1e-9);
		assertEquals(0.45, new PreferenceBasedHypervolumeChebyshev().evaluate(population), 1e-9);

		// a circle of radius 1 about (0, 0) has the same centre and size
		setRegions("circle", new Double[] { 0.0, 0.0, 1.0 });
		// Same centre and size as the rectangle, so the expected values are unchanged.
		assertEquals(0.25, new PreferenceBasedHypervolume().evaluate(population), 1e-9);
		assertEquals(0.45, new PreferenceBasedHypervolumeChebyshev().evaluate(population), 1e-9);
	}

	@Test
	public void rHypervolumeTrimsAndTransfersToTheReferenceLine() {
		setRegions("rectangle", new Double[] { 0.0, 0.0, 1.2, 1.2 });
		NondominatedPopulation referenceSet = set(new double[] { 0.0, 2.0 }, new double[] { 2.0, 0.0 });
		// pivot (0.4, 0.8) with ASF 0.4 moves to (0.8, 0.8); (0.9, 0.3) follows to (1.3, 0.3);
		// (1.5, 0.1) is trimmed; hypervolume from the worst point (2, 2)
		NondominatedPopulation population = set(new double[] { 0.4, 0.8 }, new double[] { 0.9, 0.3 },
				new double[] { 1.5, 0.1 });
		// 1.79 is the area from (0.8, 0.8) and (1.3, 0.3) up to (2, 2): 0.5*1.2 + 0.7*1.7.
		assertEquals(1.79, new RHypervolume(referenceSet).evaluate(population), 1e-9);
	}

	@Test
	public void populationSizeInROICountsEachMemberOnce() {
		// (0.5, 0.5) lies in both rectangles, (1, 0) on a boundary, (2, -1) in none
		setRegions("rectangle", new Double[] { 0.0, 0.0, 1.0, 1.0 }, new Double[] { 0.4, 0.4, 2.0, 2.0 });
		NondominatedPopulation population = set(new double[] { 0.5, 0.5 }, new double[] { 1.0, 0.0 },
				new double[] { 2.0, -1.0 });
		// The boundary point counts as inside, and the point in both rectangles is counted once,
		// so the total is 2.
		assertEquals(2.0, new PopulationSizeInROI().evaluate(population), 0.0);

		// (0.6, 0.8) lies on the circle, (1, 0.5) outside it
		setRegions("circle", new Double[] { 0.0, 0.0, 1.0 });
		// (0.6, 0.8) is at distance 1.0, equal to the radius, so it counts; (1, 0.5) is at about
		// 1.118.
		assertEquals(1.0, new PopulationSizeInROI().evaluate(set(new double[] { 0.6, 0.8 }, new double[] { 1.0, 0.5 })), 0.0);
	}

	@Test
	public void otherShapesMatchNoRegion() {
		// With the "point" shape, all four indicators return zero even for a solution at the point
		// itself.
		setRegions("point", new Double[] { 0.5, 0.5 });
		NondominatedPopulation population = set(new double[] { 0.5, 0.5 });
		assertEquals(0.0, new PopulationSizeInROI().evaluate(population), 0.0);
		assertEquals(0.0, new PreferenceBasedHypervolume().evaluate(population), 0.0);
		assertEquals(0.0, new PreferenceBasedHypervolumeChebyshev().evaluate(population), 0.0);
		assertEquals(0.0, new RHypervolume(population).evaluate(population), 0.0);
	}

}
