package org.moeaframework.core.indicator;

import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

/**
 * Sums over the regions of interest: the member nearest the region's centre (Euclidean distance)
 * is the pivot, a box of the region's size centred on the pivot is the region of interest, and the
 * hypervolume of the members inside the box is measured from its worst corner and divided by its
 * volume. Larger is better.
 */
public class PreferenceBasedHypervolume extends ROIIndicator {

	@Override
	public double evaluate(NondominatedPopulation population) {
		return evaluate(population, false);
	}

	double evaluate(NondominatedPopulation population, boolean chebyshev) {
		if (population.isEmpty() || !hasRegions()) {
			return 0.0;
		}
		int m = population.get(0).getNumberOfObjectives();
		double sum = 0.0;
		for (int i = 0; i < NondominatedSorting.preference.NumOfROI; i++) {
			Solution pivot = nearest(population, centre(i, m), chebyshev);
			double[] size = size(i, m);
			double[] worst = new double[m];
			for (int k = 0; k < m; k++) {
				worst[k] = pivot.getObjective(k) + size[k] / 2;
			}
			sum += boxHypervolume(population, new double[m], worst, size, true);
		}
		return sum;
	}

}
