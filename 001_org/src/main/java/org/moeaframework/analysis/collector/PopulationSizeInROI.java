/*
 * Counts the solutions in the attached algorithm's current population that lie inside at least one
 * preference region, and records the count under "Population Size In ROI". The region settings
 * live in static fields set by the three-argument constructor, so every instance shares them,
 * including those made by attach. attach builds one instance per algorithm, and its collect
 * rereads the population on each call.
 */
package org.moeaframework.analysis.collector;

import org.moeaframework.core.EvolutionaryAlgorithm;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Population;
import org.moeaframework.core.Solution;

public class PopulationSizeInROI implements Collector {
  /**
   * One row per region: for rectangles, NumOfObj lower bounds followed by NumOfObj upper bounds;
   * for circles, the centre followed by the radius.
   */
  public static double[][] Preferences;
  public static  int NumOfROI;
  public static  String Shape;
  private final EvolutionaryAlgorithm algorithm;

  public PopulationSizeInROI(int numOfROI, double[][] preference, String shape){
	  this(null);
	  NumOfROI=numOfROI;
	  Preferences=preference;
	  Shape=shape;
  }
  
  public PopulationSizeInROI(EvolutionaryAlgorithm algorithm) {
		this.algorithm = algorithm;
	}
	@Override
	public AttachPoint getAttachPoint() {
		return AttachPoint.isSubclass(EvolutionaryAlgorithm.class).and(
				AttachPoint.not(AttachPoint.isNestedIn(EvolutionaryAlgorithm.class)));
	}
	@Override
	public Collector attach(Object object) {
		return new PopulationSizeInROI((EvolutionaryAlgorithm)object);
	}
	@Override
	public void collect(Accumulator accumulator) {
		Population p=algorithm.getPopulation();
		NondominatedPopulation np=new NondominatedPopulation();
		np.addAll(p);
        
        // The objective count is taken from the first member, so the population must not be empty.
        int NumOfObj=p.get(0).getNumberOfObjectives();
        
        int NumResult=0;
        for(Solution s:p)
        {
        	boolean InROI=false;
        	for(int i=0;i<NumOfROI;i++)
        	{
        		
        		// A Shape other than "rectangle" or "circle" matches no region, so no solution is
        		// counted.
        		if("rectangle".equals(Shape))
        		{
        		double[] min=new double[NumOfObj];
        		double[] max=new double[NumOfObj];
        		for(int j=0;j<NumOfObj;j++)
        		{
        			// For example, two objectives and the row {0,0,1,1} give min (0,0) and max
        			// (1,1).
        			min[j]=Preferences[i][j];
        			max[j]=Preferences[i][j+NumOfObj];
        		}
        		boolean inThisRegion=CheckInROI(s,min,max);
        		if(inThisRegion)
        			InROI=true;
        		}
        		else if("circle".equals(Shape))
        		{
        			double[] center=new double[NumOfObj];
        			for(int j=0;j<NumOfObj;j++)
        			{
        				center[j]=Preferences[i][j]; 
        			}
        			double radis=Preferences[i][NumOfObj];
        			boolean inThisRegion=CheckInROICircle(s, center, radis);
        			if(inThisRegion)
        				InROI=true;
        		}
        	}
        	if(InROI)
        		NumResult++;
        }
		accumulator.add("Population Size In ROI", NumResult);
	}
	/**
	 * check whether solution s is in the circle preference region defined by a center c and radis r
	 */
	private boolean CheckInROICircle(Solution s, double[] center, double radis) {
		boolean InROI=false;
		int ObjNum=s.getNumberOfObjectives();
		double distance=0;
		for(int i=0;i<ObjNum;i++){
			// The squared distance is compared with the squared radius. For example, objectives
			// (0.6,0.6), centre (0,0) and radius 1 give 0.72 <= 1, so the solution is inside.
			distance+=Math.pow(Math.abs(s.getObjective(i)-center[i]),2);
		}
		if(distance<=Math.pow(radis,2))
			InROI=true;
		return InROI;
	}
	/**
	 * check whether solution s is in the preference region defined by a min and max reference points
	 */
	 public  boolean CheckInROI(Solution s, double[] minBound, double[] maxBound) {
		  boolean InROI=true;
		  
		  for(int i=0;i<s.getNumberOfObjectives();i++){
			  // Both bounds are inclusive, and the loop stops at the first objective that falls
			  // outside its range.
			  if(s.getObjective(i)>maxBound[i]||s.getObjective(i)<minBound[i])
			  {
			        InROI=false;
			        break;
			  }
		  }
		  
		  return InROI;
	  }

}
