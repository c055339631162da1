package org.moeaframework.core.indicator;

import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

/**
 * The number of members inside at least one region of interest, each counted once. Larger is
 * better.
 */
public class PopulationSizeInROI extends ROIIndicator {

	@Override
	public double evaluate(NondominatedPopulation population) {
		int count = 0;
		for (Solution solution : population) {
			for (int i = 0; i < NondominatedSorting.preference.NumOfROI; i++) {
				if (inside(solution, i)) {
					count++;
					break;
				}
			}
		}
		return count;
	}

}
