package org.moeaframework.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.moeaframework.Executor;
import org.moeaframework.core.comparator.DominanceComparator;
import org.moeaframework.core.comparator.ObjectiveComparator;
import org.moeaframework.core.comparator.ParetoDominanceComparator;
import org.moeaframework.core.comparator.TchebycheffDistanceComparator1;

/**
 * Non-dominated sorting that assigns a Pareto rank to every solution and,
 * depending on the running algorithm, a crowding distance or a
 * preference-based distance to the solutions of each front.
 */
public class NondominatedSorting {

	/**
	 * The attribute storing the Pareto rank.
	 */
	public static final String RANK_ATTRIBUTE = "rank";

	/**
	 * The attribute storing the crowding distance.
	 */
	public static final String CROWDING_ATTRIBUTE = "crowdingDistance";
	public static final String CROWDING_Distance = "RealCrowdingDistance";
	public static final String CROWDING_NUMBER = "INDEX";
	public static final String DISTANCE_ATTRIBUTE = "TchebycheffDistance";
	public static final String SORT_ATTRIBUTE = "SortingCriterion";
	public static final String EDistance_ATTRIBUTE = "WeightedEuclideanDistanceToRP";
	public static final String ChebyASF_ATTRIBUTE = "ChebycheffASFValue";
    public static final String ChebyDis_ATTRIBUTE = "ChebycheffDistance";
	
	public static double MaxDistance = 0.0;
	public static double MinDistance = Double.POSITIVE_INFINITY;
	public static double MaxChebyASF = 0.0;
	public static double MinChebyASF = Double.POSITIVE_INFINITY;
	public static double epsilon = 1E-5;
	/**
	 * Per-objective lower and upper bounds, filled by evaluate only for R-NSGA-II and read by
	 * CalculatingDistanceToRP to normalise each objective. This array is static, so every instance
	 * shares it, and it has room for at most 10 objectives.
	 */
	public static double[][] bounds = new double[10][2];

	// Start R-NSGAII
	public static final class preference {
		public static String shape = "rectangle";
		public static int NumOfROI = 2;
		/**
		 * Each row must hold at least as many entries as the chosen shape reads. The rectangle
		 * shape reads 2*m entries, so six entries allow up to three objectives.
		 */
		public static Double[][] regions = {{-0.6, (double) -1, -0.8, -0.5, -0.9, -0.4},
			                                {-0.5, (double) -1, (double) -1, -0.2, -0.9, -0.9}};
	}
	// End R-NSGAII
	
	private double[] weights;
	
	/**
	 * The comparator used for sorting.
	 */
	protected final DominanceComparator comparator;

	/**
	 * Constructs a {@code NondominatedSorting} instance using a Pareto
	 * dominance comparator by default.
	 */
	public NondominatedSorting() {
		this(new ParetoDominanceComparator());
	}

	/**
	 * Constructs a {@code NondominatedSorting} instance using the specified
	 * comparator.
	 * 
	 * @param comparator
	 *            the comparator used by the sorting operators
	 */
	public NondominatedSorting(DominanceComparator comparator) {
		this.comparator = comparator;
	}

	/**
	 * Returns the comparator used by the sorting operators.
	 * 
	 * @return the comparator used by the sorting operators
	 */
	public DominanceComparator getComparator() {
		return comparator;
	}

	/**
	 * Assigns a rank and crowding distance to all solutions in the specified
	 * collection.
	 * 
	 * @param population
	 *            the population of solutions
	 */
	public void evaluate(Population population) {
		// Get algorithm
		String algorithm = Executor.algorithmName;
		
		// Get population and its number of solutions & objectives
		int n = population.size();
		// An empty population leaves this at 0, so the bounds loop and the front loop both do
		// nothing.
		int numberOfObjectives = 0;
		if (n > 0) {
			numberOfObjectives = population.get(0).getNumberOfObjectives();
		}

		// Calculate the boundary for R-NSGA-II
		if ("R-NSGA-II".equalsIgnoreCase(algorithm)) {
			for (int i = 0; i < numberOfObjectives; i++) {
				// Sorting reorders the caller's population as a side effect. After the sort,
				// entries 0 and n-1 hold the extreme values of objective i.
				population.sort(new ObjectiveComparator(i));
				bounds[i][0] = population.get(0).getObjective(i);
				bounds[i][1] = population.get(n - 1).getObjective(i);
			}
		}
		
		// find the population for first front...
		List<Solution> remaining = new ArrayList<Solution>();
		for (Solution solution : population) {
			remaining.add(solution);
		}

		// ..and rank the remaining solutions
		int rank = 0;

		// Each pass peels off one front. NondominatedPopulation keeps only the solutions that no
		// other remaining solution dominates, so a front is never empty while solutions remain,
		// and the loop ends.
		while (!remaining.isEmpty()) {
			// Start from the solutions left
			NondominatedPopulation front = new NondominatedPopulation(comparator,
					NondominatedPopulation.DuplicateMode.ALLOW_DUPLICATES);

			for (Solution solution : remaining) { 	
				front.add(solution);
			}

			// Non-dominated solutions are a subset of the left solutions
			for (Solution solution : front) { // return only the non-dominated solution
				// Removal goes by equality on the list, so each front member leaves remaining
				// exactly once.
				remaining.remove(solution);
				solution.setAttribute(RANK_ATTRIBUTE, rank);
			}
			
			
			// calculate crowding distance
			if (algorithm.equalsIgnoreCase("TNSGAII") || algorithm.equalsIgnoreCase("T-NSGA-II")
					|| algorithm.equalsIgnoreCase("T-SMS-EMOA") || algorithm.equalsIgnoreCase("T-R2-EMOA")) {
				updateCrowdingDistanceT(front);
			} else if(algorithm.equalsIgnoreCase("R-NSGA-II")) {
				updateCrowdingDistanceR(front);	
			} else if(algorithm.equalsIgnoreCase("NSGA-II") || algorithm.equalsIgnoreCase("NSGAII")) {
				updateCrowdingDistance(front);	
			}

			// Fronts are numbered 0, 1, 2, and so on, with 0 as the best front.
			rank++;
		}
	}
	
	// Start R-NSGAII
	/**
	 * Obtain the distances to reference points for the ranked population in R-NSGA-II
	 *
	 * @param front
	 *            the population in a specific dominance level
	 */
	private void updateCrowdingDistanceR(NondominatedPopulation front) {
		
		// Get preferences and population information
		int numberOfTRegion = preference.NumOfROI;
		// Assumes the front is non-empty. This holds here because evaluate only passes fronts that
		// contain at least one solution.
		int numberOfObjectives = front.get(0).getNumberOfObjectives();
		// One equal weight per objective, 0.5 each for two objectives
		weights = new double[numberOfObjectives];
		Arrays.fill(weights, 1.0 / numberOfObjectives);
		Double[][] TargetRegions = preference.regions;														// Reference Points
		
		int numberOfSolutionsInFront = front.size();
		
		// Obtain distances to reference points and store them in a HashMap
		Map<Integer, double[]> AttributeMap = new HashMap<Integer, double[]>();
		int count = 0;
		for(Solution solution : front) {
			// CROWDING_NUMBER is the stable key into AttributeMap. The front is re-sorted several
			// times below, so positions cannot serve as keys.
			solution.setAttribute(NondominatedSorting.CROWDING_NUMBER, count);
			// Slots 0 to NumOfROI-1 hold the distance to each reference point. The last slot is a
			// label: 0 means the solution is still selectable, and 1 means it was found inside the
			// epsilon neighbourhood of a better solution.
			double[] DisAttribute = new double[numberOfTRegion+1];
			
			for (int i = 0; i < numberOfTRegion; i++) {
				double[] RP = new double[numberOfObjectives];
				for (int j = 0; j < numberOfObjectives; j++) {
					RP[j] = TargetRegions[i][j];
				}
				
				// calculate the distance between reference point and the solution
				DisAttribute[i] = CalculatingDistanceToRP(bounds, solution, RP, weights);
			}
			DisAttribute[numberOfTRegion] = 0; // initial all the Solutions are "not domainted"
			// The starting value is larger than any order number assigned below, whose maximum is
			// size/NumOfROI. Solutions never picked for a region therefore stay behind picked
			// ones.
			solution.setAttribute(NondominatedSorting.EDistance_ATTRIBUTE, numberOfSolutionsInFront + 10.0);
			AttributeMap.put(count, DisAttribute);
			count++;
		}
		
		// Set the epsilon as set before
		double eps = NondominatedSorting.epsilon;
		
		// Non-dominated sorting for each reference point
		for(int t = 0; t < numberOfTRegion; t++) {
			// This copies the distance for region t into SORT_ATTRIBUTE, so the shared comparator
			// orders the front by that region.
			for(Solution s : front) {

				int index = (int) s.getAttribute(NondominatedSorting.CROWDING_NUMBER);
				double[] AttributeForthisSolution = AttributeMap.get(index);
		
				if(AttributeForthisSolution != null) {
					s.setAttribute(NondominatedSorting.SORT_ATTRIBUTE, AttributeForthisSolution[t]);
				}
			
			}
			
			// Sort the solutions based on the distances to the reference point
			front.sort(new  TchebycheffDistanceComparator1());

			// Select the solution if it is non-dominated or it is within the "Epsilon Neighbourhood"
			for(int i = 0; i < front.size();i++) {
				// This scans in the sorted order. Only a still-unlabelled solution can suppress
				// later solutions that fall within eps of it.
				double[] AttributeCurrent = AttributeMap.get((int)front.get(i).getAttribute(NondominatedSorting.CROWDING_NUMBER));
				double LabelCurrent = AttributeCurrent[numberOfTRegion];
				
				if(LabelCurrent == 0) { // if LabelCurrent==0, then the solution is "not domainted", orderdistance is the smallest value.
					for(int j = i+1; j < front.size();j++) {
						
						double[] AttributeNext = AttributeMap.get((int)front.get(j).getAttribute(NondominatedSorting.CROWDING_NUMBER));

						double LabelNext = AttributeNext[numberOfTRegion];
						
						// Check if the solution is within the epsilon neighbourhood
						boolean InEpsilonNeighourhood = CheckEpsilon(front.get(i), front.get(j), eps);
						// A suppressed solution gets the last element's sort value added to its
						// own. This pushes it towards the end on the next sort, and the label
						// keeps it from suppressing others.
						if(LabelNext == 0 && InEpsilonNeighourhood) {
							AttributeNext[numberOfTRegion] = 1;	
							double current = (double) front.get(j).getAttribute(NondominatedSorting.SORT_ATTRIBUTE);
							front.get(j).setAttribute(NondominatedSorting.SORT_ATTRIBUTE, (double) front.get(front.size()-1).getAttribute(NondominatedSorting.SORT_ATTRIBUTE) 
							+ current);
						}
					}
				} 
			}
			
			// Sort the solutions based on the distances to the reference point
			front.sort(new TchebycheffDistanceComparator1());

		    // Set the distance order of all the selected elements to the same value to show the ranking when there is dominance
			int numdis = 0;
			for(Solution s : front) {
				// The loop walks size/NumOfROI + 1 solutions. For example, 10 solutions and 2
				// regions give order numbers 0 to 5, which covers six solutions. Integer division
				// already floors the quotient. A solution keeps the smallest order it receives
				// over all regions.
				if(numdis <= Math.floor(front.size()/numberOfTRegion)) {
					if((double) s.getAttribute(NondominatedSorting.EDistance_ATTRIBUTE) > numdis) {
						s.setAttribute(NondominatedSorting.EDistance_ATTRIBUTE, (double) numdis);
					}			
					numdis++;
				}				
			}

		}
	}
	
	// Checking the Epsilon Neighbourhood
	private boolean CheckEpsilon(Solution solution1, Solution solution2, double eps) {
		boolean result = true;
		int NumOfObj = solution1.getNumberOfObjectives();
		for(int i = 0 ; i < NumOfObj; i++) {
			if(Math.abs(solution1.getObjective(i) - solution2.getObjective(i)) > eps) {
				result = false;
				break;
			}
		}
		return result;
	}

	// End R-NSGAII
	
	// Start T-NSGAII
	/**
	 * Assigns distances and crowding distances to all solutions in the specified front.
	 * We only do non-dominated-sorting for Solutions based on the TchebycheffDistance, 
	 * and do crowding-distance-sorting for Solutions in the same dominance level
	 *
	 * @param front
	 *            the population in a specific dominance level
	 */
	public void updateCrowdingDistanceT(Population front) {
		// store the distance in the crowding degree and compare it
		// This will be implemented in the following nondominated sorting, to see which
		// are not dominated and get the distance for each Solution.

		int numberOfTRegion = preference.NumOfROI;
		int numberOfObjectives = front.get(0).getNumberOfObjectives();

		// Get target regions
        List<Double[]> Targets = new ArrayList<Double[]>();
        Double TargetRegions[][] = preference.regions; // Get the regions
        Double CenterPoints[][] = new Double[numberOfTRegion][numberOfObjectives];
        String Shape = preference.shape; // Get the shape you want to use

        for (int i = 0 ; i < numberOfTRegion; i++) {
            // Any shape other than the three names below throws before any attribute is written.
            switch (Shape) {
                // add all points' coordination into array
                case ("point"):
                    Double[] R2 = new Double[numberOfObjectives];
                    for (int j = 0; j < numberOfObjectives; j++) {                    	
                        R2[j] = TargetRegions[i][j];
                        CenterPoints[i][j] = TargetRegions[i][j];
                    }
                    Targets.add(R2);
                    break;
                case ("circle"):
                    // the last element of array: radius
                	// the others: location
                    Double[] R = new Double[numberOfObjectives+1];
                    for (int j = 0; j < numberOfObjectives+1; j++) {
                        R[j] = TargetRegions[i][j];
                        if(j != numberOfObjectives) {
                           CenterPoints[i][j] = TargetRegions[i][j];
                        }
                    }
                    Targets.add(R);
                    break;
                case ("rectangle"):
                    // the double of NumberOfObjectives: the minimum corner and maximum corner
                    Double[] R1 = new Double[2*numberOfObjectives];
                    for (int j = 0; j < 2*numberOfObjectives; j++) {
                        R1[j] = TargetRegions[i][j];
                    }
                    Targets.add(R1);
                    break;
                // invalid exception: illegal types of shapes
                default:
                    throw new IllegalArgumentException("Invalid shape of preference region: " + Shape);
            }
        }
        
        // ** For the rectangle region, set the ROI centre, at the centre of the rectangle
        if("rectangle".equals(Shape)) {
        	// The centre is the midpoint of the two corners. For example, with two objectives the
        	// row {-0.6, -1, -0.8, -0.5, ...} gives corners (-0.6, -1) and (-0.8, -0.5), so the
        	// centre is (-0.7, -0.75).
        	for (int i = 0 ; i < numberOfTRegion; i++) {
        		for(int j = 0; j < numberOfObjectives;j++) {        			
        			CenterPoints[i][j]= (TargetRegions[i][j]+ TargetRegions[i][j+numberOfObjectives])/2;     			
        		}
        	}
        }
		
       	// Get population (Solutions) in this front
		int numberOfSolutionsInFront = front.size();
		Map<Integer, Double[][]> AttributeMap = new HashMap<Integer, Double[][]>();
		
		// ---- for Calculating the Distance for each Solution to each ROI ----
		int count = 0;
		for (Solution solution : front) {
			solution.setAttribute(NondominatedSorting.CROWDING_NUMBER, count); // count the number of the solution
																			   // used to find index
			Double[][] AttributeForSolution = new Double[3][numberOfTRegion];
			solution.setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, 0.0);
			for (int i = 0; i < numberOfTRegion; i++) {
				AttributeForSolution[0][i] = 0.0;
			}
			double smallDis = Double.POSITIVE_INFINITY;
			for (int i = 0; i < numberOfTRegion; i++) {
				double dis = 0;
				int objnum = 0;
				for (int k = 0; k < numberOfObjectives; k++) {				
					// The Chebyshev distance is the largest absolute gap over the objectives. For
					// example, a solution at (0, 0) against centre (-0.7, -0.75) gives 0.75, set
					// by objective 1. Because the comparison is strict, a tie keeps the first
					// objective.
					double Td = Math.abs(solution.getObjective(k) - CenterPoints[i][k]);
					
					//*** Using Tchebycheff Distance
					if (Td > dis) {
					   dis = Td;
					   objnum = k;
					}
					
				}	
				AttributeForSolution[1][i] = dis;  // [1][i] Chebyshev distance
				
				// Record the objNum which the biggest of ROI [2][i]
				AttributeForSolution[2][i] = (double) objnum;
				if (dis < smallDis) {
					smallDis = dis;
				}

			}
			// The front size is added so that every unpicked solution scores worse than any order
			// number assigned below. Among unpicked solutions, the nearest region still decides.
			solution.setAttribute(NondominatedSorting.DISTANCE_ATTRIBUTE, numberOfSolutionsInFront + smallDis);
			AttributeMap.put(count, AttributeForSolution);
			count++;
		}

		// <!--------------Front Sorting Based on ROI-------------->
		
		double eps = NondominatedSorting.epsilon;

		for (int t = 0; t < numberOfTRegion; t ++) {
			// for each region
			for (Solution s : front) {
				int index = (int) s.getAttribute(NondominatedSorting.CROWDING_NUMBER);
				Double[][] AttributeForthisSolution = AttributeMap.get(index);				
				if (AttributeForthisSolution != null) {
					s.setAttribute(NondominatedSorting.SORT_ATTRIBUTE, AttributeForthisSolution[1][t]);
				}
			}

			front.sort(new TchebycheffDistanceComparator1());

			/* find the partial front to obtain the distances */
			// if in the epsilon neighbourhood, F[2] = n
			for (int i = 0; i < front.size(); i++) {
				Double[][] AttributeCurrent = AttributeMap.get((int) front.get(i).getAttribute(NondominatedSorting.CROWDING_NUMBER));
				double LabelCurrent = AttributeCurrent[2][t];
				// Real objective indices run from 0 to m-1, so a value below m means the solution
				// has not been suppressed for this region.
				if (LabelCurrent < numberOfObjectives) {
					for (int j = i + 1; j < front.size(); j++) {
						Double[][] AttributeNext = AttributeMap.get((int) front.get(j).getAttribute(NondominatedSorting.CROWDING_NUMBER));
						double LabelNext = AttributeNext[2][t];

						boolean InEpsilonNeighourhood = CheckEpsilon(front.get(i), front.get(j), eps);
						if (LabelNext < numberOfObjectives && InEpsilonNeighourhood) {
							AttributeNext[2][t] = (double) numberOfObjectives;
							double current = (double) front.get(j).getAttribute(NondominatedSorting.SORT_ATTRIBUTE);

							// This adds the last element's sort value to push the suppressed
							// solution towards the end of the next sort. The same scheme is used
							// in updateCrowdingDistanceR.
							front.get(j).setAttribute(NondominatedSorting.SORT_ATTRIBUTE,
									(double) front.get(front.size() - 1).getAttribute(NondominatedSorting.SORT_ATTRIBUTE) + current);
						}
					}
				}
			}

			// Resort the order based on the distances to see if there are two connected
			// domination relationship
			
			front.sort(new TchebycheffDistanceComparator1());

			// store the order information, subsidiary array
			int numdis = 0;
			for (Solution s : front) {
				// At most size/NumOfROI + 1 solutions get an order per region. The loop breaks
				// early because nothing after that point can change.
				if (numdis <= Math.floor(front.size() / numberOfTRegion)) {
					if ((double) s.getAttribute(NondominatedSorting.DISTANCE_ATTRIBUTE) > numdis) {
						s.setAttribute(NondominatedSorting.DISTANCE_ATTRIBUTE, (double) numdis);
					}
					numdis++;

				} else
					break;

			}

		}
		// Get algorithm
		String algorithm = Executor.algorithmName;

		// begin to use the ROI to calculate the crowdingdistance
		if ((algorithm.equalsIgnoreCase("TNSGAII") || algorithm.equalsIgnoreCase("T-NSGA-II")) && !"point".equals(Shape)) {
			// We also take the empty ROI into account.
			double[] MaxCrowding = new double[numberOfTRegion];
			int TotalNumberInROI = 0;
			for (int t = 0; t < numberOfTRegion; t++) {
				Population tempfront = new Population();
				// Select the relevant points in this Region 
				for (Solution s : front) {
					if ("circle".equals(Shape)) {
						double distance = 0;
						double[] centerPoint = new double[numberOfObjectives];
						double radius = TargetRegions[t][numberOfObjectives];
						for (int i = 0; i < numberOfObjectives; i++) {
							distance += Math.pow(Math.abs(s.getObjective(i) - CenterPoints[t][i]), 2);
							centerPoint[i] = CenterPoints[t][i];
						}						
						// Compares squared values so no square root is needed. A point exactly on
						// the circle counts as inside.
						if (distance <= Math.pow(radius, 2)) {
							// coordinate transformation
							Solution solutiontemp = coordinatetransformationCT(s, numberOfObjectives, centerPoint, radius);
							tempfront.add(solutiontemp);
						}
						
					} else if ("rectangle".equals(Shape)) {
						//<!--------------Exclude the points outside ROI-------------->
						double[] minBound = new double[numberOfObjectives];
						double[] maxBound = new double[numberOfObjectives];
						boolean InROI = true;
						for (int i = 0; i < numberOfObjectives; i++) {
							minBound[i] = TargetRegions[t][i];
							maxBound[i] = TargetRegions[t][i + numberOfObjectives];
							// Pick up the ones in the Region and do coordinate transformation
							if (s.getObjective(i) > maxBound[i] || s.getObjective(i) < minBound[i]) {
								InROI = false;
								break;
							}
						}
						// update the coordinates
						if (InROI) {
							Solution solutiontemp = coordinatetransformationRT(s, minBound, maxBound);
							tempfront.add(solutiontemp);
						}
					}
				}
			//<!--------------Crowd Distance Assignment-------------->
								 
				// Get the number of Solutions in ROI-t's size
				Population uniqueFront = new Population(tempfront);
				int n = uniqueFront.size();
				TotalNumberInROI += n;
				// Boundary points are always selected (infinite distance)
				if (n < 3 && n > 0) {
					for (Solution solution : uniqueFront) {
						// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
						int tempindex = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
						Double[][] AttributeForthisSolution = AttributeMap.get(tempindex);
						AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
						solution.setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);
					}
				}
				else if (n >= 3) {
					// calculating the crowding distance		
					for (int i = 0; i < numberOfObjectives; i++) {
						// For each objective, the extremes become infinite. Each interior member
						// adds its neighbours' gap divided by the region's range. For example,
						// neighbours at 0.2 and 0.6 with a range of 0.8 add 0.5. An infinite value
						// stays infinite across objectives.
						uniqueFront.sort(new ObjectiveComparator(i));
						double minObjective = uniqueFront.get(0).getObjective(i);
						double maxObjective = uniqueFront.get(n - 1).getObjective(i);

						// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
						int tempindex = (int) uniqueFront.get(0).getAttribute(NondominatedSorting.CROWDING_NUMBER);
						Double[][] AttributeForthisSolution = AttributeMap.get(tempindex);
						AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
						uniqueFront.get(0).setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);											

						// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
						tempindex = (int) uniqueFront.get(n - 1).getAttribute(NondominatedSorting.CROWDING_NUMBER);
						AttributeForthisSolution = AttributeMap.get(tempindex);
						AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
						uniqueFront.get(n - 1).setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);
						
						for (int j = 1; j < n - 1; j++) {
							// Store the distance value in the corresponding Solution with the seqNum = index in the table
							tempindex = (int) uniqueFront.get(j).getAttribute(NondominatedSorting.CROWDING_NUMBER);
							AttributeForthisSolution = AttributeMap.get(tempindex);
							double distance = AttributeForthisSolution[0][t];
							distance += maxObjective == minObjective ? 0 : (uniqueFront.get(j + 1).getObjective(i) - (uniqueFront.get(j - 1).getObjective(i))) / (maxObjective - minObjective);
							AttributeForthisSolution[0][t] = distance;
							
							uniqueFront.get(j).setAttribute(CROWDING_Distance, distance);

						}
					}
				}
					
				if (n > 0) {
					// <!--------------Front-t sorting with CD into Front's sort attribute-------------->
					
					for (Solution s : front) {
						int index = (int) s.getAttribute(NondominatedSorting.CROWDING_NUMBER);
						Double[][] AttributeForthisSolution = AttributeMap.get(index);
						if (AttributeForthisSolution != null) {
							s.setAttribute(NondominatedSorting.SORT_ATTRIBUTE, AttributeForthisSolution[0][t]);
						}
					}
					front.sort(new TchebycheffDistanceComparator1());

					// store the max finite crowding distance for this region point
					if (n >= 3) {
						// Reads the third-to-last entry of the whole front after sorting.
						// MaxCrowding is filled but not read later in this method.
						double maxCrowdingDis = (double) front.get(numberOfSolutionsInFront - 3).getAttribute(NondominatedSorting.SORT_ATTRIBUTE);
						MaxCrowding[t] = maxCrowdingDis; // Save the maximum of the finite crowding distance for this region point
					} else
						MaxCrowding[t] = 1; // Store 1 if the size of this ROI is < 3

					// Set the order value for up to front.size()/numberOfTRegion Solutions, starting from the largest crowding distance
					int numdis = 0;
					// Start from the end, and find out the solutions
					for (int m = numberOfSolutionsInFront - 1; m >= 0; m--) {
						/* If we have picked up all solutions we want, we do not need to set value. */
						if (numdis <= Math.floor(front.size() / numberOfTRegion)) {	
							// Only Set the "order" number to the Solution's 
							if ((double) front.get(m).getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE) < (numberOfSolutionsInFront - numdis)
									&& (double) front.get(m).getAttribute(NondominatedSorting.SORT_ATTRIBUTE) != 0) {
								front.get(m).setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, (double) (numberOfSolutionsInFront - numdis));
							}				
							numdis++;
						}
					}
				}
			}

			// <!-------------- Assign CD to the solutions that have not been assigned value and have value that is not all 0 -------------->

			if (numberOfTRegion > 1 && TotalNumberInROI > 0) {
				for (Solution solution : front) {
					double tempdata = (double) solution.getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE);

					// Get the index of the solution inside this front, to find its value in the hashmap

					int index = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
					Double[][] AttributeForthisSolution = AttributeMap.get(index);
					double[] crowdingdata = new double[numberOfTRegion];
					int a = 0;

					for (int i = 0; i < numberOfTRegion; i++) {
						crowdingdata[a] = AttributeForthisSolution[0][i];
						a += 1;
					}

					if ((tempdata == 0) && HasNoneZeroValue(crowdingdata) == true) {
						// Get the new array (remove 0)
						double[] newdata = new double[numberOfTRegion]; 
						for (int k = 0; k < numberOfTRegion; k++) {
							double tempdata3 = 0;
							if (crowdingdata[k] != 0) {
								tempdata3 = crowdingdata[k] / numberOfObjectives;
								newdata[k] = tempdata3; // the new array
							}
						}

						// Assign the corresponding distance (taking the largest non-zero value) to this soution
						double value = FindLargestInDoubleArray(newdata);
						solution.setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, value);
					}

				}
			}
		}
	}

	/**
	 * This is the same ROI crowding assignment as the second stage of updateCrowdingDistanceT,
	 * without the Chebyshev ranking. The transformation helpers read SORT_ATTRIBUTE,
	 * DISTANCE_ATTRIBUTE and RANK_ATTRIBUTE from each solution, so these must already be set, or
	 * unboxing the null attribute throws. Requires a non-empty front.
	 */
	public void updateCrowdingDistanceTForPrune(Population front) {
		// store the distance in the crowding degree and compare it
		// This will be implemented in the following nondominated sorting, to see which
		// are not dominated and get the distance for each Solution.

		/* Variable Definition */
		
		int numberOfTRegion = preference.NumOfROI;
		int numberOfObjectives = front.get(0).getNumberOfObjectives();

		// Get target regions
        List<Double[]> Targets = new ArrayList<Double[]>();
        Double TargetRegions[][] = preference.regions; // Get the regions
        Double CenterPoints[][] = new Double[numberOfTRegion][numberOfObjectives];
        String Shape = preference.shape; // Get the shape you want to use

        for (int i = 0 ; i < numberOfTRegion; i++) {
            switch (Shape) {
                case ("point"):
                    Double[] R2 = new Double[numberOfObjectives];
                    for (int j = 0; j < numberOfObjectives; j++) {
                        R2[j] = TargetRegions[i][j];
                        CenterPoints[i][j] = TargetRegions[i][j]; 
                    }
                    Targets.add(R2);
                    break;
                case ("circle"):
                    // the last element of array: radius
                    Double[] R = new Double[numberOfObjectives+1];
                    for (int j = 0; j < numberOfObjectives+1; j++) {
                        R[j] = TargetRegions[i][j];
                        if(j != numberOfObjectives) {
                           CenterPoints[i][j] = TargetRegions[i][j];
                        }
                    }
                    Targets.add(R);
                    break;
                case ("rectangle"):
                    Double[] R1 = new Double[2*numberOfObjectives];
                    for (int j = 0; j < 2*numberOfObjectives; j++) {
                        R1[j] = TargetRegions[i][j];
                    }
                    Targets.add(R1);
                    break;
                // invalid exception: illegal types of shapes
                default:
                    throw new IllegalArgumentException("Invalid shape of preference region: " + Shape);
            }
        }
       	
		// Get population (Solutions) in this front
		int numberOfSolutionsInFront = front.size();

		Map<Integer, Double[][]> AttributeMap = new HashMap<Integer, Double[][]>();

		// ---- for Calculating the Distance for each Solution to each ROI----
		int count = 0;
		for (Solution solution : front) {
			solution.setAttribute(NondominatedSorting.CROWDING_NUMBER, count); 
			Double[][] AttributeForSolution = new Double[3][numberOfTRegion];
			solution.setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, 0.0);
			for (int i = 0; i < numberOfTRegion; i++) {
				AttributeForSolution[0][i] = 0.0;
			}
			AttributeMap.put(count, AttributeForSolution);
			count++;
		}

		double[] MaxCrowding = new double[numberOfTRegion];
		for (int t = 0; t < numberOfTRegion; t ++) {
			Population tempfront = new Population();
			for (Solution s : front) {
				if ("circle".equals(Shape)) {
					double distance = 0;
					double[] centerPoint = new double[numberOfObjectives];
					double radius = TargetRegions[t][numberOfObjectives];
					for (int i = 0; i < numberOfObjectives; i++) {
						distance += Math.pow(Math.abs(s.getObjective(i) - CenterPoints[t][i]), 2);
						centerPoint[i] = CenterPoints[t][i];
					}

					if (distance <= Math.pow(radius, 2)) {
						// coordinate transformation
						Solution solutiontemp = coordinatetransformationCT(s, numberOfObjectives, centerPoint, radius);
						tempfront.add(solutiontemp);
					}
					
				} else if ("rectangle".equals(Shape)) { // rectangle
					//<!--------------Exclude the points outside ROI-------------->
					
					double[] minBound = new double[numberOfObjectives];
					double[] maxBound = new double[numberOfObjectives];
					boolean InROI = true;
					for (int i = 0; i < numberOfObjectives; i++) {
						minBound[i] = TargetRegions[t][i];
						maxBound[i] = TargetRegions[t][i + numberOfObjectives];
						// Pick up the ones in the Region and do coordinate transformation
						if (s.getObjective(i) > maxBound[i] || s.getObjective(i) < minBound[i]) {
							InROI = false;
							break;
						}
					}
					// update the coordinates
					if (InROI) {
						Solution solutiontemp = coordinatetransformationRT(s, minBound, maxBound);
						tempfront.add(solutiontemp);
					}
				}
			}

			//<!-------------- Crowd Distance Assignment------------- >		
			// Get the number of Solutions in ROI-t's size
			Population uniqueFront = new Population(tempfront);
			int n = uniqueFront.size();

			// Boundary points are always selected (infinite distance)
			if (n < 3 && n > 0) {
				for (Solution solution : uniqueFront) {
					// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
					int tempindex = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
					Double[][] AttributeForthisSolution = AttributeMap.get(tempindex);
					AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
					solution.setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);
				}
			}
			else if (n >= 3) {
				// calculating the crowding distance		
				for (int i = 0; i < numberOfObjectives; i++) {
					uniqueFront.sort(new ObjectiveComparator(i));
					double minObjective = uniqueFront.get(0).getObjective(i);
					double maxObjective = uniqueFront.get(n - 1).getObjective(i);

					// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
					int tempindex = (int) uniqueFront.get(0).getAttribute(NondominatedSorting.CROWDING_NUMBER);
					Double[][] AttributeForthisSolution = AttributeMap.get(tempindex);
					AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
					uniqueFront.get(0).setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);											

					// Get the index of the Solution in the front. Therefore, we can find out this infinite value in this ROI
					tempindex = (int) uniqueFront.get(n - 1).getAttribute(NondominatedSorting.CROWDING_NUMBER);
					AttributeForthisSolution = AttributeMap.get(tempindex);
					AttributeForthisSolution[0][t] =  Double.POSITIVE_INFINITY;
					uniqueFront.get(n - 1).setAttribute(CROWDING_Distance, Double.POSITIVE_INFINITY);
					
					for (int j = 1; j < n - 1; j++) {
						// Store the distance value in the corresponding Solution with the seqNum = index in the table
						tempindex = (int) uniqueFront.get(j).getAttribute(NondominatedSorting.CROWDING_NUMBER);
						AttributeForthisSolution = AttributeMap.get(tempindex);
						double distance = AttributeForthisSolution[0][t];
						distance += maxObjective == minObjective ? 0 : (uniqueFront.get(j + 1).getObjective(i) - (uniqueFront.get(j - 1).getObjective(i))) / (maxObjective - minObjective);
						AttributeForthisSolution[0][t] = distance;
						
						uniqueFront.get(j).setAttribute(CROWDING_Distance, distance);

					}
				}
			}
				
			// <!--------------Front-t sorting with initial CD into front's sort attribute-------------->

			if (n > 0) {
				for (Solution s : front) {
					int index = (int) s.getAttribute(NondominatedSorting.CROWDING_NUMBER);
					Double[][] AttributeForthisSolution = AttributeMap.get(index);
					if (AttributeForthisSolution != null) {
						s.setAttribute(NondominatedSorting.SORT_ATTRIBUTE, AttributeForthisSolution[0][t]);
					}
				}

				front.sort(new TchebycheffDistanceComparator1());

				// Unlike updateCrowdingDistanceT, this tests the size of the whole front, not the
				// number of members in the region.
				if (numberOfSolutionsInFront >= 3) {
					double maxCrowdingDis = (double) front.get(numberOfSolutionsInFront - 3).getAttribute(NondominatedSorting.SORT_ATTRIBUTE);
					MaxCrowding[t] = maxCrowdingDis; // Save the maximum of the finite crowding distance for this region point
				} else
					MaxCrowding[t] = 1; // Store 1 if the front has fewer than 3 solutions

				// Set the order value for up to front.size()/numberOfTRegion Solutions, starting from the largest crowding distance
				int numdis = 0;
				// Start from the end, and find out the solutions
				for (int m = numberOfSolutionsInFront - 1; m >= 0; m--) {
					if (numdis <= Math.floor(front.size() / numberOfTRegion)) {
						// Only Set the "order" number to the Solution's 
						if ((double) front.get(m).getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE) < (numberOfSolutionsInFront - numdis)
								&& (double) front.get(m).getAttribute(NondominatedSorting.SORT_ATTRIBUTE) != 0) {
							front.get(m).setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, (double) (numberOfSolutionsInFront - numdis));
						}					
						numdis++;
					}
				}
			}
		}

		// <!-------------- Assign CD to the solutions that have not been assigned value and have value that is not all 0-------------->
		if (numberOfTRegion > 1) {
			for (Solution solution : front) {
				double tempdata = (double) solution.getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE);

				// Get the index of the solution inside this front, to find its value in the hashmap

				int index = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
				Double[][] AttributeForthisSolution = AttributeMap.get(index);
				double[] crowdingdata = new double[numberOfTRegion];
				int a = 0;

				for (int i = 0; i < numberOfTRegion; i++) {
					crowdingdata[a] = AttributeForthisSolution[0][i];
					a += 1;
				}

				// Assign the corresponding distance (taking the largest non-zero value) to this soution
				if ((tempdata == 0) && HasNoneZeroValue(crowdingdata) == true) {
					// Get the new array (remove 0)

					double[] newdata = new double[numberOfTRegion]; // same size							
					for (int k = 0; k < numberOfTRegion; k++) {
						double tempdata3 = 0;
						if (crowdingdata[k] != 0) {
							tempdata3 = crowdingdata[k] / numberOfObjectives;
							newdata[k] = tempdata3; // the new array
						}
					}
					double value = FindLargestInDoubleArray(newdata);
					solution.setAttribute(NondominatedSorting.CROWDING_ATTRIBUTE, value);
				}
			}
		}
	}
	
	/**
	* Finds the smallest number
	*
	* @param newdata the array used to find the smallest number
	* @return the smallest number
	*/  
	private double FindSmallestInDoubleArray(double[] newdata) {
	
		if (newdata == null) {
			throw new IllegalArgumentException("The Array must not be null");
		}
		// Raise an error if the array is empty
		if (newdata.length == 0){
			throw new IllegalArgumentException("Array cannot be empty.");
		}
		double min = newdata[0];
		for (int i = 1; i < newdata.length; i++) {
			// Returns NaN as soon as a later entry is NaN. The first entry is not checked.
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
	 * Finds the largest number
	 * @param newdata the array used to find the largest number
	 * @return the largest number
	 */  
	private double FindLargestInDoubleArray(double[] newdata) {
		if (newdata == null) {
			throw new IllegalArgumentException("The Array must not be null");
		}
		// Raise an error if the array is empty
		if (newdata.length == 0){
			throw new IllegalArgumentException("Array cannot be empty.");
		}
		double max = newdata[0];
		for (int i = 1; i < newdata.length; i++) { 	
			// Returns NaN as soon as a later entry is NaN. The first entry is not checked.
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
	 * Returns true if any entry is non-zero. NaN counts as non-zero. An empty array gives false.
	 */
	private boolean HasNoneZeroValue(double[] crowdingdata) {
		boolean redult = false;
		int num = crowdingdata.length;
		for (int i = 0; i < num; i++) {
			if (crowdingdata[i] != 0) {
				redult = true;
				break;
			}
		}
		return redult;
	}

	/**
	 * Do the coordinate transformation to NEW Solutions in the present circular ROI 
	 *
	 * @param solution the solution in the front
	 * @param numberOfObjectives the number of objectives
	 * @param centerPoint the centre point of the ROI
	 * @param radius the radius of the ROI
	 * @return the new solution after coordinate transformation
	 */
	public static Solution coordinatetransformationCT(Solution solution, int numberOfObjectives, double[] centerPoint,
			double radius) {
		// deep copy
		Solution newSolution = solution.copy();
		// the update of location of Solution in Population must be carefully treated

		// Store the INDEX to the new Solution
		int tempindex = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);
		
		// Update distance into the new solution
		double tempdis = (double) solution.getAttribute(NondominatedSorting.CROWDING_ATTRIBUTE);
		newSolution.setAttribute(CROWDING_ATTRIBUTE, tempdis);
		
		// Update distance into the new solution
		double sort = (double) solution.getAttribute(NondominatedSorting.SORT_ATTRIBUTE);
		newSolution.setAttribute(SORT_ATTRIBUTE, sort);

		// Update distance into the new solution
		double tempChdis = (double) solution.getAttribute(NondominatedSorting.DISTANCE_ATTRIBUTE);
		newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempChdis);
		
		// Update rank into the new solution
		int rank = (int) solution.getAttribute(NondominatedSorting.RANK_ATTRIBUTE);
		newSolution.setAttribute(NondominatedSorting.RANK_ATTRIBUTE, rank);

		for (int i = 0; i < numberOfObjectives; i++) {
			// Shifts each objective by (centre - radius). For example, a centre of 0.5 and radius
			// 0.2 map 0.4 to 0.1. The original solution keeps its objectives.
			newSolution.setObjective(i, newSolution.getObjective(i) - (centerPoint[i] - radius));
		}
		
		return newSolution;
	}

	/**
	 * Do the coordinate transformation to NEW Solutions in the present ROI 
	 *
	 * @param solution the solution in the front
	 * @param minBound the minimum bound vector for ROI
	 * @param maxBound the maximum bound vector for ROI
	 * @return the new solution after coordinate transformation
	 */
	public static Solution coordinatetransformationRT(Solution solution, double[] minBound, double[] maxBound) {
		Solution newSolution = solution.copy();

		// Store INDEX into the new Solution
		int tempindex = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
		newSolution.setAttribute(CROWDING_NUMBER, tempindex);

		//Store Chebyshev distance to ROI centre point and Crowding distance and transitional rank into Solution
		double tempdis = (double) solution.getAttribute(NondominatedSorting.DISTANCE_ATTRIBUTE);
		newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempdis);
		
		double tempCdis = (double) solution.getAttribute(CROWDING_ATTRIBUTE);
		newSolution.setAttribute(CROWDING_ATTRIBUTE, tempCdis);
		
		int rank = (int) solution.getAttribute(NondominatedSorting.RANK_ATTRIBUTE);
		newSolution.setAttribute(NondominatedSorting.RANK_ATTRIBUTE, rank);
		
		// Update distance into the new solution
		double sort = (double) solution.getAttribute(NondominatedSorting.SORT_ATTRIBUTE);
		newSolution.setAttribute(SORT_ATTRIBUTE, sort);
			
		for (int i = 0; i < solution.getNumberOfObjectives(); i++) {
			// update the coordinates
			newSolution.setObjective(i, TRFunction(solution.getObjective(i), i, minBound, maxBound));
		}
		
		return newSolution;
	}

	/**
	 * Do the coordinate transformation to all Solutions in the present ROI, modified version for Boundary checking and Crowding distance calculation
	 *
	 * @param population the solutions in the front
	 * @param minBound the minimum bound vector for ROI
	 * @param maxBound the maximum bound vector for ROI
	 * @return the new solutions after coordinate transformation
	 */
	public static List<Solution> coordinatetransformation(Population population, double[] minBound, double[] maxBound) {
		List<Solution> result = new ArrayList<Solution>();
		double tempdis = 0;
		for (Solution solution : population) {
			// Add the copy so as not to change the original fronts
			Solution newSolution = solution.copy();
			
			// Store INDEX into the new Solution
			int tempindex = (int) solution.getAttribute(NondominatedSorting.CROWDING_NUMBER);
			newSolution.setAttribute(CROWDING_NUMBER, tempindex);

			//Store Chebyshev distance to ROI centre point and Crowding distance and transitional rank into new Solution
			tempdis = (double) solution.getAttribute(DISTANCE_ATTRIBUTE);
			newSolution.setAttribute(DISTANCE_ATTRIBUTE, tempdis);
			
			tempdis = (double) solution.getAttribute(CROWDING_ATTRIBUTE);
			newSolution.setAttribute(CROWDING_ATTRIBUTE, tempdis);
			
			int rank = (int) solution.getAttribute(NondominatedSorting.RANK_ATTRIBUTE);
			newSolution.setAttribute(NondominatedSorting.RANK_ATTRIBUTE, rank);
			
			for (int i = 0; i < solution.getNumberOfObjectives(); i++) {
				// update the coordinates
				newSolution.setObjective(i, TRFunction(solution.getObjective(i), i, minBound, maxBound));	
			}
			
			result.add(newSolution);
			
		}
		return result;
	}
	
	/**
	 * Bounder cut-off method
	 *
	 * @param y: the value of the objective
	 * @param objective: which objective
	 * @param minBound: the vector of the minimum bound for each objective
	 * @param maxBound: the vector of the maximum bound for each objective
	 * @return the new value of the objective
	 */
	public static double TRFunction (double y, int objective, double[] minBound, double[] maxBound) {
		double result = 0.0;
		// Clamps the value and measures it from the lower bound. For example, with min 1 and max
		// 3: y = 0.5 gives 0, y = 2 gives 1, and y = 4 gives 2.
		if(y <= minBound[objective]) {
			result = 0;
		}
		else if(y < maxBound[objective]) {
			result = y - minBound[objective];
		}
		else {
			result = maxBound[objective] - minBound[objective];
		}
		return result;
	}
	
	/**
	 * Bounder cut-off reverse method
	 *
	 * @param y: the value of the objective
	 * @param objective: which objective
	 * @param minBound: the vector of the minimum bound for each objective
	 * @param maxBound: the vector of the maximum bound for each objective
	 * @return the new value of the objective
	 */
	public static double TRFunctionReverse (double y, int objective, double[] minBound, double[] maxBound) {
		double result = 0.0;
		// Mirror of TRFunction, measured from the upper bound. With min 1 and max 3: y = 4 gives
		// 0, y = 2 gives 1, and y = 0.5 gives 2.
		if(y >= maxBound[objective]) {
			result = 0;
		}
		else if(y > minBound[objective]) {
			result = maxBound[objective] - y;
		}
		else {
			result = maxBound[objective] - minBound[objective];
		}
		return result;
	}
	// End T-NSGAII
	
	// Distance to Reference Points
	/**
	 * Obtain the distances to reference points for the ranked population in R-NSGA-II
	 *
	 * @param bounds the lower and upper bound for each objective
	 * @param s the Solution in the front
	 * @param RP the vector of the coordinate of the reference point
	 * @param weights the vector of the weight for each objective
	 * @return the distance to the reference point for the Solution
	 */	
	public double CalculatingDistanceToRP(double[][] bounds, Solution s, double[] RP, double[] weights) {
		double dis = 0;	
		int numberOfObjectives = s.getNumberOfObjectives();
		for (int k = 0; k < numberOfObjectives; k++) {
			// calculate distance
			double d = Math.pow(((s.getObjective(k) - RP[k])/(bounds[k][1]-bounds[k][0])),2);
			dis = dis + weights[k] * d;
		}
		dis = Math.sqrt(dis);
    	return dis;
	}

	/**
	 * Assigns the crowding distance to all solutions in the specified
	 * collection.
	 *
	 * @param front the population in a specific dominance level
	 */
    public void updateCrowdingDistance(Population front){
		// The reset matters for two reasons. Accumulation below starts from 0, and duplicates
		// dropped from uniqueFront keep a distance of 0.
		for (Solution solution : front) {
			solution.setAttribute(CROWDING_ATTRIBUTE, 0.0);
		}

		// remove duplicate solutions
		Population uniqueFront = new Population();
		for (Solution s1 : front) {
			boolean isDuplicate = false;
			for (Solution s2 : uniqueFront) {
				// Solutions closer than 1e-10 count as copies. Only the first one seen takes part
				// in the distance calculation.
				if (NondominatedPopulation.distance(s1, s2) < 1e-10) {
					isDuplicate = true;
					break;
				}
			}
			if (!isDuplicate) {
				uniqueFront.add(s1);
			}
		}
		
		// Reassigns only the local reference. Sorting below reorders uniqueFront, and the caller's
		// front keeps its order.
		front = uniqueFront;

		int n = front.size();
		
		// set the crowding distance
		if (n < 3) {
			for (Solution solution : front) {
				solution.setAttribute(CROWDING_ATTRIBUTE,
						Double.POSITIVE_INFINITY);
			}
			return;
		}

		int numberOfObjectives = front.get(0).getNumberOfObjectives();

		for (int i = 0; i < numberOfObjectives; i++) {
			front.sort(new ObjectiveComparator(i));

			double minObjective = front.get(0).getObjective(i);
			double maxObjective = front.get(n - 1).getObjective(i);

			front.get(0).setAttribute(CROWDING_ATTRIBUTE,
					Double.POSITIVE_INFINITY);
			front.get(n - 1).setAttribute(CROWDING_ATTRIBUTE,
					Double.POSITIVE_INFINITY);

			// Each interior solution adds its neighbours' gap divided by the range. For example,
			// neighbours at 1 and 3 with a range of 4 add 0.5. The endpoints stay infinite for
			// every objective.
			for (int j = 1; j < n - 1; j++) {
				double distance = (double)front.get(j).getAttribute(
						CROWDING_ATTRIBUTE);
				distance += (front.get(j + 1).getObjective(i) -
						front.get(j - 1).getObjective(i))/(maxObjective - minObjective);
				front.get(j).setAttribute(CROWDING_ATTRIBUTE, distance);
			}
		}
    }
}
