/*
 * Gives every solution in a population a fitness that says how much it helps the population get
 * near an aspiration set. The aspiration set is built once, on the first call to evaluate, from
 * boxes in objective space given in regions. It is kept in static fields that all instances share.
 * Each solution is then left out in turn, and the GD and IGD of the rest against that set are
 * measured. Their maximum becomes the solution's "fitness" attribute, and the GD alone is stored
 * as "GD".
 */
package org.moeaframework.core.fitness;

import java.util.ArrayList;
import java.util.List;

import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Solution;
import org.moeaframework.core.indicator.IndicatorUtils;

/**
 * Assigns each solution a fitness equal to the larger of the GD and IGD of the
 * population without that solution, measured against an aspiration set built
 * from the configured regions of interest.
 */
public class AHDFitnessEvaluator implements FitnessEvaluator {
	/**
	 * The attribute for storing the rank.
	 */
	public static final String RANK_ATTRIBUTE = "rank";
	/**
	 * Passed to every nearest-distance call; its objective count drives the copy loop in
	 * Normalization.
	 */
	private final Problem problem;

	/**
	 * Number of leading rows of regions that are read.
	 */
	public static int NumOfROI = 1;
	// one row per region of interest: minimum bounds followed by maximum bounds
	public static double[][] regions = { { 0.6, 0.6, 0.7, 0.9} };
	/**
	 * Smallest per-objective lower corner over all regions read, filled in while the aspiration
	 * set is built.
	 */
	public static double[] minimumBound;
	public static double[] maximumBound;

	/**
	 * Total aspiration points to spread over the regions; only the two-objective branch uses it.
	 */
	public static int NumberOfAspirationPoint = 20;
	/**
	 * Static, so the first evaluate call from any instance builds the set and every later instance
	 * reuses it. regions and NumOfROI must be set before that first call.
	 */
	public static boolean GenerateAspirationSets = true;
	public static NondominatedPopulation AspirationSet;

	/**
	 * Constructs the fitness evaluator.
	 *
	 * @param problem
	 *            the problem
	 */
	public AHDFitnessEvaluator(Problem problem) {
		super();
		this.problem = problem;
	}

	/**
	 * Calculates the fitness for the given solutions, building the aspiration
	 * set on the first call.
	 *
	 * @param population
	 *            the population to evaluate
	 */

	@Override
	public void evaluate(Population population) {
		if (GenerateAspirationSets) {
			// Sizes come from the first member, so the first call needs a nonempty population.
			int NumberOfObj = population.get(0).getNumberOfObjectives();
			int NumberOfVar = population.get(0).getNumberOfVariables();
			minimumBound = new double[NumberOfObj];
			maximumBound = new double[NumberOfObj];
			for (int i = 0; i < NumberOfObj; i++) {
				minimumBound[i] = Double.POSITIVE_INFINITY;
				maximumBound[i] = Double.NEGATIVE_INFINITY;
			}
			List<Solution> AS = new ArrayList<Solution>();
			// For any objective count other than two or three, no points are added and the
			// aspiration set is empty.
			if (NumberOfObj == 2) {
				for (int r = 0; r < NumOfROI; r++) {
					// Points are split evenly and rounded up, so 20 points over 3 regions gives 7
					// per region, 21 in total.
					int NumberForThisRegion = (int) Math.ceil((double) NumberOfAspirationPoint / NumOfROI);
					double xmin = regions[r][0];
					minimumBound[0] = xmin < minimumBound[0] ? xmin : minimumBound[0];
					double ymin = regions[r][1];
					minimumBound[1] = ymin < minimumBound[1] ? ymin : minimumBound[1];
					double xmax = regions[r][2];
					maximumBound[0] = xmax > maximumBound[0] ? xmax : maximumBound[0];
					double ymax = regions[r][3];
					maximumBound[1] = ymax > maximumBound[1] ? ymax : maximumBound[1];
					for (int k = 0; k < NumberForThisRegion; k++) {
						Solution s = new Solution(NumberOfVar, NumberOfObj);
						// Points lie on the diagonal from (xmin, ymax) to (xmax, ymin). For the
						// default row {0.6, 0.6, 0.7, 0.9} with 20 points, k=0 gives (0.6, 0.9)
						// and k=19 gives (0.7, 0.6). The steps are 0.1/19 in x and 0.3/19 in y.
						s.setObjective(0, xmin + k * (xmax - xmin) / (NumberForThisRegion - 1));
						s.setObjective(1, ymax - k * (ymax - ymin) / (NumberForThisRegion - 1));
						AS.add(s);
					}
				}
			} else if (NumberOfObj == 3) {
				// Each three-objective row holds six values: min x, y, z, then max x, y, z. Every
				// region adds 21 points whatever NumberOfAspirationPoint is: 8 corners, the centre
				// and 12 edge midpoints.
				for (int r = 0; r < NumOfROI; r++) {
					int NumberForThisRegion = (int) Math.ceil((double) NumberOfAspirationPoint / NumOfROI);

					double xmin = regions[r][0];
					minimumBound[0] = xmin < minimumBound[0] ? xmin : minimumBound[0];
					double ymin = regions[r][1];
					minimumBound[1] = ymin < minimumBound[1] ? ymin : minimumBound[1];
					double zmin = regions[r][2];
					minimumBound[2] = zmin < minimumBound[2] ? zmin : minimumBound[2];
					double xmax = regions[r][3];
					maximumBound[0] = xmax > maximumBound[0] ? xmax : maximumBound[0];
					double ymax = regions[r][4];
					maximumBound[1] = ymax > maximumBound[1] ? ymax : maximumBound[1];
					double zmax = regions[r][5];
					maximumBound[2] = zmax > maximumBound[2] ? zmax : maximumBound[2];
					//(xmin,ymin,zmin)
					Solution s4 = new Solution(NumberOfVar, NumberOfObj);
					s4.setObjective(0, xmin);
					s4.setObjective(1, ymin);
					s4.setObjective(2, zmin);
					AS.add(s4);
					//(xmax,ymin,zmin)
					Solution s1 = new Solution(NumberOfVar, NumberOfObj);
					s1.setObjective(0, xmax);
					s1.setObjective(1, ymin);
					s1.setObjective(2, zmin);
					AS.add(s1);
					//(xmax,ymax,zmin)
					Solution s2 = new Solution(NumberOfVar, NumberOfObj);
					s2.setObjective(0, xmax);
					s2.setObjective(1, ymax);
					s2.setObjective(2, zmin);
					AS.add(s2);
					//(xmin,ymax,zmin)
					Solution s3 = new Solution(NumberOfVar, NumberOfObj);
					s3.setObjective(0, xmin);
					s3.setObjective(1, ymax);
					s3.setObjective(2, zmin);
					AS.add(s3);

					//(xmax,ymin,zmax)
					Solution s5 = new Solution(NumberOfVar, NumberOfObj);
					s5.setObjective(0, xmax);
					s5.setObjective(1, ymin);
					s5.setObjective(2, zmax);
					AS.add(s5);
					//(xmin,ymin,zmax)
					Solution s6 = new Solution(NumberOfVar, NumberOfObj);
					s6.setObjective(0, xmin);
					s6.setObjective(1, ymin);
					s6.setObjective(2, zmax);
					AS.add(s6);
					//(xmin,ymax,zmax)
					Solution s7 = new Solution(NumberOfVar, NumberOfObj);
					s7.setObjective(0, xmin);
					s7.setObjective(1, ymax);
					s7.setObjective(2, zmax);
					AS.add(s7);
					//(xmax,ymax,zmax)
					Solution s8 = new Solution(NumberOfVar, NumberOfObj);
					s8.setObjective(0, xmax);
					s8.setObjective(1, ymax);
					s8.setObjective(2, zmax);
					AS.add(s8);

					//(xmid,ymid,zmid)
					Solution s9 = new Solution(NumberOfVar, NumberOfObj);
					s9.setObjective(0, (xmax + xmin) / 2);
					s9.setObjective(1, (ymax + ymin) / 2);
					s9.setObjective(2, (zmax + zmin) / 2);
					AS.add(s9);

					// The points from here on are edge midpoints. These four lie on the z = zmin
					// face.
					Solution s10 = new Solution(NumberOfVar, NumberOfObj);
					s10.setObjective(0, (xmax + xmin) / 2);
					s10.setObjective(1, ymin);
					s10.setObjective(2, zmin);
					AS.add(s10);

					Solution s11 = new Solution(NumberOfVar, NumberOfObj);
					s11.setObjective(0, xmax);
					s11.setObjective(1, (ymax + ymin) / 2);
					s11.setObjective(2, zmin);
					AS.add(s11);

					Solution s12 = new Solution(NumberOfVar, NumberOfObj);
					s12.setObjective(0, (xmax + xmin) / 2);
					s12.setObjective(1, ymax);
					s12.setObjective(2, zmin);
					AS.add(s12);

					Solution s13 = new Solution(NumberOfVar, NumberOfObj);
					s13.setObjective(0, xmin);
					s13.setObjective(1, (ymax + ymin) / 2);
					s13.setObjective(2, zmin);
					AS.add(s13);

					// These four midpoints are on the vertical edges, at half height in z.
					Solution s14 = new Solution(NumberOfVar, NumberOfObj);
					s14.setObjective(0, xmax);
					s14.setObjective(1, ymin);
					s14.setObjective(2, (zmax + zmin) / 2);
					AS.add(s14);

					Solution s15 = new Solution(NumberOfVar, NumberOfObj);
					s15.setObjective(0, xmax);
					s15.setObjective(1, ymax);
					s15.setObjective(2, (zmax + zmin) / 2);
					AS.add(s15);

					Solution s16 = new Solution(NumberOfVar, NumberOfObj);
					s16.setObjective(0, xmin);
					s16.setObjective(1, ymax);
					s16.setObjective(2, (zmax + zmin) / 2);
					AS.add(s16);

					Solution s17 = new Solution(NumberOfVar, NumberOfObj);
					s17.setObjective(0, xmin);
					s17.setObjective(1, ymin);
					s17.setObjective(2, (zmax + zmin) / 2);
					AS.add(s17);

					// These four midpoints lie on the z = zmax face.
					Solution s18 = new Solution(NumberOfVar, NumberOfObj);
					s18.setObjective(0, (xmax + xmin) / 2);
					s18.setObjective(1, ymin);
					s18.setObjective(2, zmax);
					AS.add(s18);

					Solution s19 = new Solution(NumberOfVar, NumberOfObj);
					s19.setObjective(0, xmax);
					s19.setObjective(1, (ymax + ymin) / 2);
					s19.setObjective(2, zmax);
					AS.add(s19);

					Solution s20 = new Solution(NumberOfVar, NumberOfObj);
					s20.setObjective(0, (xmax + xmin) / 2);
					s20.setObjective(1, ymax);
					s20.setObjective(2, zmax);
					AS.add(s20);

					Solution s21 = new Solution(NumberOfVar, NumberOfObj);
					s21.setObjective(0, xmin);
					s21.setObjective(1, (ymax + ymin) / 2);
					s21.setObjective(2, zmax);
					AS.add(s21);

				}

			}
			// Every point is kept: none counts as dominating another, since a box's lower corner
			// would otherwise leave only itself.
			AspirationSet = new NondominatedPopulation((s1, s2) -> 0, AS);

			// From now on the set stays fixed; changing regions later has no effect unless this
			// flag is set back to true.
			GenerateAspirationSets = false;
		}
		// Every member starts at zero, so the attributes exist even on the one-member early
		// return.
		for (Solution s : population) {
			s.setAttribute("fitness", 0.0);
			s.setAttribute("GD", 0.0);
		}
		if (population.size() == 1) {
			for (Solution solution : population) {
				solution.setAttribute("fitness", 0.0);
				solution.setAttribute("GD", 0.0);
			}
			return;
		}

		List<Solution> solutions = Normalization(population);
		// solutions holds copies in population order, so removing index i drops exactly the copy
		// of population.get(i).
		List<Solution> solutionsCopy = new ArrayList<Solution>(solutions);

		for (int i = 0; i < population.size(); i++) {
			// measure the population with solution i left out
			solutionsCopy = new ArrayList<Solution>(solutions);
			solutionsCopy.remove(i);
			double sum1 = 0;
			// With p = 1 the power and root do nothing, so GD and IGD are plain averages of
			// nearest distances.
			int p = 1;

			for (int j = 0; j < solutionsCopy.size(); j++) {
				sum1 += Math.pow(IndicatorUtils.distanceToNearestSolution(problem, solutionsCopy.get(j), AspirationSet),
						p);
			}
			// GD is the mean distance from each remaining solution to its nearest aspiration
			// point.
			double GD = Math.pow((sum1) / solutionsCopy.size(), 1.0 / p);
			population.get(i).setAttribute("GD", GD);
			double sum = 0;
			// The remaining copies are filtered by dominance first, so IGD only sees their
			// nondominated members, while GD counted all of them.
			NondominatedPopulation NonSolution = new NondominatedPopulation(solutionsCopy);
			for (int k = 0; k < AspirationSet.size(); k++) {
				sum += Math.pow(IndicatorUtils.distanceToNearestSolution(problem, AspirationSet.get(k), NonSolution), p);
			}
			// IGD is the mean distance from each aspiration point to its nearest remaining
			// solution.
			double IGD = Math.pow(sum / (AspirationSet.size()), 1.0 / p);

			// Leaving out a solution that the set relies on raises GD or IGD. Larger values are
			// preferred, so such a solution ranks higher.
			double delta1 = Math.max(GD, IGD);
			population.get(i).setAttribute("fitness", delta1);
		}
	}

	/**
	 * Returns fresh copies of the population in order, so the leave-one-out removals never touch
	 * the population itself.
	 */
	private List<Solution> Normalization(Population solutions) {
		List<Solution> result = new ArrayList<Solution>();
		double[] min = minimumBound;
		double[] max = maximumBound;

		for (Solution solution : solutions) {
			Solution newSolution = solution.copy();
			if (solution.getAttribute(RANK_ATTRIBUTE) != null) {
				// The rank attribute is carried over, cast to int.
				newSolution.setAttribute(RANK_ATTRIBUTE, (int) solution.getAttribute(RANK_ATTRIBUTE));
			}

			for (int i = 0; i < problem.getNumberOfObjectives(); i++) {
				// Each objective is written back with its own value, so the copies keep the
				// original objectives.
				newSolution.setObjective(i, newSolution.getObjective(i));
			}

			result.add(newSolution);
		}

		return result;
	}

	/**
	 * Leaves the population unchanged; only evaluate assigns attributes.
	 */
	@Override
	public void evaluateT(Population population) {

	}

	@Override
	public boolean areLargerValuesPreferred() {
		// True, so a higher "fitness" value means a better solution.
		return true;
	}

	@Override
	public void evaluateDF(Population population) {

	}

}
