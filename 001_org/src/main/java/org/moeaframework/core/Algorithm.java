/*
 * Declares what an optimizer exposes: single steps, evaluation counting, termination, result and
 * current population access, and saving or restoring its state as a serializable snapshot.
 */
package org.moeaframework.core;

import java.io.NotSerializableException;
import java.io.Serializable;

public interface Algorithm {

	Problem getProblem();

	NondominatedPopulation getResult();

	void step();
	
	void evaluate(Solution solution);

	int getNumberOfEvaluations();

	boolean isTerminated();

	void terminate();

	Serializable getState() throws NotSerializableException;

	void setState(Object state) throws NotSerializableException;
	
	Population getCurrentPopulation();

}
