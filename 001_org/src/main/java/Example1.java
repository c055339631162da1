/*
 * Runs one optimisation of the chosen algorithm on DTLZ2_3, times it, plots the nondominated
 * result and writes its objectives to a file. Two static helpers, which main never calls, scan a
 * population and return the objective vector of the member nearest a reference point. One uses
 * squared Euclidean distance and the other the largest per-objective gap.
 */
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;

import org.moeaframework.Analyzer;
import org.moeaframework.Executor;
import org.moeaframework.analysis.plot.Plot;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;
import org.moeaframework.core.Solution;

public class Example1 {   
	public static void main (String[] args) throws IOException{
		//Translating Preferences
		LocalDateTime BeforeRun = LocalDateTime.now();
		String AlgorithmName = "T-NSGA-II";
		String ProblemName = "DTLZ2_3";
		
		NondominatedPopulation result = new Executor()
				.withProblem(ProblemName)
				.withProperty("populationSize", 100)
				.withAlgorithm(AlgorithmName)
				.withMaxEvaluations(25000)
				.run();
        ///Analyze Result
        Analyzer analyzer = new Analyzer()
        		.withProblem(ProblemName)
        		.includePreferenceBasedHypervolume();
        analyzer.add(AlgorithmName, result);
        LocalDateTime AfterRun = LocalDateTime.now();
        Duration duration = Duration.between(BeforeRun, AfterRun);
        // getSeconds keeps whole seconds only, so a 12.7-second run prints 12.0.
        double RunningTime = duration.getSeconds();
        System.out.println("RunTime: " + RunningTime +" "+ "seconds");	

        // show result
        new Plot()
        .add(AlgorithmName, result)
        .show();
       
        ///this is to output the population
        PopulationIO.writeObjectives(new File("objectives.txt"), result);
    }

	public static double[] FindClosestEuclideanDistanceToRP(NondominatedPopulation p, double[] RP) { 
		  	// p must be non-empty, since the objective count comes from its first member, and RP
		  	// needs at least that many coordinates.
		  	double[] solution=new double[p.get(0).getNumberOfObjectives()]; 
		    int numberOfObjectives = p.get(0).getNumberOfObjectives(); 
		    double minidis=Double.POSITIVE_INFINITY;   
		    for(Solution s:p) {   
		      double dis=0; 
		      for (int k = 0; k < numberOfObjectives; k++) {    
		        // No square root is taken because it would not change the ordering; with RP (0,0),
		        // point (0.9,0.9) scores 1.62 and (0,1.2) scores 1.44, so (0,1.2) wins.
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
	
	public static double[] FindClosestChebyshevDistanceToRP(NondominatedPopulation p, double[] RP) {	
		  	double[] solution=new double[p.get(0).getNumberOfObjectives()]; 	
		    int numberOfObjectives = p.get(0).getNumberOfObjectives(); 	
		    double minidis=Double.POSITIVE_INFINITY; 	
		    for(Solution s:p) {
		      double dis=0; 	
		      for (int k = 0; k < numberOfObjectives; k++) {    
		        double d=Math.abs(s.getObjective(k)-RP[k]);    
		        // Keeps the largest gap, so the same two points score 0.9 and 1.2 and (0.9,0.9)
		        // wins instead.
		        if(d>dis) {     
		          dis=d;    
		         }
		       }    
		      // Strict less-than keeps the first of equally distant solutions.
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
