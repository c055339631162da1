/*
 * Runs T-SMS-EMOA once on DTLZ1_3 for 30000 evaluations and prints the first two objectives of
 * each nondominated solution to four decimals. It then plots the set and writes all its objective
 * values to output.txt.
 */
import java.io.File;
import java.io.IOException;

import org.moeaframework.Executor;
import org.moeaframework.analysis.plot.Plot;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;
import org.moeaframework.core.Solution;

public class Example7 {
	public static void main (String[] args) throws IOException{   
		NondominatedPopulation result = new Executor()
				.withProblem("DTLZ1_3")
				.withAlgorithm("T-SMS-EMOA")
				.withProperty("populationSize", 100)
				.withMaxEvaluations(30000)
				.run();
      
       
        System.out.format("Objective1  " + "Objective2  "+"%n");
        
        for (Solution solution : result) {
            // Only objectives 0 and 1 are printed; the file written below holds every objective.
            System.out.format("%.4f      " + "%.4f    " + "%n",
                    solution.getObjective(0),
                    solution.getObjective(1));
        }

        // show the graph							
        new Plot()
        .add("result", result)
        .show();
         
        PopulationIO.writeObjectives(new File("output.txt"), result);
    }
	
	
	
}
