package org.moeaframework.core.indicator;

import org.moeaframework.core.NondominatedPopulation;

/**
 * The preference-based hypervolume with the pivot chosen by Chebyshev distance to the region's
 * centre. Larger is better.
 */
public class PreferenceBasedHypervolumeChebyshev extends PreferenceBasedHypervolume {

	@Override
	public double evaluate(NondominatedPopulation population) {
		return evaluate(population, true);
	}

}
