package org.moeaframework.core.comparator;

import java.io.Serializable;

import org.moeaframework.core.FastNondominatedSorting;
import org.moeaframework.core.Solution;

public class ChebycheffPreferenceComparator implements DominanceComparator, Serializable {
	private static final long serialVersionUID = 10L;
	/**
	 * Compares two solutions x and y. If both lie in the region of interest they are compared
	 * by Pareto dominance; otherwise returns -1 if ASF(x) &lt; ASF(y), 1 if ASF(x) &gt; ASF(y),
	 * or 0 otherwise.
	 */
	@Override
	public int compare(Solution solution1, Solution solution2) {
		int result=0;
		boolean s1InROI=CheckInROI(solution1);
		boolean s2InROI=CheckInROI(solution2);
		
		// Pareto dominance applies only when both solutions are in the region. If either lies
		// outside, the ASF values decide.
		if(s1InROI&&s2InROI)
		{
				ParetoObjectiveComparator p=new ParetoObjectiveComparator();
				result=p.compare(solution1, solution2);
		}
		else
		{
				// Both solutions need a Double "ChebycheffASFValue" attribute, and a missing one
				// fails when unboxed.
				double dis1 = (Double)solution1.getAttribute("ChebycheffASFValue");
				double dis2 = (Double)solution2.getAttribute("ChebycheffASFValue");
				if(dis1<dis2)
					result=-1;
				else if(dis1>dis2)
					result=1;
				else
					result=0;
		
		}

		return result;
	}


	/**
	 * A solution is in the region of interest if its ASF value lies within the lower half
	 * of the range between the minimum and maximum ASF values.
	 */
	private boolean CheckInROI(Solution solution1) {
		boolean result=false;
		double tao=0.5;
		// These bounds are static fields that must be set before comparing. With a minimum of 2
		// and a maximum of 6, delta is 2, so values up to 4 count as inside.
		double maxASF=FastNondominatedSorting.MaxChebyASF;
		double minASF=FastNondominatedSorting.MinChebyASF;
		double delta=tao*(maxASF-minASF);
		double dis=(Double)solution1.getAttribute("ChebycheffASFValue");
		if(dis<=minASF+delta)
		{
			result=true;
		}
		return result;
	}



}
