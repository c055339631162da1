package org.moeaframework.algorithm;

import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.Initialization;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Selection;
import org.moeaframework.core.Solution;
import org.moeaframework.core.Variation;
import org.moeaframework.core.comparator.ChainedComparator;
import org.moeaframework.core.comparator.FitnessComparator;
import org.moeaframework.core.comparator.RankComparator;
import org.moeaframework.core.comparator.TchebycheffDistanceComparator;
import org.moeaframework.core.operator.TournamentSelection;

/**
 * Steady-state SMS-EMOA steered by the preference regions: T-SMS-EMOA with the hypervolume
 * contribution fitness evaluator, T-R2-EMOA with the R2 fitness evaluator.
 */
public class TSMSEMOA extends AbstractEvolutionaryAlgorithm {

	private final FitnessEvaluator fitnessEvaluator;

	private final Selection selection;

	private final Variation variation;

	/**
	 * Rank first, then fitness (larger is better), then the Tchebycheff distance to the regions.
	 */
	private final ChainedComparator comparator = new ChainedComparator(new RankComparator(),
			new FitnessComparator(true), new TchebycheffDistanceComparator());

	public TSMSEMOA(Problem problem, Initialization initialization, Variation variation,
			FitnessEvaluator fitnessEvaluator) {
		super(problem, new Population(), null, initialization);
		this.variation = variation;
		this.fitnessEvaluator = fitnessEvaluator;
		this.selection = new TournamentSelection(comparator);
	}

	@Override
	protected void initialize() {
		super.initialize();
		assignFitness();
	}

	@Override
	protected void iterate() {
		int populationSize = population.size();

		// One offspring joins the population, then the worst solution leaves.
		Solution[] parents = selection.select(variation.getArity(), population);
		Solution[] offspring = variation.evolve(parents);
		evaluate(offspring[0]);
		population.add(offspring[0]);

		assignFitness();
		population.truncate(populationSize, comparator::compare);
	}

	/**
	 * Ranks the population, then gives every solution fitness 0 and lets the evaluator assign the
	 * region-based fitness to the last front. The evaluator reads INDEX as a position in the front.
	 */
	private void assignFitness() {
		new NondominatedSorting().evaluate(population);

		Population front = new Population();
		int rank = 0;

		for (Solution solution : population) {
			int solutionRank = (int)solution.getAttribute(NondominatedSorting.RANK_ATTRIBUTE);

			if (solutionRank > rank) {
				front.clear();
				rank = solutionRank;
			}

			if (solutionRank == rank) {
				solution.setAttribute(FitnessEvaluator.INDEX_ATTRIBUTE, front.size());
				front.add(solution);
			}

			solution.setAttribute(FitnessEvaluator.FITNESS_ATTRIBUTE, 0.0);
		}

		fitnessEvaluator.evaluateT(front);
	}

	@Override
	public Population getCurrentPopulation() {
		return population;
	}

}
