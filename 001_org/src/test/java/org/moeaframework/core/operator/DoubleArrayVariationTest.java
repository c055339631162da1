/*
 * Checks the double-array variation on solutions with an 8-bit binary variable and a 20-value
 * double array, each built uniform from one bit and one value so that every child value shows
 * where it came from. With fixed seeds, one test runs the operator alone. It requires the binary
 * part to stay untouched while array values are swapped and perturbed. The other test requires the
 * operator factory to pick a hux+bf+dav pipeline for this shape, and checks that one child mixes
 * both parts.
 */
package org.moeaframework.core.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.moeaframework.core.PRNG;
import org.moeaframework.core.Solution;
import org.moeaframework.core.Variation;
import org.moeaframework.core.spi.OperatorFactory;
import org.moeaframework.core.variable.EncodingUtils;
import org.moeaframework.problem.AbstractProblem;

public class DoubleArrayVariationTest {

	/** Solutions shaped like the satellite problem's: [binary, double array]. */
	private static class BinaryAndDoubleArray extends AbstractProblem {

		BinaryAndDoubleArray() {
			super(2, 1);
		}

		@Override
		public void evaluate(Solution solution) {
		}

		@Override
		public Solution newSolution() {
			return newSolution(false, 0.0);
		}

		/**
		 * Every bit equals bit and every array entry equals value, so with parents (false, 0.0)
		 * and (true, 1.0) an entry of 0.0 or 1.0 reveals which parent it came from.
		 */
		Solution newSolution(boolean bit, double value) {
			Solution solution = new Solution(2, 1);
			solution.setVariable(0, EncodingUtils.newBinary(8));
			boolean[] bits = new boolean[8];
			Arrays.fill(bits, bit);
			EncodingUtils.setBinary(solution.getVariable(0), bits);
			double[] values = new double[20];
			Arrays.fill(values, value);
			solution.setVariable(1, EncodingUtils.newDoubleArray(values));
			return solution;
		}

	}

	@Test
	public void valuesStayInTheUnitIntervalAndBinaryPartIsLeftAlone() {
		BinaryAndDoubleArray problem = new BinaryAndDoubleArray();
		Solution[] parents = { problem.newSolution(false, 0.0), problem.newSolution(true, 1.0) };
		DoubleArrayVariation variation = new DoubleArrayVariation();
		PRNG.setSeed(1);
		int swapped = 0;
		int mutated = 0;

		for (int k = 0; k < 200; k++) {
			for (Solution child : variation.evolve(parents)) {
				boolean[] bits = EncodingUtils.getBinary(child.getVariable(0));
				for (boolean bit : bits) {
					assertEquals(bits[0], bit);
				}

				for (double value : EncodingUtils.getDoubleArray(child.getVariable(1))) {
					assertTrue(value >= 0.0 && value <= 1.0);
					// A value strictly between 0 and 1 can come from neither parent, so it counts
					// as mutated. An end value that disagrees with the child's own bit came from
					// the other parent and counts as swapped, e.g. 1.0 in a child whose bits are
					// all false.
					if (value != 0.0 && value != 1.0) {
						mutated++;
					} else if ((value == 1.0) != bits[0]) {
						swapped++;
					}
				}
			}
		}

		assertTrue(swapped > 1000);
		assertTrue(mutated > 50);
	}

	@Test
	public void satelliteLikeProblemsGetHuxBitFlipAndTheDoubleArrayVariation() {
		BinaryAndDoubleArray problem = new BinaryAndDoubleArray();
		assertEquals("hux+bf+dav", OperatorFactory.getInstance().getDefaultVariation(problem));

		Variation variation = OperatorFactory.getInstance().getVariation(null, new Properties(), problem);
		assertEquals(2, variation.getArity());
		PRNG.setSeed(1);
		Solution child = variation.evolve(
				new Solution[] { problem.newSolution(false, 0.0), problem.newSolution(true, 1.0) })[0];

		boolean[] bits = EncodingUtils.getBinary(child.getVariable(0));
		double[] values = EncodingUtils.getDoubleArray(child.getVariable(1));
		assertTrue(Arrays.toString(bits).contains("true") && Arrays.toString(bits).contains("false"));
		assertTrue(Arrays.stream(values).anyMatch(v -> v > 0.5) && Arrays.stream(values).anyMatch(v -> v < 0.5));
		assertFalse(Arrays.stream(values).anyMatch(v -> v < 0.0 || v > 1.0));
	}

}
