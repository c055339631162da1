package org.moeaframework;

import org.moeaframework.analysis.collector.Accumulator;
import org.moeaframework.analysis.collector.ElapsedTimeCollector;
import org.moeaframework.analysis.collector.HypervolumeInROICollector;
import org.moeaframework.analysis.collector.InstrumentedAlgorithm;
import org.moeaframework.core.Algorithm;
import org.moeaframework.core.Problem;

/**
 * Replaces the library's class of the same name. Records, every {@code frequency} evaluations of a
 * run, the NFE and the attached collectors' values. The collectors are attached to the algorithm
 * directly.
 */
public class Instrumenter {

	private int frequency = 100;

	private boolean includeElapsedTime;

	private boolean includeHypervolumeInROI;

	private Accumulator lastAccumulator;

	/**
	 * Kept for the callers' chaining: the collectors here need no problem or reference set.
	 */
	public Instrumenter withProblem(Problem problem) {
		return this;
	}

	public Instrumenter withFrequency(int frequency) {
		this.frequency = frequency;
		return this;
	}

	public Instrumenter attachElapsedTimeCollector() {
		includeElapsedTime = true;
		return this;
	}

	/**
	 * Records the preference-based hypervolume of the current result under "Hypervolume".
	 */
	public Instrumenter attachHypervolumeInROICollector() {
		includeHypervolumeInROI = true;
		return this;
	}

	/**
	 * Returns the accumulator of the last instrumented run.
	 */
	public Accumulator getLastAccumulator() {
		return lastAccumulator;
	}

	InstrumentedAlgorithm instrument(Algorithm algorithm) {
		InstrumentedAlgorithm instrumented = new InstrumentedAlgorithm(algorithm, frequency);
		if (includeElapsedTime) {
			instrumented.addCollector(new ElapsedTimeCollector().attach(algorithm));
		}
		if (includeHypervolumeInROI) {
			instrumented.addCollector(new HypervolumeInROICollector(algorithm));
		}
		lastAccumulator = instrumented.getAccumulator();
		return instrumented;
	}

}
