package org.moeaframework.core.fitness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.util.ArithmeticUtils;
import org.apache.commons.math3.util.CombinatoricsUtils;
import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.FrameworkException;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Settings;
import org.moeaframework.core.Solution;
import org.moeaframework.core.comparator.TchebycheffDistanceComparator1;

/** 
 * Evaluates the population with the R2 indicator, optionally restricted to
 * preference regions (ROI).
 */
public class R2FitnessEvaluator implements FitnessEvaluator
{
	/**
	 * The problem associated with this fitness evaluator.
	 */
	private final Problem problem;

	private static boolean Generateweights = true;

	public static double[][] weight = null;

	public static int numberOfWeight = 0;

	/**
	 * The attribute used to store the rank of each solution.
	 */
	public static final String RANK_ATTRIBUTE = "rank";
	
	/**
	 * The attribute used to store the index of each solution for indicator
	 * weight choice.
	 */
	public static final String CROWDING_NUMBER = "INDEX";
	
	/**
	 * The attribute used to store the Tchebycheff Distance of each solution.
	 */
	public static final String DISTANCE_ATTRIBUTE = "TchebycheffDistance";
	
	/**
	 * The attribute used to store the sorting criterion value of each solution.
	 */
	public static final String SORT_ATTRIBUTE = "SortingCriterion";

	/**
	 * Constructs an R2 indicator-based fitness evaluator for the specified
	 * problem.
	 * 
	 * @param problem the problem associated with this fitness evaluator
	 */
	public R2FitnessEvaluator(Problem problem) {
		super();
		this.problem = problem;
	}
	
	@Override
	public void evaluate(Population population) {
		//initialization
		int numberOfObjectives = problem.getNumberOfObjectives();

		// Weights are shared by every instance through static fields. They are built on the first
		// call with more than one solution, and again when the objective count changes.
		if(R2FitnessEvaluator.Generateweights || R2FitnessEvaluator.weight[0].length != numberOfObjectives) {
			if(population.size() != 1) {
				int subdivisions = R2FitnessEvaluator.getDefaultSubdivisions(numberOfObjectives);
				R2FitnessEvaluator.weight = R2FitnessEvaluator.generateUniformWeights(subdivisions, numberOfObjectives);
				R2FitnessEvaluator.numberOfWeight = R2FitnessEvaluator.weight.length;
				R2FitnessEvaluator.Generateweights = false;
			}
		}

		//It is possible that the front to assign fitness is a single solution
		//In this case, the solution gets zero fitness
		if(population.size() == 1) {
			for(Solution solution : population) {
				solution.setAttribute("fitness", 0.0);
			}
			return;
		}

		// coordinate transformation 
		List<Solution> solutions= this.coordinatetransformation1(population);
		List<Solution> solutionsCopy= new ArrayList<Solution>(solutions);

		// fitness of each solution is the R2 value of the front without it
		for (int i=0; i<population.size(); i++) {
			solutionsCopy = new ArrayList<Solution>(solutions);
			solutionsCopy.remove(i);
			// Fitness is the R2 value of the front with solution i left out. Removing a solution
			// can only keep or raise each per-weight minimum, so a larger value means a larger
			// contribution, which matches areLargerValuesPreferred returning true.
			double r2value = R2FitnessEvaluator.calculateR2(solutionsCopy, solutionsCopy.size(), numberOfObjectives, numberOfWeight, weight);
			population.get(i).setAttribute("fitness", r2value);
		}
		
	}	
	
	/**
	 * Generate a set of uniformly distributed weights by Simplex-Lattice design
	 * 
	 * @param s
	 *            resolution of weights
	 * @param k
	 *            number of objectives
	 * @return list of generated weights
	 */
	private static double[][] generateUniformWeights(int s, int k) {

		int total = 0;
		// This counts every vector of k digits in base s+1. With s=3 and k=3 that is 64
		// candidates, of which 10 (the binomial coefficient C(5,2)) have digits summing to s and
		// are kept.
		int N = ArithmeticUtils.pow((s + 1), k);
		// The array is sized by the binomial coefficient, which is exactly the number of digit
		// vectors that sum to s. Each kept vector therefore fills one row with no gaps.
		int binomCoeff = (int) CombinatoricsUtils.binomialCoefficient((s + k - 1), (k - 1));
		double[][] w = new double[binomCoeff][k];

		for (int i = 0; i < N; i++) {
			int temp = 0;
			int[] kary = toBaseK(i, (s + 1), k);
			for (int j = 0; j < k; j++) {
				temp += kary[j];
			}

			if (temp == s) {
				for (int j = 0; j < k; j++)
					w[total][j] = (double) kary[j] / (double) s;
				total++;
			}
		}
		return w;
	}

	/**
	 * Get the k-ary number integer vector of length j from the given number N(N is decimal)
	 * @param N the decimal number to convert
	 * @param k the base
	 * @param j the number of digits
	 * @return the digits of N in base k, most significant first
	 */
	private static int[] toBaseK(int N, int k, int j) {

		int i = j - 1;
		int[] kary = new int[j];
		int n = 0;
		
		// N must fit in j digits. The caller stays below (s+1)^k, so this never throws when called
		// from generateUniformWeights.
		if(N>=ArithmeticUtils.pow(k, j)){
			throw new FrameworkException("number can not be represented in base-k with specified number of digits");
		}

		// This is repeated subtraction of the current place value, with the most significant digit
		// first. For example, N=5 with k=2 and j=3 gives 1,0,1.
		while (N != 0) {
			if (N >= ArithmeticUtils.pow(k, i)) {
				kary[n] += 1;
				N = N - ArithmeticUtils.pow(k, i);
			} else {
				i--;
				n++;
			}
		}
		return kary;
	}
	
	/**
	 * Return the default number of divisions (a.k.a. partitions or gaps) along
     * each objective axis given the number of objectives, which determines
     * how many weights are generated.
	 * 
	 * @param NumberOfObj
	 *            number of objectives
	 * @return resolution of weights
	 */
	public static int getDefaultSubdivisions(int NumberOfObj) {
		// Fewer subdivisions are used as the objective count grows, which keeps the weight count
		// C(s+k-1,k-1) manageable. Two objectives give 501 weights, three give 496, four give 455,
		// five give 495, and six give 56.
		switch (NumberOfObj) {
		case 2:
			return 500;
		case 3:
			return 30;
		case 4:
			return 12;
		case 5:
			return 8;
		default:
			return 3;
		}
	}


	/**
	 * Coordinate transformation for comparative space
	 * 
	 * @param population
	 *            The front to compute R2 contribution
	 * @return the transformed copies of the solutions
	 */

	private List<Solution> coordinatetransformation1(Population population) {

		List<Solution> result = new ArrayList<Solution>();
        boolean isInverted = true;
        // The inversion setting is read only when a custom hypervolume is configured and there are
        // more than two objectives. Otherwise the solutions are treated as already inverted and
        // copied unchanged.
        boolean isCustomHypervolume = (Settings.getHypervolume() != null) && (population.get(0).getNumberOfObjectives() > 2);
		if (isCustomHypervolume) {
            isInverted = Settings.isHypervolumeInverted();
        }

		// Each solution is copied, so the transformation never changes objectives on the
		// population itself. The returned list keeps the population's order, and evaluate relies
		// on that when it maps index i back.
		for (Solution solution : population){
			// for each solution, copy it to transform
			Solution newSolution = solution.copy();

			// negate the objective values unless inverted
			for (int i = 0; i < solution.getNumberOfObjectives(); i++) {
                if (isInverted){
                    // do nothing
                } else {
                    newSolution.setObjective(i, -solution.getObjective(i));
                } 
			} // for i
			// add the solution in the new front
			result.add(newSolution);
		}
		return result;
	}

	/**
	 * Calculate R2 indicator value of a front
	 * 
	 * @param population
	 *            The front to compute R2 contribution
	 * @param numberOfSolutions
	 *            The number of solutions in the front
	 * @param numberOfObjectives
	 *            The number of objectives in this problem
	 * @param numberOfWeight
	 *            The number of weights for R2 indicator
	 * @param weight
	 *            Predefined weights for R2 indicator
	 * @return the R2 indicator value
	 */

	public static double calculateR2(List<Solution> population, int numberOfSolutions, int numberOfObjectives, int numberOfWeight, double[][] weight) {

		double r2indicator = 0.0;

		//computation for R2 indicator value
		for (int k = 0; k < numberOfWeight; k++){
			double disSolution = 0.0;
			for (int i=0; i<numberOfSolutions; i++) {
				double dis = 0.0;
				for (int j=0; j<numberOfObjectives; j++) {
					// The weighted Tchebycheff term is the largest value of objective times
					// weight. Because dis starts at 0, a solution whose weighted terms are all
					// negative scores 0.
					double Td = population.get(i).getObjective(j) * weight[k][j];
					if(Td>dis){
						dis = Td;
					}
				}
				// The first solution seeds the minimum for this weight. An empty list leaves
				// disSolution at 0.
				if(i==0){
					disSolution = dis;
				} else if(disSolution>dis){
					disSolution = dis;
				}	
			} // i (solution)
			
			r2indicator += disSolution;
		}
		// This is the mean over weights of the best (smallest) Tchebycheff value. If
		// numberOfWeight is 0, this divides by zero and returns NaN.
		return r2indicator/(double)numberOfWeight;
	}

	/**
     * Coordinate Transformation for a circular preference region
    * 
    * @param solution
    *            the solution to transform
    * @param numberOfObjectives
    *            number of Objectives
    * @param centerPoint
    *            center of the region
    * @param radius
    *            radius of the region
    * @return the transformed copy of the solution
    */
	public static Solution coordinatetransformationCT(Solution solution, int numberOfObjectives, double[] centerPoint, double radius) {
		
		// for each solution, copy it to transform
		Solution newSolution = solution.copy();        
        
		boolean isInverted = true;
        boolean isCustomHypervolume = (Settings.getHypervolume() != null) && (numberOfObjectives > 2);
        if (isCustomHypervolume) {
            isInverted = Settings.isHypervolumeInverted();
        } 

		// coordinate value 
		int tempindex = (int)solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);

		if (isInverted) {
			for (int i = 0; i < numberOfObjectives; i++) {
				// The objective is shifted so that the lower corner of the circle's bounding box,
				// center minus radius, becomes the origin.
				newSolution.setObjective(i, newSolution.getObjective(i) - (centerPoint[i] - radius));
			} // for i

			return newSolution;

		} else {
			for (int i = 0; i < numberOfObjectives; i++) {
				// Each objective is reflected about the center before the same shift. For example,
				// with center 5, radius 2 and y 4, the result is 10-4-3 = 3.
				newSolution.setObjective(i,  2*centerPoint[i]-newSolution.getObjective(i) - (centerPoint[i] - radius));
			} // for i

			return newSolution;
		}
	}

	/**
    * Coordinate Transformation for a rectangular preference region
    * 
    * @param solution
    *            the solution to transform
    * @param minBound
    *            lower bound of the region
    * @param maxBound
    *            upper bound of the region
    * @return the transformed copy of the solution
    */
	public static Solution coordinatetransformationRT(Solution solution, double[] minBound, double[] maxBound) {

		Solution newSolution = solution.copy();

		int tempindex = (int)solution.getAttribute(CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);

		// The rank and distance attributes are copied along with the index. All three must be
		// present on the input solution, or the unboxing casts fail.
		double tempdis = (double)solution.getAttribute(DISTANCE_ATTRIBUTE);
		newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempdis);

		int rank = (int)solution.getAttribute(RANK_ATTRIBUTE);
		newSolution.setAttribute(RANK_ATTRIBUTE, rank);

		for (int i = 0; i < solution.getNumberOfObjectives(); i++) {
			newSolution.setObjective(i, TRFunction(solution.getObjective(i), i, minBound, maxBound));			
		} // for i

		return newSolution;
	}
	/**
    * Coordinate Transformation of a population into a rectangular region
    * 
    * @param population
    *            the solutions to transform
    * @param minBound
    *            lower bound of the region
    * @param maxBound
    *            upper bound of the region
    * @return the transformed copies of the solutions
    */
	public static List<Solution> coordinatetransformation(Population population, double[] minBound, double[] maxBound) {

		List<Solution> result = new ArrayList<Solution>();
        boolean isInverted = true;
        boolean isCustomHypervolume = (Settings.getHypervolume() != null) && (population.get(0).getNumberOfObjectives() > 2);
		if (isCustomHypervolume) {
            isInverted = Settings.isHypervolumeInverted();
        } 

		for (Solution solution : population){
			
			// for each solution, copy it to transform
			Solution newSolution = solution.copy();

			// coordinate value 
			int tempindex= (int)solution.getAttribute(CROWDING_NUMBER);
			newSolution.setAttribute(CROWDING_NUMBER, tempindex);

			// map the solution value into the region
			for (int i = 0; i < solution.getNumberOfObjectives(); i++) {
                if (isInverted) {
                    newSolution.setObjective(i, TRFunction(solution.getObjective(i), i, minBound, maxBound));
                } else {
                    newSolution.setObjective(i, TRFunctionReverse(solution.getObjective(i), i, minBound, maxBound));
                }			
			} // for i

			// add the solution in the new front
			result.add(newSolution);
		}

		return result;
	}

	/**
	 * Transformation Function
	 */
	public static double TRFunction(double y, int objective, double[] minBound,double[] maxBound) {
		double result = 0.0;
		// The value is clamped into [min,max] and shifted so that min maps to 0. For example, with
		// bounds [2,6], y=1 gives 0, y=4 gives 2, and y=9 gives 4.
		if (y <= minBound[objective]) {
			result = 0.0;
		} else if (y< maxBound[objective]) {
			result =  y- minBound[objective];
		} else {
			result = maxBound[objective] - minBound[objective];
		}
		return result;		 
	}

	/**
	 * Transformation Function
	 */
	public static double TRFunctionReverse(double y, int objective, double[] minBound,double[] maxBound) {
		double result = 0.0;
		// This is the mirror of TRFunction, measured from the upper bound. With bounds [2,6], y=7
		// gives 0, y=4 gives 2, and y=1 gives 4.
		if (y >= maxBound[objective]) {
			result = 0.0;
		} else if (y> minBound[objective]) {
			result =  maxBound[objective] - y;
		} else {
			result = maxBound[objective] - minBound[objective];
		}
		return result;		 
	}
	
	@Override
	public boolean areLargerValuesPreferred() {
		return true;
	}

	@Override
	public void evaluateT(Population population) {
		
		boolean checkSolutionInROIwithoutattribute = false;

		int numberOfSolutionsInFront = population.size();
		int numberOfTRegion = NondominatedSorting.preference.NumOfROI;
		int numberOfObjectives = population.get(0).getNumberOfObjectives();
		String Shape = NondominatedSorting.preference.shape;

		// These are the same shared weights used by evaluate.
		if (R2FitnessEvaluator.Generateweights || R2FitnessEvaluator.weight[0].length != numberOfObjectives) {
			if (population.size() != 1) {
				int subdivisions = R2FitnessEvaluator.getDefaultSubdivisions(numberOfObjectives);
				R2FitnessEvaluator.weight = R2FitnessEvaluator.generateUniformWeights(subdivisions, numberOfObjectives);
				R2FitnessEvaluator.numberOfWeight = R2FitnessEvaluator.weight.length;
				R2FitnessEvaluator.Generateweights = false;
			}
		}

		//A point-shaped preference region gives every solution zero fitness
		if(Shape.equalsIgnoreCase("point")) {
			for(Solution s : population) {
				s.setAttribute("fitness", 0.0);
			}
			return;
		}
		
		//get the used region shape
		List<Double[]> Targets = new ArrayList<>();
		Double[][] TargetRegions = NondominatedSorting.preference.regions;
		Double[][] CenterPoints = new Double[numberOfTRegion][numberOfObjectives];

		Map<Integer, double[]> AttributeMap = new HashMap<Integer, double[]>();

		//initialization of the R2 contributions per region
		for (Solution s:population) {
			double[] HVAttribute = new double[numberOfTRegion];
			for (int t=0; t<numberOfTRegion; t++) {
				HVAttribute[t] = 0.0;
			}

			// Region contributions are keyed by the index attribute, so each solution needs a
			// distinct index.
			AttributeMap.put((int)s.getAttribute(CROWDING_NUMBER), HVAttribute);
			s.setAttribute("fitness", 0.0);
		}

		for (int i=0; i<numberOfTRegion; i++) {
			switch (Shape) {
			case "circle":
				Double[] R = new Double[numberOfObjectives+1];
				// A circle row holds the center coordinates followed by the radius in the last
				// slot.
				for (int j=0; j<numberOfObjectives+1; j++) {
					R[j] = TargetRegions[i][j];
					if(j!= numberOfObjectives){
						CenterPoints[i][j] = TargetRegions[i][j];
					}
				}
			
				Targets.add(R);
				break;

			case "rectangle":
				Double[] R1 = new Double[numberOfObjectives*2];
				// A rectangle row holds all lower bounds followed by all upper bounds.
				for (int j=0; j<numberOfObjectives*2; j++) {
					R1[j] = TargetRegions[i][j];
				}
			
				Targets.add(R1);
				break;
		
			default:
				throw new IllegalArgumentException("Invalid shape of preference region: "+ Shape);
			}
		}

		if(Shape.equals("rectangle")) {
			for(int i=0; i<numberOfTRegion; i++) {
					for (int j=0; j<numberOfObjectives; j++) {
						CenterPoints[i][j] = (TargetRegions[i][j]+TargetRegions[i][j+numberOfObjectives])/2;
					}
			}
		}

		if(population.size() == 1){
			// A lone solution gets fitness equal to the front size, which here is 1.
			population.get(0).setAttribute("fitness", (double)numberOfSolutionsInFront);
		}else{

			double[] MaxR2Contribution = new double[numberOfTRegion];

			for(int t=0; t<numberOfTRegion; t++) {
				//collect the solutions inside each region
				List<Solution> tempfront = new ArrayList<Solution>();

				for(Solution s: population) {
					//check circle 	
					if(Shape.equals("circle")){
						double distance = 0;
						double[] centerPoint = new double[numberOfObjectives];
						double radius= TargetRegions[t][numberOfObjectives];
						for(int i=0; i<numberOfObjectives; i++) {
							distance += Math.pow(Math.abs(s.getObjective(i)-CenterPoints[t][i]), 2);
							centerPoint[i] = CenterPoints[t][i];
						}				

						// Squared distances are compared so that no square root is needed. Points
						// on the boundary count as inside.
						if(distance <= Math.pow(radius, 2)){
							Solution solutiontemp= coordinatetransformationCT(s, numberOfObjectives, centerPoint, radius);
							tempfront.add(solutiontemp);
						}

					//check rectangle
					}else if(Shape.equals("rectangle")){
						double[] minBound = new double[numberOfObjectives];
						double[] maxBound = new double[numberOfObjectives];						
						boolean InROI = true;

						for(int i=0; i<numberOfObjectives; i++) {
							minBound[i] = TargetRegions[t][i];
							maxBound[i] = TargetRegions[t][i+numberOfObjectives];
								
							if(s.getObjective(i)>maxBound[i] || s.getObjective(i)<minBound[i]){
								InROI = false;
								break;
							}																
						}
						
						if(InROI) {	
							Solution solutiontemp= coordinatetransformationRT(s, minBound, maxBound);			
							tempfront.add(solutiontemp);
						}
					}
				}
				
				if(tempfront.size()>0){
					checkSolutionInROIwithoutattribute = true;
					List<Solution> solutionsCopy = new ArrayList<Solution>(tempfront);

					if (solutionsCopy.size() == 1) {
						int index= (int)solutionsCopy.get(0).getAttribute(CROWDING_NUMBER);
						// A solution that is alone in a region gets the top fitness, the front
						// size. It is looked up by its index, as sorts in earlier regions may
						// have moved it.
						for (Solution solution : population) {
							if ((int)solution.getAttribute(CROWDING_NUMBER) == index) {
								solution.setAttribute("fitness", (double)numberOfSolutionsInFront);
							}
						}
					} else if(solutionsCopy.size()>1) {
					
						for(int i=0; i<tempfront.size(); i++){
							solutionsCopy = new ArrayList<Solution>(tempfront);
							solutionsCopy.remove(i);
							double r2value = R2FitnessEvaluator.calculateR2(solutionsCopy, solutionsCopy.size(), numberOfObjectives, numberOfWeight, weight);
							int tempindex = (int)tempfront.get(i).getAttribute(CROWDING_NUMBER);

							//get the attrubutes of a member from map
							double[] R2temp = AttributeMap.get(tempindex);

							R2temp[t] = r2value;
						}

						for (Solution solution : population) {
							int index = (int)solution.getAttribute(CROWDING_NUMBER);
							double[] AttributeForthisSolution = AttributeMap.get(index);
							if (AttributeForthisSolution != null) {
								solution.setAttribute(SORT_ATTRIBUTE, AttributeForthisSolution[t]);
							}
						}

						// Sorting reorders the population in place. Later lookups by index then go
						// through the index attribute.
						population.sort(new TchebycheffDistanceComparator1());

						// After sorting, the last element is taken as the largest contribution for
						// this region.
						double maxR2 = (double)population.get(numberOfSolutionsInFront - 1).getAttribute(SORT_ATTRIBUTE);
						MaxR2Contribution[t] = maxR2;

						int numdis = 0;
						for (int m = numberOfSolutionsInFront - 1; m >= 0; m--) { //descend order;
							// At most floor(N/regions)+1 of the top contributors per region are
							// promoted. Their fitness is N+1-numdis, so the best one gets N+1, and
							// an existing higher value from another region is kept. Solutions with
							// zero contribution are skipped.
							if (numdis<=(Math.floor(numberOfSolutionsInFront / numberOfTRegion))){
								if ((double)population.get(m).getAttribute("fitness") < numberOfSolutionsInFront+1-numdis
								&& (double)population.get(m).getAttribute(SORT_ATTRIBUTE) != 0.0) {
									population.get(m).setAttribute("fitness", (double)(numberOfSolutionsInFront+1-numdis));
								}								
								numdis++;							
							}
						}
					}				
				}
			}
			
			if(numberOfTRegion > 1 && checkSolutionInROIwithoutattribute){

				for (Solution solution : population) {
					double tempdata = (double)solution.getAttribute("fitness");
					int index = (int)solution.getAttribute(CROWDING_NUMBER);
					double[] AttributeForthisSolution = AttributeMap.get(index);
					double[] crowdingdata = new double[numberOfTRegion];
					for(int i=0; i<numberOfTRegion; i++ ){
						crowdingdata[i] = AttributeForthisSolution[i];
					}

					// Solutions that were not promoted but still contributed somewhere get a
					// fitness in [0,1]: the largest ratio of their contribution to that region's
					// maximum. This keeps them below every promoted solution.
					if(tempdata == 0.0 && HasNoneZeroValue(crowdingdata)) {
						double[] newdata= new double[numberOfTRegion];
						for(int k=0; k<numberOfTRegion; k++) {
							
							double tempdata3 = 0.0;
							if(crowdingdata[k] != 0.0 && MaxR2Contribution[k] != 0.0) {
								tempdata3 = crowdingdata[k]/MaxR2Contribution[k];
								newdata[k] = tempdata3;
							}
						}
						double value = FindLargestInDoubleArray(newdata);
						solution.setAttribute("fitness", value);
					}			
				}	
			}
		}
	}

	/**
	 * Find the largest element in the input array.
	 * 
	 * @param newdata is the a double array.
	 * @return the largest element in the input array.
	 * @throws IllegalArgumentException if the array is null
	 * @throws IllegalArgumentException if the array is empty.
	 */
	private double FindLargestInDoubleArray(double[] newdata) {
		if (newdata == null) {
			throw new IllegalArgumentException("The Array must not be null");
		} else if (newdata.length == 0) {
			throw new IllegalArgumentException("Array cannot be empty.");
		}

		double max = newdata[0];
		for (int i = 1; i < newdata.length; i++) {
			// A NaN returns NaN at once, but NaN in the first slot is not detected.
			if (Double.isNaN(newdata[i])) {
				return Double.NaN;
			}
			if (newdata[i] > max) {
				max = newdata[i];
			}
		}
		return max;
	}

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

	@Override
	public void evaluateDF(Population population) {
	}
}
