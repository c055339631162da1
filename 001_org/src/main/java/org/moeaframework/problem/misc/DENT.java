/*
 * Evaluates the two-objective DENT problem: newSolution builds two reals in [-1.5, 1.5], and
 * evaluate reads them back as an array, so both variables must be reals.
 */
package org.moeaframework.problem.misc;

import org.moeaframework.core.Solution;
import org.moeaframework.core.variable.EncodingUtils;
import org.moeaframework.core.variable.RealVariable;
import org.moeaframework.problem.AbstractProblem;

/**
 * The two-objective DENT problem: two reals in [-1.5, 1.5].
 */
public class DENT extends AbstractProblem {

	public DENT() {
		super(2, 2);
	}

	@Override
	public void evaluate(Solution solution) {
		double[] x = EncodingUtils.getReal(solution);
		double d = x[0] - x[1];
		double base = 0.5 * (Math.sqrt(1 + Math.pow(x[0] + x[1], 2)) + Math.sqrt(1 + d * d));
		double bump = 0.85 * Math.exp(-d * d);
		// f1 - f2 always equals d; at x = (0, 0), base is 1 and bump is 0.85, so both objectives
		// are 1.85.
		solution.setObjective(0, base + 0.5 * d + bump);
		solution.setObjective(1, base - 0.5 * d + bump);
	}

	@Override
	public Solution newSolution() {
		Solution solution = new Solution(2, 2);
		solution.setVariable(0, new RealVariable(-1.5, 1.5));
		solution.setVariable(1, new RealVariable(-1.5, 1.5));
		return solution;
	}

}
