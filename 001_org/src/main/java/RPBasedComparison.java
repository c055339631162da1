/*
 * Compares T-NSGA-II and R-NSGA-II on ZDT3 over twenty seeds each, reusing one Executor with a
 * population of 50 and 50000 evaluations. It prints preference-based and R hypervolume statistics
 * with per-run values and significance tests, plus each algorithm's time. The two instance
 * helpers, which main never calls, return the objective vector of the member nearest a reference
 * point under squared Euclidean or Chebyshev distance.
 */
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;

import org.moeaframework.Analyzer;
import org.moeaframework.Executor;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Solution;

public class RPBasedComparison {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws IOException {

        String problem = "ZDT3";
        String[] algorithms = { "T-NSGA-II", "R-NSGA-II" };
        Executor executor = new Executor()
                .withProblem(problem)
                .withProperty("populationSize", 50)
                .withMaxEvaluations(50000);

        Analyzer analyzer = new Analyzer()
                .withProblem(problem)
                .includePreferenceBasedHypervolume()
                .includePreferenceBasedHypervolumeChebyshev()
                .includeRHypervolume()
                .showIndividualValues()
                .showStatisticalSignificance();

        int nseeds = 20;

        for (String algorithm : algorithms) {
            LocalDateTime BeforeRun = LocalDateTime.now();
            // withAlgorithm mutates the shared executor, so only the algorithm changes between
            // iterations; all 20 results are added under one name.
            analyzer.addAll(algorithm, executor.withAlgorithm(algorithm)
                    .runSeeds(nseeds));
            LocalDateTime AfterRun = LocalDateTime.now();
            Duration duration = Duration.between(BeforeRun, AfterRun);
            // Whole seconds only; the fraction of a second is dropped.
            double RunningTime = duration.getSeconds();
            System.out.println(algorithm + ": " + RunningTime + " " + "seconds" + "\n");

        }


        analyzer.printAnalysis();
    }

  /**
  * This function is to find the solution with the closest Euclidean distance to the RP
  * @param p the population
  * @param RP the coordinates of RP
  * @return solution
  */ 
  public double[] FindClosestEuclideanDistanceToRP(NondominatedPopulation p, double[] RP) { 
	  	// Requires a non-empty population, since the objective count is read from p.get(0); RP
	  	// must be at least that long.
	  	double[] solution=new double[p.get(0).getNumberOfObjectives()]; 
	    int numberOfObjectives = p.get(0).getNumberOfObjectives(); 
	    double minidis=Double.POSITIVE_INFINITY;   
	    for(Solution s:p) {   
	      double dis=0; 
	      for (int k = 0; k < numberOfObjectives; k++) {    
	        // Squares are summed without a root, which keeps the order; with RP (0,0), both (3,4)
	        // and (5,0) score 25, and the tie goes to whichever came first.
	        double d=Math.pow(s.getObjective(k)-RP[k],2);    
	        dis+=d;    
	      }    
	      if(dis<minidis) {     
	        minidis=dis;     
	        for(int k=0;k <numberOfObjectives; k++) {      
	          solution[k] = s.getObjective(k);     
	        }    
	      }   
	    }   
	    return solution;  
  } 
  /**
   * This function is to find the solution with the closest Chebyshev distance to the RP
   * @param p the population
   * @param RP the coordinates of RP
   * @return solution
   */ 
  public double[] FindClosestChebyshevDistanceToRP(NondominatedPopulation p, double[] RP) { 	 	
	  	double[] solution=new double[p.get(0).getNumberOfObjectives()]; 	
	    int numberOfObjectives = p.get(0).getNumberOfObjectives(); 	
	    double minidis=Double.POSITIVE_INFINITY; 	
	    for(Solution s:p) {
	      double dis=0; 	
	      for (int k = 0; k < numberOfObjectives; k++) {    
	        double d=Math.abs(s.getObjective(k)-RP[k]);    
	        // Keeps the largest gap; for RP (0,0), (3,4) scores 4 and (5,0) scores 5, so (3,4) is
	        // chosen even though the Euclidean helper ties them.
	        if(d>dis) {     
	          dis=d;    
	         }
	       }    
	      if(dis<minidis) {     
	        minidis=dis;     
	        for(int k=0;k <numberOfObjectives; k++) {      
	          solution[k] = s.getObjective(k) ;     
	        }    
	      }   
	    }   
	    return solution;  
  }
}
