/*
 * Assigns each solution in a population a "fitness" attribute derived from hypervolume
 * contributions, where larger values are better. evaluate and evaluateDF transform copies of the
 * objectives, compute the total hypervolume, and then recompute it once with each solution left
 * out; the difference becomes that solution's fitness. evaluateT works per preference region read
 * from the static NondominatedSorting.preference instead. Solutions inside each circle or
 * rectangle are copied into region-local coordinates and their contributions are computed there,
 * and the largest contributors receive count-down fitness values. When there are several regions,
 * a normalized-contribution value is used for solutions that received no count-down value. Copies
 * and originals are matched through the Integer "INDEX" attribute, which every solution needs
 * before evaluateT or the transformation helpers run.
 */
package org.moeaframework.core.fitness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Settings;
import org.moeaframework.core.Solution;
import org.moeaframework.core.comparator.TchebycheffDistanceComparator1;
import org.moeaframework.core.indicator.Hypervolume;

/**
 * Fitness assignment based on the hypervolume contribution of each solution.
 */
public class HypervolumeContributionFitnessEvaluator implements FitnessEvaluator {
	/**
	 * The problem whose objectives will be evaluated.
	 */
	private final Problem problem;

	/**
	 * The offset added during normalization. 
	 */
	private final double offset;
	/**
	 * Attribute keys that the transformation helpers copy onto new solutions; CROWDING_NUMBER
	 * names the Integer index that identifies a solution across copies and in-place sorts.
	 */
	public static final String RANK_ATTRIBUTE = "rank";
	public static final String CROWDING_ATTRIBUTE = "crowdingDistance";
	public static final String CROWDING_NUMBER = "INDEX";
	public static final String DISTANCE_ATTRIBUTE = "TchebycheffDistance";
	public static final String SORT_ATTRIBUTE = "SortingCriterion";	
	/**
	 * Exponent of TwoSideDFFunction; a larger n keeps the curve near 1 over more of the centre and
	 * drops it faster near the limits.
	 */
	private int n=5;
	private double epsilon=0.00000000011;
	/**
	 * Constructs the HV fitness evaluator with the specified problem and the 
	 * default offset of 100.
	 * 
	 * @param problem the problem to evaluate
	 */
	public HypervolumeContributionFitnessEvaluator(Problem problem) {
		this(problem, 100.0);
	}
	
	/**
	 * Constructs the HV fitness evaluator with the specified problem and 
	 * offset.
	 * 
	 * @param problem the problem to evaluate
	 * @param offset the offset added during normalization
	 */
	public HypervolumeContributionFitnessEvaluator(Problem problem, 
			double offset) {
		super();
		this.problem = problem;
		this.offset = offset;
	}

	/**
	 * Uses leave-one-out hypervolume, so n solutions cost n+1 hypervolume calls. Position i in the
	 * normalized list matches position i in the population because normalize adds copies in
	 * iteration order.
	 */
	@Override
	public void evaluate(Population population) {	
		//the case of no point, one point or two points in the population
		if (population.size()<=2) {
			// Every member still receives a fitness value, so later readers of the attribute find
			// 0.0 rather than nothing.
			for (Solution solution : population)
				solution.setAttribute("fitness", 0.0);
			return;
		}
		
		int numberOfObjectives = problem.getNumberOfObjectives();
		// The hypervolume is computed on copies, so the population's own objective values are
		// never changed by the scaling.
		List<Solution> solutions = normalize(population);
		
		// Each hypervolume call gets its own list, so the base list keeps all members for the
		// later removals whatever the call does to its argument.
		List<Solution> solutionsCopy = new ArrayList<Solution>(solutions);
		double totalVolume = Hypervolume.calculateHypervolume(solutionsCopy, 
				solutionsCopy.size(), numberOfObjectives);
		
		for (int i = 0; i<population.size(); i++) {
			solutionsCopy = new ArrayList<Solution>(solutions);
			// Removal is by position; i never exceeds solutions.size() - 1 because both lists have
			// the population's size.
			solutionsCopy.remove(i);
			double volume = Hypervolume.calculateHypervolume(solutionsCopy, 
					solutionsCopy.size(), numberOfObjectives);
			// Example: a total of 10.0 and a volume of 9.2 without solution i give fitness 0.8. A
			// solution whose region is fully covered by others adds no exclusive volume and scores
			// 0.
			population.get(i).setAttribute("fitness", totalVolume-volume);
		}
	}
	
	/**
	 * Produces copies in which each objective y becomes max - y with max pinned at 0.0, which is
	 * simply -y. For example, 3.5 becomes -3.5 and -2 becomes 2, so smaller originals end up
	 * larger.
	 */
	private List<Solution> normalizeDF(Population population){
		List<Solution> result = new ArrayList<Solution>();
		double[] min = new double[problem.getNumberOfObjectives()];
		double[] max = new double[problem.getNumberOfObjectives()];

		Arrays.fill(min, Double.POSITIVE_INFINITY);
		Arrays.fill(max, Double.NEGATIVE_INFINITY);
		
		//find min values; max is fixed at zero
		for (Solution solution : population) {
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				min[i] = Math.min(min[i], solution.getObjective(i));
				max[i] = 0.0;		
			}
		}
		
		//negate the objectives so that small values become larger
		for (Solution solution : population) {
			Solution newSolution = solution.copy();
			
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				newSolution.setObjective(i, max[i]-newSolution.getObjective(i));			
			}
			result.add(newSolution);
		}
		return result;
	}
	
	/**
	 * Scales each objective to (max - (y - min) + offset) / (max - min) using the population's
	 * range. Example with min 2, max 6 and offset 100: y=2 gives 106/4=26.5 and y=6 gives
	 * 102/4=25.5, so smaller originals become larger and all values are lifted by offset/range.
	 */
	private List<Solution> normalize(Population population){
		List<Solution> result = new ArrayList<Solution>();
		double[] min = new double[problem.getNumberOfObjectives()];
		double[] max = new double[problem.getNumberOfObjectives()];

		// Infinite sentinels let the first solution set both bounds; an empty population would
		// leave them infinite, but evaluate returns early for sizes of at most two.
		Arrays.fill(min, Double.POSITIVE_INFINITY);
		Arrays.fill(max, Double.NEGATIVE_INFINITY);
		
		//find min and max values
		for (Solution solution : population) {
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				min[i] = Math.min(min[i], solution.getObjective(i));
				max[i] = Math.max(max[i], solution.getObjective(i));		
			}
		}
		
		//invert and scale by the range if min != max else keep original value
		//small value can be transformed to the larger.
		for (Solution solution : population) {
			Solution newSolution = solution.copy();
			
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				// When every solution shares one value, y equals both min and max, so the
				// expression leaves it at that value and no division by zero occurs.
				if (max[i]-min[i] != 0.0)
					newSolution.setObjective(i, 
							(max[i]-(newSolution.getObjective(i)-min[i])+offset) / (max[i]-min[i]));
				else
					newSolution.setObjective(i, max[i]-(newSolution.getObjective(i)-min[i]));	           
			}
			result.add(newSolution);
		}
		return result;
	}
	

	
	/**
	 * Applies the same scaling as the Population overload, but a constant objective maps to 1 - y
	 * (for example, 0.25 becomes 0.75). The rank and INDEX attributes are also carried onto each
	 * copy explicitly.
	 */
	private List<Solution> normalize(List<Solution> solutions) {		
		List<Solution> result = new ArrayList<Solution>();
		double[] min = new double[problem.getNumberOfObjectives()];
		double[] max = new double[problem.getNumberOfObjectives()];

		Arrays.fill(min, Double.POSITIVE_INFINITY);
		Arrays.fill(max, Double.NEGATIVE_INFINITY);
		
		//find min and max values
		for (Solution solution : solutions) {
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				min[i] = Math.min(min[i], solution.getObjective(i));
				max[i] = Math.max(max[i], solution.getObjective(i));		
			}
		}
		
		//invert and scale by the range if min != max else subtract from one
		//small value can be transformed to the larger.
		for (Solution solution : solutions) {
			Solution newSolution = solution.copy();
			
			// The (int) cast unboxes, so a rank or INDEX stored as anything other than an Integer
			// throws ClassCastException.
			if(solution.getAttribute("rank")!=null)
				newSolution.setAttribute("rank", (int)solution.getAttribute("rank"));			
			if (solution.getAttribute("INDEX")!=null) 
				newSolution.setAttribute("INDEX", (int)solution.getAttribute("INDEX"));
			
			for (int i=0; i<problem.getNumberOfObjectives(); i++) {
				if (max[i]-min[i] != 0.0)
					newSolution.setObjective(i, 
							(max[i]-(newSolution.getObjective(i)-min[i])+offset) / (max[i]-min[i]));
				else
					newSolution.setObjective(i, 1.0-newSolution.getObjective(i));	          
			}

			result.add(newSolution);
		}

		return result;

	}

    /**
     * For each region t, solutions inside it are transformed, and their leave-one-out
     * contributions are stored per INDEX in AttributeMap and in SORT_ATTRIBUTE. Up to N/R + 1 of
     * the largest contributors then receive fitness N+1, N, N-1, and so on. The population must be
     * non-empty, because get(0) supplies the objective count.
     */
    @Override
	public void evaluateT(Population population) {
		// N is fixed here and is used after each in-place sort as the index of the last element,
		// so the population size must not change during the call.
		int numberOfSolutionsInFront = population.size();
		int numberOfTRegion = NondominatedSorting.preference.NumOfROI;
		// The test below ignores case, but the switch and the later branches compare exact
		// lowercase names, so a value such as "Circle" reaches the default branch and throws.
		String Shape = NondominatedSorting.preference.shape;
		int numberOfObjectives  = population.get(0).getNumberOfObjectives();
		// Set to true once any region contains at least one solution; the final normalized step
		// runs only then.
		boolean checkSolutionInROIwithoutattribute = false;
		//point-shaped preference regions get no hypervolume fitness
		if (Shape.equalsIgnoreCase("point")) {
			for (Solution s : population) {
				s.setAttribute("fitness", 0.0); //Intialize the fitness
			}
			return;
	    }
		
		List<Double[]> Targets = new ArrayList<Double[]>();
		// Each row describes one region, and its layout depends on the shape, as unpacked in the
		// switch below.
		Double[][] TargetRegions = NondominatedSorting.preference.regions;
		Double[][] CenterPoints = new Double[numberOfTRegion][numberOfObjectives];
        // Maps INDEX to a per-region contribution array that starts at 0.0. Two solutions with the
        // same INDEX would share one entry because put replaces the earlier array.
        Map<Integer, double[]> AttributeMap = new HashMap<Integer, double[]>();  
		for (Solution s : population) {
        	double[] HVAttribute  = new double [numberOfTRegion];
		    for (int t = 0; t<numberOfTRegion; t++) {
		    	HVAttribute[t]=0.0;
		    }
			AttributeMap.put((Integer)s.getAttribute(CROWDING_NUMBER), HVAttribute);
			// Fitness starts at 0.0 for everyone, since the distribution step below only ever
			// raises it.
			s.setAttribute("fitness", 0.0);
        }

        // A rectangle row holds M lower bounds followed by M upper bounds; a circle row holds M
        // centre coordinates followed by the radius; a point row holds M coordinates.
        for (int i =0; i<numberOfTRegion; i++) {
        	String s = Shape;
        	switch (s) {
		    case "rectangle":
		    	Double[] R1 = new Double[numberOfObjectives*2];
		        for (int j = 0; j < numberOfObjectives*2; j++){
		       		R1[j] = (TargetRegions[i][j]);
		        }
		        Targets.add(R1);		            
		        break;
	        case "circle":
	        	Double[] R = new Double[numberOfObjectives+1];
		        for (int j = 0; j < numberOfObjectives+1; j++){
		       		R[j] = (TargetRegions[i][j]);	
		       		// Index M is the radius, so only the first M values are copied as centre
		       		// coordinates.
		       		if(j != numberOfObjectives)
		       		CenterPoints[i][j] = TargetRegions[i][j];
		       	}
		        Targets.add(R);		            
		        break;
	        case "point":
	        	Double[] R2 = new Double[numberOfObjectives];
		        for (int j = 0; j < numberOfObjectives; j++){
		       		R2[j] = (TargetRegions[i][j]);	
		       		CenterPoints[i][j] = TargetRegions[i][j];
		       	}
		        Targets.add(R2);
		        break;
		    default:
		    	throw new IllegalArgumentException("Invalid shape of preference region: " +
						Shape);
        	}
       	
        }	 
        //Evaluate center point of rectangle
        if (Shape.equals("rectangle")) {
			 for(int i =0; i<numberOfTRegion; i++) {
				 for (int j = 0; j < numberOfObjectives; j++){
					 // The centre is the midpoint of each bound pair; for example, lower bounds
					 // (0,1) and upper bounds (2,3) give centre (1,2).
					 CenterPoints[i][j] = (TargetRegions[i][j] + TargetRegions[i][j+numberOfObjectives])/2; 
				 }
			 }						
        }

        // An entry stays 0.0 unless its region contains more than one solution.
        double[] MaxHVContribution = new double[numberOfTRegion];
		for (int t = 0; t<numberOfTRegion; t++) {
			List<Solution> tempfront = new ArrayList<Solution>();
		 	for (Solution s : population) {
		 	 if (Shape.equals("circle")) {
		          double distance = 0;
		          double[] centerPoint = new double[numberOfObjectives];
		          double radius = TargetRegions[t][numberOfObjectives];
		          for(int i=0; i<numberOfObjectives; i++) {
            		 distance+=Math.pow(Math.abs(s.getObjective(i)-CenterPoints[t][i]), 2);
            		 centerPoint[i] = CenterPoints[t][i];
		          }
		           // Compares squared distance with squared radius, so no square root is needed,
		           // and the boundary counts as inside. Example with centre (0.5,0.5) and radius
		           // 0.2: the point (0.6,0.6) has distance² 0.02, which is at most 0.04, so it is
		           // inside.
		           if (distance <=Math.pow(radius, 2))
		        	 {	
		        	 //perform coordinatetransformation of transformed solution: Input:s,numberOfObjectives,CenterPoints of t,TargetRegions[t][numberOfObjectives] 
			          Solution solutiontemp = coordinatetransformationCTSMS(s, numberOfObjectives, centerPoint, radius); // push it to tempfront
			          // The local-coordinate copy keeps INDEX, so its contribution can be written
			          // back to the original solution.
			          tempfront.add(solutiontemp);					     
		        	 }
		        } else if (Shape.equals("rectangle")) {		        	
		            double[] minBound = new double[numberOfObjectives];
		            double[] maxBound = new double[numberOfObjectives];
		            // A solution is inside only if every objective lies within its inclusive
		            // [lower, upper] bounds; the loop stops at the first objective that falls
		            // outside.
		            boolean InROI = true;
		            for(int i=0; i<numberOfObjectives; i++) {
		            	 minBound[i] = TargetRegions[t][i];
		            	 maxBound[i] = TargetRegions[t][i+numberOfObjectives];
		            	 if (s.getObjective(i) > maxBound[i] || s.getObjective(i) < minBound[i]) {
		            		 InROI = false;
		            		 break;
		            	 }
		             }
		            if (InROI) {
		        	 //perform coordinatetransformation of transformed solution: Input:s, minBound, maxBound
		            Solution solutiontemp = coordinatetransformationRTSMS(s, minBound, maxBound);// push it to tempfront
		            // Each objective of the copy is its distance below the region's upper bound,
		            // clipped by TRFunctionReverse.
		            tempfront.add(solutiontemp);
		            }		            
		        }		  
		    } 
		 	//end of for all solutions in fronts
		 
		 	//HV calculation of the temporally non-dominated solutions 
		 	if(tempfront.size()>0)	{
		 		checkSolutionInROIwithoutattribute = true;
		 		
		    	 List<Solution> solutions = tempfront;
		       	 List<Solution> solutionsCopy = new ArrayList<Solution>(solutions);
		       	 // Hypervolume of this region's local points only; solutions outside the region do
		       	 // not affect it.
		       	 double totalVolume = Hypervolume.calculateHypervolume(solutionsCopy, 
		       			solutionsCopy.size(), numberOfObjectives);
		    	 // A lone solution receives the region's whole hypervolume as fitness directly,
		    	 // replacing any earlier value. Its AttributeMap entry and MaxHVContribution[t]
		    	 // stay 0.0.
		    	 if(tempfront.size()==1) {
		      	   int index = (int)tempfront.get(0).getAttribute(CROWDING_NUMBER);
		      	   // The solution is looked up by its index, as sorts in earlier regions may have
		      	   // moved it.
		      	   for (Solution solution : population) {
		      		   if ((int)solution.getAttribute(CROWDING_NUMBER) == index)
		      			   solution.setAttribute("fitness", totalVolume);
		      	   }
		       	 }
		       	 else if(tempfront.size()>1) {	    
		       		 //evaluate HV contribution of each solution in this region
		       		 for (int i = 0; i<tempfront.size(); i++) {
		       			 solutionsCopy = new ArrayList<Solution>(solutions);
		       			 solutionsCopy.remove(i);
		       			 double volume = Hypervolume.calculateHypervolume(solutionsCopy, 
		       					solutionsCopy.size(), numberOfObjectives);
		       			 // Same leave-one-out difference as in evaluate, measured in region-local
		       			 // coordinates.
		       			 double HVContribution = totalVolume -volume;  								    			  				
		       			 int tempindex = (int) tempfront.get(i).getAttribute(CROWDING_NUMBER);
		       		     //add into the attribute of this solution 
		       			 double[] HVAtemp = AttributeMap.get(tempindex);
		       			 HVAtemp[t] = HVContribution;
		       		 }
		       		 //end of evaluating the HV contribution		    		 
		       		 //store the contribution to this region as sorting criterion
		       		 for (Solution solution : population) {
		       			 // Solutions outside region t keep 0.0 at index t, so they sort among the
		       			 // smallest contributions.
		       			 int index = (int)solution.getAttribute(CROWDING_NUMBER);
		       			 double[] AttributeForthisSolution = AttributeMap.get(index);
		       			 if(AttributeForthisSolution != null)
		       			 solution.setAttribute(SORT_ATTRIBUTE, AttributeForthisSolution[t]);
		      		}      		
		       		//sorting step from lowest to highest
		      		population.sort(new TchebycheffDistanceComparator1());
		      		//find the maxHVC of this ROI to be used in the hybrid value calculation
		      		double maxHVC = (double)population.get(numberOfSolutionsInFront-1).getAttribute("SortingCriterion");
		      		MaxHVContribution[t] = maxHVC;
		      		//distribute the fitness value, starting from the largest contribution
		      		int m = numberOfSolutionsInFront-1;
		      		// Walks down from the last position for floor(N/R)+1 steps, where N/R is
		      		// already integer division. Example with N=10 and R=2: six solutions are
		      		// offered 11, 10, 9, 8, 7 and 6. A value is written only if it exceeds the
		      		// current fitness and the contribution to t is non-zero, so a higher value
		      		// from an earlier region is kept.
		      		for (int numdis =0; m>=0 && numdis<=Math.floor(numberOfSolutionsInFront/numberOfTRegion); numdis++, m--)
		      		{
		      			if((double)population.get(m).getAttribute("fitness")<(numberOfSolutionsInFront+1-numdis) &&
		      					(double)population.get(m).getAttribute(SORT_ATTRIBUTE)!=0.0)
		      			{
		      				population.get(m).setAttribute("fitness", (double) numberOfSolutionsInFront+1-numdis);
		      			}
		      		}		      		
		       	 }	    	
		    }
	 }	
    //evaluate all the fitness value of all the solutions using hybrid approach
    if(numberOfTRegion>1 && checkSolutionInROIwithoutattribute) {
    	// Solutions still at 0 fitness with a non-zero contribution in some region get their
    	// largest ratio of contribution to that region's recorded maximum. Example: contributions
    	// (0.02, 0) with maxima (0.08, 0.05) give fitness 0.25.
    	for (Solution solution : population) {	   		   		 
    		double tempdata = (double)solution.getAttribute("fitness");
    		int index = (int)solution.getAttribute(CROWDING_NUMBER);
	   		 // The lookup relies on every INDEX having been entered into AttributeMap at the start
	   		 // of the call.
	   		 double[] AttributeForthisSolution = AttributeMap.get(index);
	   		 double[] crowdingdata = new double [numberOfTRegion];
	   		 for (int i =0; i<numberOfTRegion; i++) {
	   			 crowdingdata[i] = AttributeForthisSolution[i];
	   		 }
	   		 if (tempdata==0.0 && HasNoneZeroValue(crowdingdata)) {
	   			 // Regions with a zero contribution or a zero maximum keep the default 0.0, so no
	   			 // division by zero occurs.
	   			 double[] newdata = new double[numberOfTRegion];//normalize the crowding data
	   			for (int k =0; k<numberOfTRegion; k++) {
	   				double tempdata3 = 0.0;
	   				 if (crowdingdata[k]!=0.0 && MaxHVContribution[k]!=0.0) {
	   						 tempdata3 = crowdingdata[k]/MaxHVContribution[k];
			   			 newdata[k] = tempdata3;
	   				 }	   				 
	   			}	
	   			 double value = FindLargestInDoubleArray(newdata);//largest normalized contribution
		   		  solution.setAttribute("fitness", value);
	   		 }	   		    		 
	   	}
    }

}	
	@Override
	public boolean areLargerValuesPreferred() {		
		// Fitness is a hypervolume contribution or a count-down value, so bigger is better.
		return true;
	}
	
	/**
	 * Copies the solution and carries INDEX onto the copy. In inverted mode (the default, or
	 * Settings' choice when a custom hypervolume is set and M>2), the transform subtracts c - r,
	 * putting the circle's low corner at the origin. Otherwise it computes c + r - y. Example with
	 * c=0.5 and r=0.2: y=0.4 gives 0.1 when inverted and 0.3 when not.
	 */
	public static Solution coordinatetransformationCT (Solution solution, int numberOfObjectives,
    		double[] centerPoint, double radius) {
    	Solution newSolution = solution.copy();
    	boolean isInverted = true;
    	boolean isCustomHypervolume = 
				(Settings.getHypervolume() != null) && (numberOfObjectives > 2);
		if (isCustomHypervolume) {
			isInverted = Settings.isHypervolumeInverted();
		}
		int tempindex = (int) solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
		if (isInverted) {
		   for(int i=0; i<numberOfObjectives; i++)
				newSolution.setObjective(i, (newSolution.getObjective(i))
							-(centerPoint[i]-radius));
		}else {
			 for(int i=0; i<numberOfObjectives; i++)
			 	newSolution.setObjective(i, 
				-(newSolution.getObjective(i)) + 2*centerPoint[i] -(centerPoint[i]-radius));

		}			

    	return newSolution;
    }
	
	/**
	 * Same two formulas with the branches swapped, so the default mode yields c + r - y, the
	 * distance below the circle's high corner. With c=0.5, r=0.2 and y=0.4, this gives 0.3.
	 * evaluateT uses this form.
	 */
	public static Solution coordinatetransformationCTSMS (Solution solution, int numberOfObjectives,
    		double[] centerPoint, double radius) {
    	Solution newSolution = solution.copy();
    	boolean isInverted = true;
    	boolean isCustomHypervolume = 
				(Settings.getHypervolume() != null) && (numberOfObjectives > 2);
		if (isCustomHypervolume) {
			isInverted = Settings.isHypervolumeInverted();
		}
		int tempindex = (int) solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
		if (!isInverted) {
		   for(int i=0; i<numberOfObjectives; i++)
				newSolution.setObjective(i, (newSolution.getObjective(i))
							-(centerPoint[i]-radius));
		}else {
			 for(int i=0; i<numberOfObjectives; i++)
			 	newSolution.setObjective(i, 
				-(newSolution.getObjective(i)) + 2*centerPoint[i] -(centerPoint[i]-radius));

		}			

    	return newSolution;
    }
	

        /**
         * Applies the clipped transform to every solution, choosing TRFunctionReverse in inverted
         * mode; the population must be non-empty, because get(0) is read for the objective count.
         */
        public static List<Solution> coordinatetransformation(Population population, double[] minBound,double[] maxBound) {		
		
		List<Solution> result = new ArrayList<Solution>();	
		boolean isInverted = true;
		boolean isCustomHypervolume = 
				(Settings.getHypervolume() != null) && (population.get(0).getNumberOfObjectives() > 2);
		if (isCustomHypervolume) {
			isInverted = Settings.isHypervolumeInverted();
		}
		
		for (Solution solution : population) {
			Solution newSolution = solution.copy();	
			int tempindex =(int)solution.getAttribute(CROWDING_NUMBER);
			newSolution.setAttribute(CROWDING_NUMBER, tempindex);
			for (int i = 0; i<solution.getNumberOfObjectives(); i++) {
				if (isInverted)
					newSolution.setObjective(i, TRFunctionReverse(solution.getObjective(i),i,minBound,maxBound));
				else
					newSolution.setObjective(i, TRFunction(solution.getObjective(i),i,minBound,maxBound));					
			}
			result.add(newSolution);				
		}
		
		return result;	
	}	
	/**
	 * Example with bounds [1,3]: y=0.5 gives 0, y=2 gives 1, and y=4 gives 2.
	 */
	public static double TRFunction(double y, int objective,double[] minBound,double[] maxBound ) {
		//distance of y above the lower bound, clipped to the bounds
		double result = 0.0;
		if(y<=minBound[objective])
			result = 0;
		else if(y<maxBound[objective])
			result = y-minBound[objective];
		else
			result = maxBound[objective]-minBound[objective];
		
		return result;
	}
	
	/**
	 * Example with bounds [1,3]: y=4 gives 0, y=2 gives 1, and y=0.5 gives 2, so smaller
	 * objectives score higher.
	 */
	public static double TRFunctionReverse(double y, int objective,double[] minBound,double[] maxBound ) {
		//distance of y below the upper bound, clipped to the bounds
		double result = 0.0;
		if(y>=maxBound[objective])
			result = 0;
		else if(y>minBound[objective])
			result = maxBound[objective]-y;
		else
			result = maxBound[objective]-minBound[objective];
		
		return result;
	}
	/**
	 * The copy receives INDEX, TchebycheffDistance, crowdingDistance and rank. Each must be
	 * present with the expected boxed type, since unboxing a null attribute throws
	 * NullPointerException.
	 */
	public static Solution coordinatetransformationRT(Solution solution, double[] minBound, double[] maxBound) {
    	Solution newSolution = solution.copy();
    	int tempindex = (int) solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
		//pass properties
		double tempdis = (double) solution.getAttribute(DISTANCE_ATTRIBUTE);
		newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempdis);
		double tempCdis = (double) solution.getAttribute(CROWDING_ATTRIBUTE);
		newSolution.setAttribute(CROWDING_ATTRIBUTE, tempCdis);
		int rank = (int) solution.getAttribute(RANK_ATTRIBUTE);
		newSolution.setAttribute(RANK_ATTRIBUTE, rank);
		for( int i = 0; i <solution.getNumberOfObjectives(); i++){
			newSolution.setObjective(i, TRFunction(solution.getObjective(i),i,minBound,maxBound));
			
		}
    	return newSolution;
    }
	
	/**
	 * Same attribute copying as coordinatetransformationRT but with TRFunctionReverse. Because
	 * evaluateT uses it, solutions in rectangular regions need all four attributes set beforehand.
	 */
	public static Solution coordinatetransformationRTSMS(Solution solution, double[] minBound, double[] maxBound) {
    	Solution newSolution = solution.copy();
    	int tempindex = (int) solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
		//pass properties 
		double tempdis = (double) solution.getAttribute(DISTANCE_ATTRIBUTE);
		newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempdis);
		double tempCdis = (double) solution.getAttribute(CROWDING_ATTRIBUTE);
		newSolution.setAttribute(CROWDING_ATTRIBUTE, tempCdis);
		int rank = (int) solution.getAttribute(RANK_ATTRIBUTE);
		newSolution.setAttribute(RANK_ATTRIBUTE, rank);
		for( int i = 0; i <solution.getNumberOfObjectives(); i++){
			newSolution.setObjective(i, TRFunctionReverse(solution.getObjective(i),i,minBound,maxBound));			
		}
    	return newSolution;
    }
	
	/**
	 * A NaN anywhere yields NaN: at index 0 every comparison with it is false, and later NaNs
	 * return immediately.
	 */
	private double FindSmallestInDoubleArray(double[] newdata) {
		if (newdata == null) {
			throw new IllegalArgumentException("The Array must not be null");
		}
        if (newdata.length == 0) {
        	throw new IllegalArgumentException("Array cannot be empty.");
		}      
		double min = newdata[0];
        for (int i = 1; i < newdata.length; i++) {
            if (Double.isNaN(newdata[i])) {
                return Double.NaN;
            }
            if (newdata[i] < min) {
                min = newdata[i];
            }
        }
        return min;

	}
	
	/**
	 * Mirrors FindSmallestInDoubleArray with the comparison reversed, including the same NaN and
	 * empty-array handling.
	 */
	private double FindLargestInDoubleArray(double[] newdata) {
		if (newdata == null) {
			throw new IllegalArgumentException("The Array must not be null");
		}
        if (newdata.length == 0) {
        	throw new IllegalArgumentException("Array cannot be empty.");
		}      
		double max = newdata[0];
        for (int i = 1; i < newdata.length; i++) {
            if (Double.isNaN(newdata[i])) {
                return Double.NaN;
            }
            if (newdata[i] > max) {
            	max = newdata[i];
            }
        }
        return max;

	}	
	
	/**
	 * Returns true at the first entry that differs from 0.0; NaN counts as non-zero, and an empty
	 * array gives false.
	 */
	private boolean HasNoneZeroValue(double[] crowdingdata){
	  	 boolean redult = false;
	  	 int num = crowdingdata.length;
	  	 for(int i=0; i<num; i++){
	  	  if(crowdingdata[i]!=0.0){
	  		  redult = true;
	  	      break;
	  	  }	  
	  	 }
	  	 return redult;
    }
	
	/**
	 * Same leave-one-out scheme as evaluate, but the objectives are negated by normalizeDF instead
	 * of range-scaled.
	 */
	@Override
	public void evaluateDF(Population population) {	
		//the case of no point, one point or two points in the population
						if (population.size()<=2) {
							for (Solution solution : population)
								solution.setAttribute("fitness", 0.0);
							return;
						}
														
				int numberOfObjectives = problem.getNumberOfObjectives();
				
				List<Solution> solutions = normalizeDF(population);								
				List<Solution> solutionsCopy = new ArrayList<Solution>(solutions);
				double totalVolume = Hypervolume.calculateHypervolume(solutionsCopy, solutionsCopy.size(), numberOfObjectives);
				double hvContribution = 0;
						
				for (int i = 0; i<population.size(); i++) {
					solutionsCopy = new ArrayList<Solution>(solutions);
					solutionsCopy.remove(i);
					double volume = Hypervolume.calculateHypervolume(solutionsCopy, solutionsCopy.size(), numberOfObjectives);
					hvContribution = totalVolume-volume;	
					population.get(i).setAttribute("fitness", hvContribution);
				}
				
			}	
	
	/**
	 * Copies the solution, carries INDEX and rank onto the copy, and sets each objective to the
	 * negated one-sided desirability with that objective's limits and target.
	 */
	@SuppressWarnings("unused")
	private Solution DFTransformation(Solution s, double[] lsl, double[] usl, double[] d) {
		Solution newSolution = s.copy();	
		int tempindex =(int)s.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
	    int rank = (int) s.getAttribute(RANK_ATTRIBUTE);
		newSolution.setAttribute(RANK_ATTRIBUTE, rank);			
		for( int i = 0; i <s.getNumberOfObjectives(); i++){
			newSolution.setObjective(i, -OneSideDFFunction(s.getObjective(i),lsl[i],usl[i], d[i]));			
		}			
    	return newSolution;
    }	
	
	//one-sided desirability function
	private double OneSideDFFunction(double objective, double lower, double upper, double d) {
        // Fits b0 and b1 so that exp(-exp(-(b0+b1*y))) equals 0.999 at y=lower and d at y=upper. d
        // must lie strictly between 0 and 1, and upper must differ from lower, or b1 is not
        // finite.
        double result = 0.0;

        // one-sided DF
        double y1 = lower;
        double d1 = 0.999;
        double y2 = upper;
        double d2 = d;  
        //Estimate b0 and b1 parameter
        double b1 = (-Math.log(-Math.log(d2))+Math.log(-Math.log(d1)))/(y2-y1);
        double b0 = -Math.log(-Math.log(d1))-b1*y1;

        // Example with lower 0, upper 10 and d=0.5: b1≈(0.3665-6.907)/10≈-0.654 and b0≈6.907, so
        // the result falls from 0.999 at 0 to 0.5 at 10.
        result = Math.exp(-Math.exp(-(b0+b1*(objective))));
	    return result;
	}

	//two-sided desirability function
	@SuppressWarnings("unused")
	private double TwoSideDFFunction(double objective, double lsl, double usl) {
		double result = 0.0;
	    // Maps lsl to -1, usl to 1 and the midpoint to 0. Example with lsl 0, usl 10 and objective
	    // 7.5: y=0.5, and with n=5 the result is exp(-0.03125)≈0.969.
	    double y = (2 * objective - (lsl + usl)) / (usl - lsl);
	    result = Math.exp(-Math.pow(Math.abs(y), n));
	    return result;
	}
	
}
