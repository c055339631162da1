/*
 * Maps six algorithm names, compared without regard to case, to preference-based algorithms
 * assembled from the library's building blocks plus the comparators and fitness evaluators that
 * steer them toward the regions. Every branch shares one random initialization sized by the
 * populationSize property and takes its operators from the OperatorFactory. An unknown name yields
 * null, which leaves it to the other providers.
 */
package org.moeaframework.algorithm;

import java.util.Properties;

import org.moeaframework.core.Algorithm;
import org.moeaframework.core.Initialization;
import org.moeaframework.core.NondominatedSortingPopulation;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Variation;
import org.moeaframework.core.comparator.ChainedComparator;
import org.moeaframework.core.comparator.CrowdingChebyshevComparator;
import org.moeaframework.core.comparator.DominanceComparator;
import org.moeaframework.core.comparator.ParetoDominanceComparator;
import org.moeaframework.core.comparator.RComparator;
import org.moeaframework.core.comparator.RDistanceComparator;
import org.moeaframework.core.comparator.TNondominatedSortingComparator;
import org.moeaframework.core.fitness.HypervolumeContributionFitnessEvaluator;
import org.moeaframework.core.fitness.R2FitnessEvaluator;
import org.moeaframework.core.operator.RandomInitialization;
import org.moeaframework.core.operator.TournamentSelection;
import org.moeaframework.core.spi.AlgorithmProvider;
import org.moeaframework.core.spi.OperatorFactory;
import org.moeaframework.util.TypedProperties;
import org.moeaframework.util.weights.PreferenceWeightGenerator;

/**
 * Creates the preference-based algorithms by name: T-NSGA-II, R-NSGA-II, T-SMS-EMOA, T-R2-EMOA,
 * T-MOEA/D and DF-SMS-EMOA. Registered in META-INF/services, ahead of the library's providers.
 */
public class PreferenceAlgorithms extends AlgorithmProvider {

	@Override
	public Algorithm getAlgorithm(String name, Properties properties, Problem problem) {
		// The value is read as a double so that a setting such as 100.0 also parses; the cast then
		// truncates, so 50.7 gives 50.
		int populationSize = (int)new TypedProperties(properties).getDouble("populationSize", 100);
		Initialization initialization = new RandomInitialization(problem, populationSize);

		if (name.equalsIgnoreCase("T-NSGA-II")) {
			return newNSGAII(problem, properties, initialization, new TNondominatedSortingComparator(),
					new CrowdingChebyshevComparator());
		} else if (name.equalsIgnoreCase("R-NSGA-II")) {
			// R-NSGA-II differs from T-NSGA-II only in its truncation and tournament comparators.
			return newNSGAII(problem, properties, initialization, new RComparator(), new RDistanceComparator());
		} else if (name.equalsIgnoreCase("T-SMS-EMOA")) {
			return new TSMSEMOA(problem, initialization, variation(properties, problem),
					new HypervolumeContributionFitnessEvaluator(problem));
		} else if (name.equalsIgnoreCase("T-R2-EMOA")) {
			// This is the same steady-state algorithm as T-SMS-EMOA; only the fitness evaluator
			// changes.
			return new TSMSEMOA(problem, initialization, variation(properties, problem),
					new R2FitnessEvaluator(problem));
		} else if (name.equalsIgnoreCase("T-MOEA/D")) {
			// de+pm needs real variables: other problems, such as the satellite one, take their defaults
			Variation variation = "sbx+pm".equals(OperatorFactory.getInstance().getDefaultVariation(problem))
					? OperatorFactory.getInstance().getVariation("de+pm", properties, problem)
					: variation(properties, problem);
			// The neighbourhood size 20 and the constants 0.9 and 2 are fixed here rather than
			// read from the properties; the weight generator receives populationSize.
			return new MOEAD(problem, 20,
					new PreferenceWeightGenerator(problem.getNumberOfObjectives(), populationSize),
					initialization, variation, 0.9, 2);
		} else if (name.equalsIgnoreCase("DF-SMS-EMOA")) {
			return new DFSMSEMOA(problem, initialization, variation(properties, problem),
					new HypervolumeContributionFitnessEvaluator(problem));
		}

		return null;
	}

	/**
	 * The library's NSGA-II whose population truncates with {@code truncation} and whose binary
	 * tournament compares Pareto dominance, then {@code tournament}.
	 */
	private Algorithm newNSGAII(Problem problem, Properties properties, Initialization initialization,
			DominanceComparator truncation, DominanceComparator tournament) {
		// An anonymous subclass makes NSGA-II's survivor truncation sort with the supplied
		// comparator instead of the default rank and crowding order.
		NondominatedSortingPopulation population = new NondominatedSortingPopulation() {

			private static final long serialVersionUID = 1L;

			@Override
			public void truncate(int size) {
				// The method reference adapts the DominanceComparator to the comparator that the
				// two-argument truncate takes.
				truncate(size, truncation::compare);
			}

		};

		// Binary tournament; ties in Pareto dominance fall through to the second comparator.
		TournamentSelection selection = new TournamentSelection(2,
				new ChainedComparator(new ParetoDominanceComparator(), tournament));

		// The null argument leaves the algorithm without an archive.
		return new NSGAII(problem, population, null, selection, variation(properties, problem),
				initialization);
	}

	/**
	 * The problem's default operators.
	 */
	private Variation variation(Properties properties, Problem problem) {
		// A null name asks the factory for the problem's default variation, which the
		// DoubleArrayOperators hint sets to hux+bf+dav for double-array problems.
		return OperatorFactory.getInstance().getVariation(null, properties, problem);
	}

}
