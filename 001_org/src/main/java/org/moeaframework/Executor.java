/*
 * Configures one problem source, an algorithm name and integer properties; run then builds a fresh
 * algorithm from them and steps it until a stop condition holds. The three problem setters
 * overwrite one another, so newProblem uses whichever was set last. The static algorithmName is
 * written by both withAlgorithm and run, so code that reads it while the algorithm is built or
 * stepped sees the algorithm actually being run.
 */
package org.moeaframework;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.moeaframework.core.Algorithm;
import org.moeaframework.core.FrameworkException;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Problem;
import org.moeaframework.core.spi.AlgorithmFactory;
import org.moeaframework.core.spi.ProblemFactory;

/**
 * Replaces the library's class of the same name. Runs the named algorithm from the library's
 * AlgorithmFactory, with the properties set here, until maxEvaluations or maxTime (ms) is reached,
 * whichever comes first; 25,000 evaluations when neither is set.
 */
public class Executor {

	/**
	 * The name of the algorithm last chosen or run; NondominatedSorting switches on it.
	 */
	public static String algorithmName = "";

	private String algorithm = "";

	private String problemName;

	private Problem problemInstance;

	private Class<?> problemClass;

	private Object[] problemArguments;

	private final Properties properties = new Properties();

	private Instrumenter instrumenter;

	public Executor withProblem(String name) {
		problemName = name;
		problemInstance = null;
		problemClass = null;
		return this;
	}

	public Executor withProblem(Problem problem) {
		problemInstance = problem;
		problemName = null;
		problemClass = null;
		return this;
	}

	public Executor withProblemClass(Class<?> problemClass, Object... problemArguments) {
		this.problemClass = problemClass;
		this.problemArguments = problemArguments;
		problemName = null;
		problemInstance = null;
		return this;
	}

	public Executor withAlgorithm(String name) {
		algorithm = name;
		algorithmName = name;
		return this;
	}

	/**
	 * Values are stored as strings; run parses maxEvaluations and maxTime back with
	 * Integer.parseInt and Long.parseLong.
	 */
	public Executor withProperty(String key, int value) {
		properties.setProperty(key, Integer.toString(value));
		return this;
	}

	public Executor withMaxEvaluations(int maxEvaluations) {
		return withProperty("maxEvaluations", maxEvaluations);
	}

	public Executor withInstrumenter(Instrumenter instrumenter) {
		this.instrumenter = instrumenter;
		return this;
	}

	/**
	 * Each run builds a new algorithm with the same properties and instrumenter; a count of zero
	 * or less gives an empty list.
	 */
	public List<NondominatedPopulation> runSeeds(int numberOfSeeds) {
		List<NondominatedPopulation> results = new ArrayList<NondominatedPopulation>();
		for (int i = 0; i < numberOfSeeds; i++) {
			results.add(run());
		}
		return results;
	}

	/**
	 * Runs the algorithm once and returns the nondominated set of its result.
	 */
	public NondominatedPopulation run() {
		// Rewritten here because another Executor may have changed the shared static since
		// withAlgorithm.
		algorithmName = algorithm;
		Algorithm instance = AlgorithmFactory.getInstance().getAlgorithm(algorithm, properties, newProblem());
		if (instrumenter != null) {
			instance = instrumenter.instrument(instance);
		}

		// If maxTime is set alone, the evaluation limit becomes Integer.MAX_VALUE so only time
		// stops the run; with neither set, 25000 evaluations apply.
		String defaultEvaluations = properties.containsKey("maxTime") ? Integer.toString(Integer.MAX_VALUE) : "25000";
		int maxEvaluations = Integer.parseInt(properties.getProperty("maxEvaluations", defaultEvaluations));
		// A negative value, including the default -1, turns the time check off.
		long maxTime = Long.parseLong(properties.getProperty("maxTime", "-1"));
		long start = System.currentTimeMillis();

		// Limits are checked before each step, so a step that evaluates many solutions can carry
		// the count past maxEvaluations.
		while (!instance.isTerminated() && instance.getNumberOfEvaluations() < maxEvaluations
				&& (maxTime < 0 || System.currentTimeMillis() - start < maxTime)) {
			instance.step();
		}
		return new NondominatedPopulation(instance.getResult());
	}

	private Problem newProblem() {
		if (problemInstance != null) {
			// Every run reuses a supplied instance as is, whereas the class form constructs a new
			// problem each time.
			return problemInstance;
		} else if (problemClass != null) {
			try {
				// ConstructorUtils picks a constructor compatible with the argument types; its
				// checked reflection failures are rethrown as FrameworkException.
				return (Problem) ConstructorUtils.invokeConstructor(problemClass, problemArguments);
			} catch (ReflectiveOperationException e) {
				throw new FrameworkException("could not create problem " + problemClass.getName(), e);
			}
		} else {
			return ProblemFactory.getInstance().getProblem(problemName);
		}
	}

}
