/*
 * Builds a reference set for the DENT problem by running four algorithms five times each and
 * merging every result into one NondominatedPopulation, which discards dominated points as they
 * are added. The merged set is then plotted and its objectives written to DentBenchmark.txt.
 */
import java.io.File;
import java.io.IOException;

import org.moeaframework.Executor;
import org.moeaframework.analysis.plot.Plot;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;
import org.moeaframework.problem.misc.DENT;

public class ReferenceSetGenaration {
	public static void main(String[] args) throws IOException{
		String[] algorithms={"NSGAII", "SMS-EMOA", "SPEA2", "NSGA-III"};
		NondominatedPopulation referenceSet=new NondominatedPopulation();
		Executor executor=new Executor()
				.withProblemClass(DENT.class) //Hard code
				.withProperty("populationSize", 100)
				.withMaxEvaluations(30000);
				
		int nseeds=5;
		for (String algorithm : algorithms) {
			// Changes only the algorithm; the problem, population size and 30000-evaluation limit
			// stay on the shared executor.
			executor.withAlgorithm(algorithm);
			for (int i=0;i<nseeds;i++) {
				referenceSet.addAll(executor.run());		
			}
		}
		
		// show the graph
		new Plot()
		.add("DENT", referenceSet)
		.show();
		// output into file
		PopulationIO.writeObjectives(new File("DentBenchmark.txt"), referenceSet);
		
	}
}
