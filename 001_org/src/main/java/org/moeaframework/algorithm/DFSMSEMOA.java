/*
 * Runs a steady-state, SMS-EMOA-style loop. Ranking and fitness are computed on a copy of the
 * population whose objectives are mapped through desirability functions, not on the real
 * objectives. Each iteration picks parents by tournament, evaluates one offspring and adds it. It
 * then rebuilds the desirability copy, sorts it, scores only its worst front, copies rank and
 * fitness back by the INDEX attribute, and truncates to the previous size. DFTransformation
 * reorders the real population and stamps INDEX values in that new order, so the copy-back loops
 * depend on running right after it.
 */
package org.moeaframework.algorithm;

import java.io.Serializable;
import java.util.Comparator;

import org.moeaframework.core.FitnessEvaluator;
import org.moeaframework.core.Initialization;
import org.moeaframework.core.NondominatedSorting;
import org.moeaframework.core.Population;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Selection;
import org.moeaframework.core.Solution;
import org.moeaframework.core.Variation;
import org.moeaframework.core.comparator.ChainedComparator;
import org.moeaframework.core.comparator.FitnessComparator;
import org.moeaframework.core.comparator.NondominatedSortingComparator;
import org.moeaframework.core.comparator.ObjectiveComparator;
import org.moeaframework.core.comparator.RankComparator;
import org.moeaframework.core.operator.TournamentSelection;

/**
 * Desirability Function Indicator Based SMS-EMOA algorithm with dynamic DF shape tuning. 
 */
public class DFSMSEMOA extends AbstractEvolutionaryAlgorithm {
	/**
	 * Both initialize and iterate call evaluateDF on this evaluator and build the
	 * rank-then-fitness comparator from its preference direction.
	 */
	private FitnessEvaluator fitnessEvaluator;

	private Selection selection;

	private Variation variation;

	public static final String RANK_ATTRIBUTE = "rank";
	/**
	 * Value of the attribute that links each solution to its desirability-space copy; the methods
	 * write the literal "INDEX" rather than this constant.
	 */
	public static final String CROWDING_NUMBER = "INDEX";
	
	public static final String FITNESS_ATTRIBUTE = "fitness";

	/**
	 * Orders by rank first and breaks ties by fitness in the direction the evaluator prefers; as
	 * an inner class it reads the enclosing fitnessEvaluator when constructed.
	 */
	private class NondominatedFitnessComparator extends ChainedComparator implements Comparator<Solution>, Serializable {

		private static final long serialVersionUID = -4088873047790962685L;

		public NondominatedFitnessComparator() {
            super(new RankComparator(), new FitnessComparator(fitnessEvaluator.areLargerValuesPreferred()));
        }

    }

    public DFSMSEMOA(Problem problem, Initialization initialization, Variation variation,
            FitnessEvaluator fitnessEvaluator) {
        // Starts from an empty population and passes no archive.
        super(problem, new Population(), null, initialization);
        this.variation = variation;
        this.fitnessEvaluator = fitnessEvaluator;
        pp = problem;
        // Without an evaluator, tournaments use the library's nondominated-sorting comparator;
        // otherwise they compare rank and then fitness.
        if (fitnessEvaluator == null) {
			this.selection = new TournamentSelection(new NondominatedSortingComparator());
        } else {
            this.selection = new TournamentSelection(new NondominatedFitnessComparator());
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
       /* Sorting and fitness assignment are conducted in the desirability function (DF) space,
        while the real population keeps its original objective values.*/
      
        //First - apply DF transformation, then sort and assign fitness in the DF space.
        	Population p = DFTransformation(this.population);
        	(new NondominatedSorting()).evaluate(p);
        	fitnessEvaluator.evaluateDF(p);
        	
        //Second - copy the rank and fitness values from the DF space to the real population.  
        
        	for (int i=0;i<population.size();i++) {
        		// Position i refers to the same solution in both populations because
        		// DFTransformation built p by walking population in order. The INDEX check only
        		// confirms this; on a mismatch it prints a message and leaves that solution's rank
        		// and fitness unset.
        		if ((int)population.get(i).getAttribute("INDEX")==(int)p.get(i).getAttribute("INDEX")) {
        			int rank=(int)p.get(i).getAttribute("rank");
            		population.get(i).setAttribute("rank", rank);
            		double fit=(double)p.get(i).getAttribute("fitness");
            		population.get(i).setAttribute("fitness", fit);
        		}else {
        			System.out.println("population order changed!");
        		}        		
        	}
    }
    /*
     * Transformation of objectives into the desirability function domain, using either the OneSide or the TwoSide DF.
     * n=4 is used as exponent for the TwoSide case; n=2 is quadratic.
     * The USL is dynamically checked and updated at each call.
     */
    private Population DFTransformation(Population population) {
    	String DFshape = "OneSide"; //"OneSide" or "TwoSide"
    	Population newPop=new Population();
    	
    	// Limits are recreated on every call, so an adjusted USL lasts only for this
    	// transformation; each array holds two entries, one per objective index.
    	double[] lsl = new double[]{0.0,0.6};    		//Lower Specification Limit in objectives
    	double[] uslnew = new double[]{0.3,1.0};  	//Upper Specification Limit in objectives - dynamically changed.
    	
    	int index=0;
    	int numberOfObjectives=population.get(0).getNumberOfObjectives();
    	double [] d=new double[numberOfObjectives];
    	for (int i=0;i<numberOfObjectives;i++) {
    		// d is the desirability the one-sided function gives at the USL.
    		d[i]=0.001;//additional coeff d should be <<1.
    	}
    	//Check if USL should be changed, based on the desirability of the median of each objective.
    	for (int k=0;k<numberOfObjectives;k++) {
    		// Sorting by objective k reorders the real population, which ends up sorted by the
    		// last objective; INDEX values are assigned below in that order.
    		population.sort(new ObjectiveComparator(k));
    		double median=0.0;
    		int PS=population.size();
    		if (PS%2==0) {
    			// Example: with 4 solutions the median averages positions 1 and 2; with 5 it takes
    			// position 2.
    			median=(population.get(PS/2).getObjective(k)+population.get(PS/2-1).getObjective(k))/2.0;
    		}else if(PS>1) {
    			median=population.get(PS/2).getObjective(k);
    		}else if(PS==1) {
    			median=population.get(0).getObjective(k);
    		}
    		//check desirability
    		double dmedian;
    		if (DFshape=="OneSide") {
    			dmedian = OneSideDFFunction(median,lsl[k],uslnew[k],d[k]);
    			// When even the median is almost fully undesirable, the USL moves to the median
    			// and d drops to epsilon, so the median maps to exactly epsilon.
    			if (dmedian<epsilon)
    				{
    					uslnew[k]=median;
    					d[k]=epsilon;
    				}
    		}else if (DFshape=="TwoSide") {
    			dmedian = TwoSideDFFunction(median,lsl[k],uslnew[k]);
    			// The two-sided value falls below epsilon only when the median lies well outside
    			// the limits (|y| above about 2.46), and the limit on that side is widened to the
    			// median.
    			if (dmedian<epsilon) {
    				if(median>uslnew[k])
    				{
    					uslnew[k]=median;
    				}else if (median<lsl[k]) {
    					lsl[k]=median;
    				}
    			}
    		}
    	 	
    	}
    	
    	if (DFshape=="TwoSide") {
    		for (Solution s:population) {
    			// Records each solution's position in the current order so its transformed copy
    			// can be matched back.
    			s.setAttribute("INDEX", index);
    			index++;
    			Solution solutiontemp=TwoSideDFTransformation(s,lsl,uslnew);
		    	newPop.add(solutiontemp);
	      	}
    		return newPop;
    	} else if (DFshape=="OneSide") {
    		for (Solution s:population) {
    			s.setAttribute("INDEX", index);
    			index++;
    			Solution solutiontemp=OneSideDFTransformation(s,lsl,uslnew,d);
		    	newPop.add(solutiontemp);
	      	}
    		return newPop;
    	}
    	return newPop;    	
	}

	@Override
	protected void iterate() {		
		int populationSize = population.size();
		
		// Tournaments read the rank and fitness copied back on the previous step or in initialize.
		Solution[] parents = this.selection.select(this.variation.getArity(), population);
        Solution[] offspring = this.variation.evolve(parents);
        // Only the first offspring is kept, so the population grows by exactly one before
        // truncation.
        evaluate(offspring[0]);
        population.add(offspring[0]);
        
        Population p = DFTransformation(this.population);
        (new NondominatedSorting()).evaluate(p);
        // Unlike initialize, fitness is computed only for the worst front, since truncation
        // removes one solution and ranks order the rest.
        this.computeFitnessForLastFront(p);
                
        for (int i=0;i<population.size();i++) {
    		if ((int)population.get(i).getAttribute("INDEX")==(int)p.get(i).getAttribute("INDEX")) {
    			int rank=(int)p.get(i).getAttribute("rank");
        		population.get(i).setAttribute("rank", rank);
        		double fit=(double)p.get(i).getAttribute("fitness");
        		population.get(i).setAttribute("fitness", fit);
    		}else {
    			System.out.println("population order changed!");
    		}        		
    	}
       
        // Cuts back to the size before the offspring was added, ordering solutions by rank and
        // then by fitness.
        population.truncate(populationSize, new NondominatedFitnessComparator());
	}
	
	/**
     * Computes the fitness values for the solutions in the last front of the
     * specified population.
     * 
     * @param p the population
     */
    private void computeFitnessForLastFront(Population p) {
        Population front = new Population();
        int rank = 0;

        // Example: ranks 0, 2, 1, 2 in that order leave front holding the two rank-2 solutions. A
        // higher rank clears what was collected, and lower ranks seen later are skipped.
        for (Solution solution : p) {
            int solutionRank = (int)solution.getAttribute(RANK_ATTRIBUTE);

            if (solutionRank > rank) {
                front.clear();
                rank = solutionRank;
            }

            if (solutionRank == rank) {
                front.add(solution);
            }

            // Every solution first gets fitness 0.0, so the copy-back in iterate finds a double
            // even outside the scored front.
            solution.setAttribute(FITNESS_ATTRIBUTE, 0.0);
        }

        fitnessEvaluator.evaluateDF(front);
    }
	
    /**
     * Threshold below which a median counts as undesirable, and the d used after moving a
     * one-sided USL.
     */
    private double epsilon=1.1e-16;
    private Solution OneSideDFTransformation(Solution s,double[] lsl, double[] usl, double[] d)
    {
    		// Works on a copy so the real solution keeps its objectives; INDEX is set on the copy
    		// to tie it back.
    		Solution newSolution = s.copy();
    		int tempindex=(int)s.getAttribute("INDEX");
    		newSolution.setAttribute("INDEX", tempindex);
    		for (int i=0;i<s.getNumberOfObjectives();i++) {
    			// Desirability is negated so that sorting, which minimizes, treats more desirable
    			// values as better.
    			newSolution.setObjective(i, -OneSideDFFunction(s.getObjective(i),lsl[i],usl[i],d[i]));
    		}
    		return newSolution;
    }
    
    private Solution TwoSideDFTransformation(Solution s,double[] lsl, double[] uslnew)
    {
    		Solution newSolution = s.copy();
    		int tempindex=(int)s.getAttribute("INDEX");
    		newSolution.setAttribute("INDEX", tempindex);
    		for (int i=0;i<s.getNumberOfObjectives();i++) {
    			newSolution.setObjective(i, -TwoSideDFFunction(s.getObjective(i), lsl[i], uslnew[i]));
    		}
    		return newSolution;
    }
    
    private double OneSideDFFunction(double objective, double lower, double upper, double d) {
    	double result=0.0;
    	double y1=lower;
		double d1=0.999;
		double y2=upper;
		double d2=d;
		// Fits a double-exponential curve through (lower, 0.999) and (upper, d). Example: lower 0,
		// upper 0.3, d 0.001 gives b1 about -29.5 and b0 about 6.91. Objective 0 then yields 0.999
		// and 0.3 yields 0.001, so desirability falls as the objective grows.
		double b1= (-Math.log(-Math.log(d2)) + Math.log(-Math.log(d1)))/(y2-y1);
		double b0 = -Math.log(-Math.log(d1)) - b1*y1;
		result=Math.exp(-Math.exp(-(b0+b1*objective))); 
		return result;
    }
    private double TwoSideDFFunction(double objective, double lsl, double usl) {
    	double result=0.0;
		// Maps LSL to -1, USL to +1 and their midpoint to 0. With n=4 the result is 1 at the
		// midpoint and exp(-1), about 0.368, at either limit. Example: LSL 0.6, USL 1.0 and
		// objective 0.8 give 1.
		double y=(2*objective-(lsl+usl))/(usl-lsl);
		result=Math.exp(-Math.pow(Math.abs(y), n));
		return result;
    }
    
    private int n=4; //exponent for TwoSideDF
    private Problem pp;
    @Override
    public Population getCurrentPopulation() {
        return null;
    }
}
