package org.moeaframework.core.variable;

import org.moeaframework.core.Solution;
import org.moeaframework.core.Variable;

/**
 * Replaces the library's class of the same name with the members the project and the library's
 * DTLZ and ZDT problems call.
 */
public class EncodingUtils {

	private EncodingUtils() {
		super();
	}

	public static BinaryVariable newBinary(int length) {
		return new BinaryVariable(length);
	}

	public static boolean[] getBinary(Variable variable) {
		BinaryVariable binary = (BinaryVariable) variable;
		boolean[] values = new boolean[binary.getNumberOfBits()];
		for (int i = 0; i < values.length; i++) {
			values[i] = binary.get(i);
		}
		return values;
	}

	public static void setBinary(Variable variable, boolean[] values) {
		BinaryVariable binary = (BinaryVariable) variable;
		for (int i = 0; i < values.length; i++) {
			binary.set(i, values[i]);
		}
	}

	public static DoubleArrayVariable newDoubleArray(int length) {
		return new DoubleArrayVariable(length);
	}

	public static DoubleArrayVariable newDoubleArray(double[] values) {
		return new DoubleArrayVariable(values);
	}

	public static double[] getDoubleArray(Variable variable) {
		return ((DoubleArrayVariable) variable).getValues();
	}

	/**
	 * Returns the values of all variables of the solution, which must all be real variables.
	 */
	public static double[] getReal(Solution solution) {
		double[] values = new double[solution.getNumberOfVariables()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((RealVariable) solution.getVariable(i)).getValue();
		}
		return values;
	}

}
