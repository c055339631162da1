package org.moeaframework.core.operator;

import org.moeaframework.core.PRNG;
import org.moeaframework.core.Solution;
import org.moeaframework.core.Variation;
import org.moeaframework.core.variable.DoubleArrayVariable;

/**
 * Variation of the {@link DoubleArrayVariable}s of two parents: uniform crossover (each position
 * swapped with probability 0.5), then a Gaussian step (standard deviation 0.1) at each position
 * with probability 1/length; the variable cuts values back to [0,1]. Other variables are left to
 * the operators it is combined with, such as hux+bf for a binary part.
 */
public class DoubleArrayVariation implements Variation {

	@Override
	public int getArity() {
		return 2;
	}

	@Override
	public Solution[] evolve(Solution[] parents) {
		Solution result1 = parents[0].copy();
		Solution result2 = parents[1].copy();

		for (int i = 0; i < result1.getNumberOfVariables(); i++) {
			if (result1.getVariable(i) instanceof DoubleArrayVariable) {
				DoubleArrayVariable variable1 = (DoubleArrayVariable)result1.getVariable(i);
				DoubleArrayVariable variable2 = (DoubleArrayVariable)result2.getVariable(i);
				int length = variable1.getLength();

				for (int j = 0; j < length; j++) {
					double value1 = variable1.getValue(j);
					double value2 = variable2.getValue(j);

					if (PRNG.nextBoolean()) {
						double value = value1;
						value1 = value2;
						value2 = value;
					}

					variable1.setValue(j, mutate(value1, length));
					variable2.setValue(j, mutate(value2, length));
				}
			}
		}

		return new Solution[] { result1, result2 };
	}

	private static double mutate(double value, int length) {
		if (PRNG.nextDouble() < 1.0 / length) {
			value += PRNG.nextGaussian(0.0, 0.1);
		}
		return value;
	}

}
