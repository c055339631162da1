/*
 * Compares four algorithms on ZDT1, each run with ten seeds through one shared Executor with
 * population 50 and 20000 evaluations. After timing each algorithm, it prints the
 * population-size-in-ROI and preference-based hypervolume results with per-run values and
 * significance tests.
 */
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;

import org.moeaframework.Analyzer;
import org.moeaframework.Executor;

public class RegionBasedComparison {
	@SuppressWarnings("deprecation")
	public static void main (String[] args) throws IOException{
		
		String problem = "ZDT1";
        String[] algorithms = {"T-NSGA-II", "T-MOEA/D", "T-SMS-EMOA", "T-R2-EMOA"};											
      
		Executor executor = new Executor()	
	       .withProblem(problem)
	       .withProperty("populationSize", 50)
	       .withMaxEvaluations(20000);
	   
	    Analyzer analyzer = new Analyzer()
	    		.withProblem(problem)
	    		.includePopulationSizeInROI()
	    		.includePreferenceBasedHypervolume()
	    		.showStatisticalSignificance()
	    		.showIndividualValues();
	
		
	    int nseeds = 10;

	    for (String algorithm : algorithms) {
	    	LocalDateTime BeforeRun = LocalDateTime.now();
	        analyzer.addAll(algorithm, executor.withAlgorithm(algorithm)
	        		.runSeeds(nseeds));
	        LocalDateTime AfterRun = LocalDateTime.now();
	        Duration duration = Duration.between(BeforeRun, AfterRun);
	        // getSeconds truncates, so runs under one second print 0.0.
	        double RunningTime = duration.getSeconds();
	        System.out.println(algorithm +": "+ RunningTime +" "+ "seconds"+"\n");
	        }
	    
	    analyzer.printAnalysis();
	}
	
}
