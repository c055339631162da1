/*
 * Declares the attribute keys under which fitness, distance, label and index values are stored on
 * solutions. It also declares the evaluation entry points and a flag telling whether larger
 * fitness values are better.
 */
package org.moeaframework.core;

public interface FitnessEvaluator {
	
	String FITNESS_ATTRIBUTE = "fitness";
	
	String GD_ATTRIBUTE="GD";
	
	String FITNESS1_ATTRIBUTE = "fitness1";
	
	String FITNESS2_ATTRIBUTE = "fitness2";
	
	String DistanceT_ATTRIBUTE = "TchebycheffDistance";

	String Distance1_ATTRIBUTE = "TchebycheffDistance1";
	
	String Distance2_ATTRIBUTE = "TchebycheffDistance2";
	
	String LABEL1_ATTRIBUTE="Label1";
	
	String LABEL2_ATTRIBUTE="Label2";
	
	String INDEX_ATTRIBUTE="INDEX";
	
	void evaluate(Population population);
	
	void evaluateT(Population population);
	
	boolean areLargerValuesPreferred();
	
	void evaluateDF(Population pop);
	
}
