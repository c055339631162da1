package org.moeaframework.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.moeaframework.Executor;
import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.PRNG;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Solution;
import org.moeaframework.core.fitness.HypervolumeContributionFitnessEvaluator;
import org.moeaframework.core.fitness.R2FitnessEvaluator;
import org.moeaframework.core.spi.ProblemFactory;
import org.moeaframework.util.weights.PreferenceWeightGenerator;

/**
 * Each algorithm name through the Executor on DTLZ2_2 (front: the quarter circle), with two
 * rectangular regions on the front.
 */
public class PreferenceAlgorithmsTest {

	private static final Double[][] REGIONS = { { 0.4, 0.8, 0.6, 0.95 }, { 0.85, 0.35, 0.95, 0.55 } };

	private String shape;

	private int numOfROI;

	private Double[][] regions;

	@Before
	public void setRegions() {
		shape = NondominatedSorting.preference.shape;
		numOfROI = NondominatedSorting.preference.NumOfROI;
		regions = NondominatedSorting.preference.regions;
		setPreference("rectangle", REGIONS);
	}

	@After
	public void restoreRegions() {
		NondominatedSorting.preference.shape = shape;
		NondominatedSorting.preference.NumOfROI = numOfROI;
		NondominatedSorting.preference.regions = regions;
	}

	private static void setPreference(String shape, Double[][] regions) {
		NondominatedSorting.preference.shape = shape;
		NondominatedSorting.preference.NumOfROI = regions.length;
		NondominatedSorting.preference.regions = regions;
	}

	private static NondominatedPopulation run(String algorithm) {
		return run(algorithm, "DTLZ2_2");
	}

	private static NondominatedPopulation run(String algorithm, String problem) {
		PRNG.setSeed(1);
		NondominatedPopulation result = new Executor().withProblem(problem).withAlgorithm(algorithm)
				.withProperty("populationSize", 20).withMaxEvaluations(2000).run();
		assertTrue(algorithm, result.size() > 0);
		return result;
	}

	/**
	 * The share of the result inside one of the regions.
	 */
	private static double shareInside(NondominatedPopulation result) {
		int inside = 0;
		for (Solution solution : result) {
			for (Double[] region : REGIONS) {
				if (solution.getObjective(0) >= region[0] && solution.getObjective(0) <= region[2]
						&& solution.getObjective(1) >= region[1] && solution.getObjective(1) <= region[3]) {
					inside++;
					break;
				}
			}
		}
		return inside / (double)result.size();
	}

	@Test
	public void tNSGAIIGathersInsideTheRegionsUnlikeTheLibrarysNSGAII() {
		double preferred = shareInside(run("T-NSGA-II"));
		assertTrue(preferred >= 0.9);
		assertTrue(shareInside(run("NSGAII")) < 0.5);
	}

	@Test
	public void tNSGAIICrowdingIsANumberWhenARegionsMembersShareAnObjective() {
		// All six lie in the first box and share f1 = 0.5; the second box is empty.
		setPreference("rectangle", new Double[][] { { 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 }, { 2.0, 2.0, 2.0, 3.0, 3.0, 3.0 } });
		new Executor().withAlgorithm("T-NSGA-II");
		Population front = new Population();
		for (double f2 : new double[] { 0.1, 0.2, 0.3, 0.5, 0.6, 0.9 }) {
			front.add(new Solution(new double[] { 0.5, f2, 1.0 - f2 }));
		}
		new NondominatedSorting().evaluate(front);
		for (Solution solution : front) {
			assertFalse(Double.isNaN((double)solution.getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE)));
			assertFalse(Double.isNaN((double)solution.getAttribute(NondominatedSorting.SORT_ATTRIBUTE)));
		}
	}

	@Test
	public void rNSGAIIGathersAroundItsReferencePoints() {
		// R-NSGA-II takes the first two entries of each row, the lower corners, as reference points.
		for (Solution solution : run("R-NSGA-II")) {
			double distance = Double.POSITIVE_INFINITY;
			for (Double[] region : REGIONS) {
				distance = Math.min(distance,
						Math.hypot(solution.getObjective(0) - region[0], solution.getObjective(1) - region[1]));
			}
			assertTrue(distance < 0.15);
		}
	}

	@Test
	public void tSMSEMOAGathersInsideTheRegions() {
		assertTrue(shareInside(run("T-SMS-EMOA")) >= 0.9);
	}

	@Test
	public void tR2EMOAGathersInsideTheRegions() {
		assertTrue(shareInside(run("T-R2-EMOA")) >= 0.8);
	}

	@Test
	public void tR2EMOAAndRNSGAIIRunOnThreeObjectivesAfterTwo() {
		run("T-R2-EMOA");
		setPreference("rectangle", new Double[][] { { 0.3, 0.3, 0.3, 0.7, 0.7, 0.7 }, { 0.0, 0.0, 0.8, 0.3, 0.3, 1.0 } });
		run("T-R2-EMOA", "DTLZ2_3");
		run("R-NSGA-II", "DTLZ2_3");
	}

	/**
	 * A last front as the T- algorithms hand it to their evaluator: sorted, each solution's INDEX
	 * its position.
	 */
	private static Population front(double... f1) {
		Population front = new Population();
		for (double f : f1) {
			front.add(new Solution(new double[] { f, 1.0 - f }));
		}
		new NondominatedSorting().evaluate(front);
		for (int i = 0; i < front.size(); i++) {
			front.get(i).setAttribute(FitnessEvaluator.INDEX_ATTRIBUTE, i);
		}
		return front;
	}

	@Test
	public void regionContributionsAreNumbersAndFitnessReachesASolutionAloneInALaterRegion() {
		// Three solutions in the first box and the last one alone in the second: the first
		// region's sort moves it away from its position.
		setPreference("rectangle", new Double[][] { { 0.0, 0.5, 0.5, 1.0 }, { 0.7, 0.0, 1.0, 0.3 } });
		new Executor().withAlgorithm("T-SMS-EMOA");
		Problem problem = ProblemFactory.getInstance().getProblem("DTLZ2_2");
		for (FitnessEvaluator evaluator : new FitnessEvaluator[] { new HypervolumeContributionFitnessEvaluator(problem),
				new R2FitnessEvaluator(problem) }) {
			// a run's first front can be a single solution
			evaluator.evaluateT(front(0.5));
			Population front = front(0.1, 0.25, 0.4, 0.9);
			Solution alone = front.get(3);
			evaluator.evaluateT(front);
			for (Solution solution : front) {
				assertFalse(Double.isNaN((double)solution.getAttribute(NondominatedSorting.SORT_ATTRIBUTE)));
			}
			assertTrue((double)alone.getAttribute(FitnessEvaluator.FITNESS_ATTRIBUTE) > 0.0);
		}
	}

	@Test
	public void tMOEADGathersInsideTheRegionsUnlikeTheLibrarysMOEAD() {
		assertTrue(shareInside(run("T-MOEA/D")) > 0.5);
		assertTrue(shareInside(run("MOEA/D")) < 0.5);
	}

	@Test
	public void dfSMSEMOAKeepsTheFirstObjectiveBelowItsUpperLimit() {
		// The desirability of objective 1 falls to 0.001 at its upper limit 0.3.
		for (Solution solution : run("DF-SMS-EMOA")) {
			assertTrue(solution.getObjective(0) < 0.3);
		}
	}

	@Test
	public void weightsAimAtThePointsOfARegion() {
		setPreference("point", new Double[][] { { 0.2, 0.8 }, { 0.5, 0.5 } });
		List<double[]> weights = new PreferenceWeightGenerator(2, 5).generate();
		assertEquals(5, weights.size());

		// The Tchebycheff optimum of w lies where w1*f1 = w2*f2: on the ray through the point.
		for (int i = 0; i < 5; i++) {
			Double[] point = NondominatedSorting.preference.regions[i % 2];
			double[] weight = weights.get(i);
			assertEquals(1.0, weight[0] + weight[1], 1e-12);
			assertEquals(weight[0] * point[0], weight[1] * point[1], 1e-12);
		}

		setPreference("circle", new Double[][] { { 0.2, 0.8, 0.1 } });
		for (double[] weight : new PreferenceWeightGenerator(2, 50).generate()) {
			// the ray from the origin through a point of the circle
			double angle = Math.atan2(1.0 / weight[1], 1.0 / weight[0]);
			assertTrue(Math.abs(angle - Math.atan2(0.8, 0.2)) <= Math.asin(0.1 / Math.hypot(0.2, 0.8)));
		}
	}

}
