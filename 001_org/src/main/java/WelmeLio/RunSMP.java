/*
 * Loads a satellite problem from a spreadsheet, then runs three algorithms ten times each under a
 * time limit, giving every run to an Analyzer for preference-based hypervolume statistics. For
 * each algorithm, the runs are also merged into one nondominated set written to its own text file,
 * and the elapsed time is printed.
 */
package WelmeLio;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.moeaframework.Analyzer;
import org.moeaframework.Executor;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;

public class RunSMP {
    public static void main(String[] args) throws IOException {
    
    //This is the input data file for SMP
	File myFile = new File("2-100-Clustered.xlsx");
	// Exits with status -1 before building the problem if the spreadsheet is missing from the
	// working directory.
	if(!myFile.exists()) {
		System.err.println("Unable to find the input file.");
		System.exit(-1);
	}
	
	SatelliteProblem satelliteProblemInstance = new SatelliteProblem(myFile);

	
        String[] algorithms = {"T-NSGA-II", "T-SMS-EMOA","T-R2-EMOA"};
        Executor executor = new Executor()
                .withProblem(satelliteProblemInstance)
                .withProperty("maxTime", 900000)
                .withProperty("populationSize", 100);
        Analyzer analyzer = new Analyzer()
                .withProblem(satelliteProblemInstance)
                .includePreferenceBasedHypervolume()
                .showStatisticalSignificance()
                .showIndividualValues();

        int nseeds = 10;


        for (String algorithm : algorithms) {
        	executor.withAlgorithm(algorithm);
        	// Keeps this algorithm's runs separate for the Analyzer, while referenceSet keeps only
        	// the points nondominated across all of them.
        	ArrayList<NondominatedPopulation> resultForOneAlgorithm = new ArrayList<NondominatedPopulation>();
            LocalDateTime BeforeRun = LocalDateTime.now();
            
            //get reference set
			NondominatedPopulation referenceSet=new NondominatedPopulation();//generate the reference set
			for (int i=0;i<nseeds;i++) {
				NondominatedPopulation r=executor.run(); 
				referenceSet.addAll(r);		
				resultForOneAlgorithm.add(r);
			}
    		analyzer.addAll(algorithm, resultForOneAlgorithm);
    		String filename="objectives for "+algorithm+".txt";
    		PopulationIO.writeObjectives(new File(filename), referenceSet);
            // The measured time also includes writing the objectives file.
            LocalDateTime AfterRun = LocalDateTime.now();
            Duration duration = Duration.between(BeforeRun, AfterRun);
            double RunningTime = duration.getSeconds();
            System.out.println(algorithm +": "+ RunningTime +" "+ "seconds"+"\n");
        }
        analyzer.printAnalysis();
        System.out.println("Finish");
    }
}
