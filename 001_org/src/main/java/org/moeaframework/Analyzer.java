/*
 * Gathers result sets per algorithm name, then on printAnalysis evaluates every queued indicator
 * on every run and prints summaries grouped by algorithm. The include methods only queue indicator
 * names, and the indicators themselves are built at print time. So withProblem must have been
 * called before printAnalysis when Hypervolume or RHypervolume is queued, because both look up the
 * reference set by problemName. Results, indicator names and flags accumulate across calls and
 * nothing resets them, so a second printAnalysis reprints everything added so far.
 */
package org.moeaframework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.stat.StatUtils;
import org.moeaframework.core.Indicator;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Problem;
import org.moeaframework.core.indicator.Hypervolume;
import org.moeaframework.core.indicator.PopulationSizeInROI;
import org.moeaframework.core.indicator.PreferenceBasedHypervolume;
import org.moeaframework.core.indicator.PreferenceBasedHypervolumeChebyshev;
import org.moeaframework.core.indicator.RHypervolume;
import org.moeaframework.core.spi.ProblemFactory;
import org.moeaframework.util.statistics.KruskalWallisTest;
import org.moeaframework.util.statistics.MannWhitneyUTest;

/**
 * Replaces the library's class of the same name. Collects the results of each algorithm and prints,
 * per algorithm and indicator, min, median, max and count; optionally the individual values and the
 * algorithms whose values do not differ significantly (Kruskal-Wallis, then pairwise Mann-Whitney U,
 * at 0.05). Hypervolume and RHypervolume use the library's reference set of the problem.
 */
public class Analyzer {

	private String problemName;

	private Problem problem;

	private final List<String> indicators = new ArrayList<String>();

	private boolean showIndividualValues;

	private boolean showStatisticalSignificance;

	/**
	 * Insertion order of each algorithm's first add fixes its row index in printAnalysis and its
	 * position in the indifferent lists.
	 */
	private final Map<String, List<NondominatedPopulation>> results = new LinkedHashMap<String, List<NondominatedPopulation>>();

	public Analyzer withProblem(String name) {
		problemName = name;
		problem = ProblemFactory.getInstance().getProblem(name);
		return this;
	}

	public Analyzer withProblem(Problem problem) {
		// The name taken from the instance is what createIndicator uses to fetch the reference
		// set, so the hypervolume indicators need a problem known to ProblemFactory by that name.
		problemName = problem.getName();
		this.problem = problem;
		return this;
	}

	public Analyzer includeHypervolume() {
		return include("Hypervolume");
	}

	public Analyzer includePreferenceBasedHypervolume() {
		return include("PreferenceBasedHypervolume");
	}

	public Analyzer includePreferenceBasedHypervolumeChebyshev() {
		return include("PreferenceBasedHypervolumeChebyshev");
	}

	public Analyzer includeRHypervolume() {
		return include("RHypervolume");
	}

	public Analyzer includePopulationSizeInROI() {
		return include("PopulationSizeInROI");
	}

	/**
	 * Duplicates are not filtered: an indicator included twice is evaluated twice and printed
	 * twice, and the second evaluation replaces the first in the values map.
	 */
	private Analyzer include(String indicator) {
		indicators.add(indicator);
		return this;
	}

	public Analyzer showIndividualValues() {
		showIndividualValues = true;
		return this;
	}

	public Analyzer showStatisticalSignificance() {
		showStatisticalSignificance = true;
		return this;
	}

	public Analyzer showAll() {
		return showIndividualValues().showStatisticalSignificance();
	}

	public Analyzer add(String algorithm, NondominatedPopulation result) {
		// The list for an algorithm is created on its first result, so every stored list holds at
		// least one run.
		results.computeIfAbsent(algorithm, key -> new ArrayList<NondominatedPopulation>()).add(result);
		return this;
	}

	public Analyzer addAll(String algorithm, List<NondominatedPopulation> results) {
		for (NondominatedPopulation result : results) {
			add(algorithm, result);
		}
		return this;
	}

	private Indicator createIndicator(String name) {
		switch (name) {
		case "Hypervolume":
			return new Hypervolume(problem, ProblemFactory.getInstance().getReferenceSet(problemName));
		case "RHypervolume":
			return new RHypervolume(ProblemFactory.getInstance().getReferenceSet(problemName));
		case "PreferenceBasedHypervolume":
			return new PreferenceBasedHypervolume();
		case "PreferenceBasedHypervolumeChebyshev":
			return new PreferenceBasedHypervolumeChebyshev();
		default:
			// Any name not matched above falls here; only the five include methods supply names,
			// so this branch serves PopulationSizeInROI.
			return new PopulationSizeInROI();
		}
	}

	public void printAnalysis() {
		List<String> algorithms = new ArrayList<String>(results.keySet());
		Map<String, double[][]> values = new LinkedHashMap<String, double[][]>();

		for (String name : indicators) {
			Indicator indicator = createIndicator(name);
			// Rows are jagged: each algorithm gets as many values as it has runs, so 30 runs and
			// 10 runs give rows of length 30 and 10.
			double[][] indicatorValues = new double[algorithms.size()][];
			for (int i = 0; i < algorithms.size(); i++) {
				List<NondominatedPopulation> runs = results.get(algorithms.get(i));
				indicatorValues[i] = new double[runs.size()];
				for (int j = 0; j < runs.size(); j++) {
					indicatorValues[i][j] = indicator.evaluate(runs.get(j));
				}
			}
			values.put(name, indicatorValues);
		}

		for (int i = 0; i < algorithms.size(); i++) {
			System.out.println(algorithms.get(i) + ":");
			for (String name : indicators) {
				double[] v = values.get(name)[i];
				System.out.println("    " + name + ":");
				System.out.println("        Min: " + StatUtils.min(v));
				// With the default estimator an even count interpolates: values {1, 2, 3, 4} give
				// position 0.5 × 5 = 2.5, so the median is 2.5.
				System.out.println("        Median: " + StatUtils.percentile(v, 50));
				System.out.println("        Max: " + StatUtils.max(v));
				System.out.println("        Count: " + v.length);
				if (showIndividualValues) {
					System.out.println("        Values: " + Arrays.toString(v));
				}
				if (showStatisticalSignificance) {
					// The whole matrix for this indicator is passed so algorithm i can be tested
					// against every other row.
					System.out.println("        Indifferent: " + indifferent(algorithms, values.get(name), i));
				}
			}
		}
	}

	/**
	 * Returns the algorithms whose values do not differ significantly from those of algorithm i: all
	 * when the Kruskal-Wallis test finds no difference among the algorithms, else those the
	 * Mann-Whitney U test does not tell apart from i.
	 */
	private List<String> indifferent(List<String> algorithms, double[][] values, int i) {
		List<String> result = new ArrayList<String>();
		// With a single algorithm there is nothing to compare, so the list is empty.
		if (algorithms.size() < 2) {
			return result;
		}
		KruskalWallisTest kruskalWallis = new KruskalWallisTest(algorithms.size());
		for (int j = 0; j < algorithms.size(); j++) {
			kruskalWallis.addAll(values[j], j);
		}
		// differ is true when the test rejects equal distributions at level 0.05. The same test
		// over all rows is rebuilt for each algorithm i, so its outcome is the same on every call
		// for one indicator.
		boolean differ = kruskalWallis.test(0.05);

		for (int j = 0; j < algorithms.size(); j++) {
			if (j != i) {
				MannWhitneyUTest mannWhitney = new MannWhitneyUTest();
				// Group 0 is algorithm i and group 1 the other. When the rows do not differ
				// overall, the short-circuit below skips the pairwise test, and algorithm i itself
				// is never listed.
				mannWhitney.addAll(values[i], 0);
				mannWhitney.addAll(values[j], 1);
				if (!differ || !mannWhitney.test(0.05)) {
					result.add(algorithms.get(j));
				}
			}
		}
		return result;
	}

}
