package org.moeaframework.core.variable;

import org.moeaframework.core.PRNG;
import org.moeaframework.core.Variable;

/**
 * An array of doubles, each kept in [0,1]; the satellite problem holds one start-time fraction per
 * access window in it. Values set outside [0,1] are clamped to the nearer bound.
 */
public class DoubleArrayVariable implements Variable {

	private static final long serialVersionUID = 6312960213491726401L;

	private final double[] values;

	public DoubleArrayVariable(int length) {
		values = new double[length];
	}

	public DoubleArrayVariable(double[] values) {
		this(values.length);
		setValues(values);
	}

	public int getLength() {
		return values.length;
	}

	public double getValue(int index) {
		return values[index];
	}

	public void setValue(int index, double value) {
		values[index] = Math.min(1.0, Math.max(0.0, value));
	}

	/**
	 * Returns a copy of the values.
	 */
	public double[] getValues() {
		return values.clone();
	}

	public void setValues(double[] values) {
		for (int i = 0; i < values.length; i++) {
			setValue(i, values[i]);
		}
	}

	@Override
	public DoubleArrayVariable copy() {
		return new DoubleArrayVariable(values);
	}

	@Override
	public void randomize() {
		for (int i = 0; i < values.length; i++) {
			values[i] = PRNG.nextDouble();
		}
	}

}
