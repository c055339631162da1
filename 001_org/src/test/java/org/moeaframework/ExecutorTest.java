/*
 * Runs the Executor, Analyzer and Instrumenter end to end on DTLZ2_3 and DENT and checks how runs
 * stop. CountingDENT wraps DENT's evaluate with a counter, so a test can compare the calls made
 * against the limits it passed. Each test builds its own problem, so counts start at zero. The
 * Analyzer test captures printed output by swapping System.out for the duration of one call.
 */
package org.moeaframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.junit.Test;
import org.moeaframework.analysis.collector.Accumulator;
import org.moeaframework.analysis.plot.Plot;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;
import org.moeaframework.core.Solution;
import org.moeaframework.core.indicator.Hypervolume;
import org.moeaframework.core.spi.ProblemFactory;
import org.moeaframework.problem.misc.DENT;

public class ExecutorTest {

	/** DENT counting its evaluations. */
	public static class CountingDENT extends DENT {
		/**
		 * Read by the tests after run returns and never reset, so each run needs a fresh instance,
		 * as the second run in runEndsAtMaxEvaluationsOrTwentyFiveThousand gets.
		 */
		int evaluations;

		@Override
		public void evaluate(Solution solution) {
			evaluations++;
			super.evaluate(solution);
		}
	}

	@Test
	public void example2ComparesMOEADAndSMSEMOAByHypervolume() {
		Executor executor = new Executor().withProblem("DTLZ2_3").withProperty("populationSize", 20)
				.withMaxEvaluations(2000);
		Analyzer analyzer = new Analyzer().withProblem("DTLZ2_3").includeHypervolume().showStatisticalSignificance()
				.showAll();
		Hypervolume hypervolume = new Hypervolume(ProblemFactory.getInstance().getProblem("DTLZ2_3"),
				ProblemFactory.getInstance().getReferenceSet("DTLZ2_3"));

		for (String algorithm : new String[] { "MOEA/D", "SMS-EMOA" }) {
			// The same executor is reused, so only the algorithm changes between the two passes.
			// runSeeds(4) gives one result per seed, and the test expects the static
			// Executor.algorithmName to hold the algorithm last set.
			List<NondominatedPopulation> results = executor.withAlgorithm(algorithm).runSeeds(4);
			assertEquals(algorithm, Executor.algorithmName);
			assertEquals(4, results.size());
			assertTrue(hypervolume.evaluate(results.get(0)) > 0);
			analyzer.addAll(algorithm, results);
		}

		// printAnalysis writes to System.out, so its output is captured into a buffer. The finally
		// block restores the real stream even if printing throws, which keeps later output
		// visible.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			analyzer.printAnalysis();
		} finally {
			System.setOut(out);
		}
		String analysis = buffer.toString();
		// The (?s) flag lets .* cross line breaks; the pattern requires the MOEA/D section before
		// the SMS-EMOA one, each with a count of 4 seeds.
		assertTrue(analysis, analysis.matches("(?s)MOEA/D:\\s+Hypervolume:\\s+Min: .*Count: 4\\s+Values: \\[.*"
				+ "Indifferent: .*SMS-EMOA:\\s+Hypervolume:.*Count: 4.*Indifferent: .*"));
	}

	@Test
	public void referenceSetGenarationMergesFourAlgorithmsOnDENT() throws IOException {
		NondominatedPopulation referenceSet = new NondominatedPopulation();
		Executor executor = new Executor().withProblemClass(DENT.class).withProperty("populationSize", 20)
				.withMaxEvaluations(1000);
		for (String algorithm : new String[] { "NSGAII", "SMS-EMOA", "SPEA2", "NSGA-III" }) {
			// One executor is reused: each withAlgorithm replaces the algorithm, and addAll keeps
			// only the solutions nondominated across all four runs.
			executor.withAlgorithm(algorithm);
			referenceSet.addAll(executor.run());
		}

		// DENT's front has f1 + f2 >= 2 + 0.85 * exp(-(x1-x2)^2) - |x1-x2| > 1.5
		for (Solution solution : referenceSet) {
			assertTrue(solution.getObjective(0) + solution.getObjective(1) > 1.5);
		}
		// The chart's first series should hold one item per reference-set member;
		// createBufferedImage renders it once off screen.
		JFreeChart chart = new Plot().add("DENT", referenceSet).getChart();
		chart.createBufferedImage(200, 150);
		assertEquals(referenceSet.size(), chart.getXYPlot().getDataset().getItemCount(0));

		// Round trip through a temporary file: writing the objectives and reading them back should
		// keep the member count.
		File file = File.createTempFile("DentBenchmark", ".txt");
		file.deleteOnExit();
		PopulationIO.writeObjectives(file, referenceSet);
		assertEquals(referenceSet.size(), PopulationIO.readObjectives(file).size());
	}

	@Test
	public void runEndsAtMaxEvaluationsOrTwentyFiveThousand() {
		CountingDENT problem = new CountingDENT();
		// With a frequency of 200 and 1000 evaluations, records fall at 200, 400, 600, 800 and
		// 1000, so each collector has 5 entries and the NFE entry at index 4 is 1000.
		Instrumenter instrumenter = new Instrumenter().withProblem(problem).withFrequency(200)
				.attachElapsedTimeCollector().attachHypervolumeInROICollector();
		// A maxTime of 600000 ms is far above what 1000 evaluations take, so the evaluation limit
		// ends this run.
		new Executor().withProblem(problem).withAlgorithm("NSGAII").withProperty("populationSize", 100)
				.withProperty("maxTime", 600000).withMaxEvaluations(1000).withInstrumenter(instrumenter).run();
		assertEquals(1000, problem.evaluations);

		Accumulator accumulator = instrumenter.getLastAccumulator();
		assertEquals(5, accumulator.size("NFE"));
		assertEquals(5, accumulator.size("Elapsed Time"));
		assertEquals(5, accumulator.size("Hypervolume"));
		assertEquals(1000, accumulator.get("NFE", 4));

		problem = new CountingDENT();
		// No withMaxEvaluations is given here, and the test expects the run to stop at 25000
		// evaluations.
		new Executor().withProblem(problem).withAlgorithm("NSGAII").withProperty("populationSize", 10).run();
		assertEquals(25000, problem.evaluations);
	}

	@Test
	public void runEndsAtMaxTime() {
		CountingDENT problem = new CountingDENT();
		long start = System.currentTimeMillis();
		// Without an evaluation limit, the 300 ms maxTime ends the run; the bound allows any
		// overshoot under 5 s.
		new Executor().withProblem(problem).withAlgorithm("NSGAII").withProperty("maxTime", 300).run();
		long elapsed = System.currentTimeMillis() - start;
		assertTrue(elapsed >= 300 && elapsed < 5000);
	}

}
