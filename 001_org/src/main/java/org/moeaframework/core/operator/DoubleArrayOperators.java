package org.moeaframework.core.operator;

import java.util.Properties;

import org.moeaframework.core.Problem;
import org.moeaframework.core.Solution;
import org.moeaframework.core.Variation;
import org.moeaframework.core.spi.OperatorProvider;
import org.moeaframework.core.variable.DoubleArrayVariable;

/**
 * Default operators for problems with {@link DoubleArrayVariable}s, such as the satellite problem
 * ([binary, double array]): "hux+bf+dav", the library's half-uniform crossover and bit flip for
 * the binary part and {@link DoubleArrayVariation} ("dav") for the double arrays.
 */
public class DoubleArrayOperators extends OperatorProvider {

	@Override
	public String getMutationHint(Problem problem) {
		return null;
	}

	@Override
	public String getVariationHint(Problem problem) {
		Solution solution = problem.newSolution();

		for (int i = 0; i < solution.getNumberOfVariables(); i++) {
			if (solution.getVariable(i) instanceof DoubleArrayVariable) {
				return "hux+bf+dav";
			}
		}

		return null;
	}

	@Override
	public Variation getVariation(String name, Properties properties, Problem problem) {
		return "dav".equalsIgnoreCase(name) ? new DoubleArrayVariation() : null;
	}

}
