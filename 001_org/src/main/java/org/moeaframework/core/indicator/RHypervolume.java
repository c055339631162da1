package org.moeaframework.core.indicator;

import java.util.ArrayList;
import java.util.List;

import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Solution;

/**
 * The R-metric hypervolume (R-HV), summed over the regions of interest. Per region, with the
 * centre as reference point r and equal weights w: the member with the smallest achievement
 * scalarising value max_k (f_k - r_k) / w_k is the pivot; the members in the cube of the region's
 * size centred on the pivot are kept and shifted by the vector from the pivot to its iso-ASF point
 * on the reference line; their hypervolume is measured from the worst point of the reference set.
 * Larger is better.
 */
public class RHypervolume extends ROIIndicator {

	private final double[] worst;

	public RHypervolume(NondominatedPopulation referenceSet) {
		int m = referenceSet.get(0).getNumberOfObjectives();
		worst = new double[m];
		for (int k = 0; k < m; k++) {
			worst[k] = Double.NEGATIVE_INFINITY;
			for (Solution solution : referenceSet) {
				worst[k] = Math.max(worst[k], solution.getObjective(k));
			}
		}
	}

	@Override
	public double evaluate(NondominatedPopulation population) {
		if (population.isEmpty() || !hasRegions()) {
			return 0.0;
		}
		int m = worst.length;
		double weight = 1.0 / m;
		double sum = 0.0;

		for (int i = 0; i < NondominatedSorting.preference.NumOfROI; i++) {
			double[] r = centre(i, m);
			double[] size = size(i, m);
			Solution pivot = null;
			double pivotASF = Double.POSITIVE_INFINITY;
			for (Solution solution : population) {
				double asf = Double.NEGATIVE_INFINITY;
				for (int k = 0; k < m; k++) {
					asf = Math.max(asf, (solution.getObjective(k) - r[k]) / weight);
				}
				if (asf < pivotASF) {
					pivotASF = asf;
					pivot = solution;
				}
			}

			List<Solution> trimmed = new ArrayList<Solution>();
			for (Solution solution : population) {
				boolean in = true;
				for (int k = 0; k < m; k++) {
					in &= Math.abs(solution.getObjective(k) - pivot.getObjective(k)) <= size[k] / 2;
				}
				if (in) {
					trimmed.add(solution);
				}
			}

			double[] shift = new double[m];
			double[] span = new double[m];
			for (int k = 0; k < m; k++) {
				shift[k] = r[k] + pivotASF * weight - pivot.getObjective(k);
				span[k] = 1.0;
			}
			sum += boxHypervolume(trimmed, shift, worst, span, false);
		}
		return sum;
	}

}
