/*
 * Supplies the instrumenter with one preference-based hypervolume reading of the bound algorithm's
 * current result per collection.
 */
package org.moeaframework.analysis.collector;

import org.moeaframework.core.Algorithm;
import org.moeaframework.core.indicator.PreferenceBasedHypervolume;

/**
 * Records, under the key "Hypervolume", the preference-based hypervolume of the algorithm's
 * current result.
 */
public class HypervolumeInROICollector implements Collector {

	private final Algorithm algorithm;

	public HypervolumeInROICollector(Algorithm algorithm) {
		this.algorithm = algorithm;
	}

	@Override
	public AttachPoint getAttachPoint() {
		return AttachPoint.isSubclass(Algorithm.class);
	}

	@Override
	public Collector attach(Object object) {
		// Returns a new collector bound to the given object; the receiver's own algorithm is not
		// reused.
		return new HypervolumeInROICollector((Algorithm) object);
	}

	@Override
	public void collect(Accumulator accumulator) {
		// A fresh indicator is built each time, and it yields 0 for an empty result or a shape
		// without regions.
		accumulator.add("Hypervolume", new PreferenceBasedHypervolume().evaluate(algorithm.getResult()));
	}

}
