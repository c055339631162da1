/*
 * Checks that double-array values are clamped into [0, 1] on construction, on setValue and by
 * randomize, and that neither the getter nor a solution copy shares the stored array.
 */
package org.moeaframework.core.variable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.moeaframework.core.Solution;

public class DoubleArrayVariableTest {

	@Test
	public void valuesAreKeptInTheUnitInterval() {
		DoubleArrayVariable variable = EncodingUtils.newDoubleArray(new double[] { -0.5, 0.3, 1.7 });
		// -0.5 is raised to 0.0 and 1.7 is lowered to 1.0, while 0.3 is kept; the delta 0.0
		// demands exact values.
		assertArrayEquals(new double[] { 0.0, 0.3, 1.0 }, EncodingUtils.getDoubleArray(variable), 0.0);

		variable.setValue(1, 2.5);
		assertEquals(1.0, variable.getValue(1), 0.0);

		DoubleArrayVariable random = EncodingUtils.newDoubleArray(1000);
		random.randomize();
		for (double value : random.getValues()) {
			assertTrue(value >= 0.0 && value <= 1.0);
		}
	}

	@Test
	public void copyAndGetterDoNotShareTheValues() {
		Solution solution = new Solution(1, 0);
		solution.setVariable(0, EncodingUtils.newDoubleArray(new double[] { 0.2, 0.4 }));
		Solution copy = solution.copy();
		// Writing into the returned array must leave the solution unchanged.
		EncodingUtils.getDoubleArray(solution.getVariable(0))[0] = 0.9;
		((DoubleArrayVariable) copy.getVariable(0)).setValue(1, 0.8);
		assertArrayEquals(new double[] { 0.2, 0.4 }, EncodingUtils.getDoubleArray(solution.getVariable(0)), 0.0);
		assertArrayEquals(new double[] { 0.2, 0.8 }, EncodingUtils.getDoubleArray(copy.getVariable(0)), 0.0);
	}

}
