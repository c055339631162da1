package org.moeaframework.util.weights;

import java.util.ArrayList;
import java.util.List;

import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.PRNG;

/**
 * Tchebycheff weights aimed at the regions of {@code NondominatedSorting.preference}. The regions
 * take turns: each weight gets a random point of its region (the point itself for the "point"
 * shape), and the weight 1/|p_i| (normalised) has its optimum on the ray from the origin through
 * that point.
 */
public class PreferenceWeightGenerator implements WeightGenerator {

	private final int numberOfObjectives;

	private final int size;

	public PreferenceWeightGenerator(int numberOfObjectives, int size) {
		this.numberOfObjectives = numberOfObjectives;
		this.size = size;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public List<double[]> generate() {
		int m = numberOfObjectives;
		String shape = NondominatedSorting.preference.shape;
		List<double[]> weights = new ArrayList<double[]>();

		for (int i = 0; i < size; i++) {
			Double[] region = NondominatedSorting.preference.regions[i % NondominatedSorting.preference.NumOfROI];
			double[] weight = new double[m];
			double sum = 0.0;

			for (int j = 0; j < m; j++) {
				double point = region[j];

				if ("rectangle".equals(shape)) {
					point = PRNG.nextDouble(region[j], region[j + m]);
				} else if ("circle".equals(shape)) {
					// inside the cube inscribed in the circle, so inside the circle
					point += PRNG.nextDouble(-1.0, 1.0) * region[m] / Math.sqrt(m);
				}

				weight[j] = 1.0 / Math.max(Math.abs(point), 1e-6);
				sum += weight[j];
			}

			for (int j = 0; j < m; j++) {
				weight[j] /= sum;
			}

			weights.add(weight);
		}

		return weights;
	}

}
