/*
 * Holds one window pairing a satellite ID with a target ID, with time bounds, geometry, profit, an
 * execute flag and observation values. Windows are ordered by earliest start time.
 */
package WelmeLio;

import java.time.LocalDateTime;

class AccessWindow implements Comparable<AccessWindow>{
	
	String SatelliteID;
	String TargetID;
	LocalDateTime EarliestStartTime;
	LocalDateTime LatestStopTime;
	double Duration;
	
	
	double Azimuth;
	double Elevation;
	double Range;
	
	double profit;
	boolean execute;
	
	LocalDateTime StartTime;
	
	double Resolution;
	double ObservingAzimuth;
	double ObservingElevation;
	double ObservingRange;
	
	/**
	 * Copies every field; the LocalDateTime and String values are immutable, so sharing them does
	 * not tie the copy to the original.
	 */
	public AccessWindow(AccessWindow a) {
		super();
		SatelliteID=a.SatelliteID;
		TargetID=a.TargetID;
		EarliestStartTime=a.EarliestStartTime;
		LatestStopTime=a.LatestStopTime;
		Duration=a.Duration;
		
		
		Azimuth=a.Azimuth;
		Elevation=a.Elevation;
		Range=a.Range;
		profit=a.profit;
		execute=a.execute;
		
		StartTime=a.StartTime;
		Resolution=a.Resolution;
		ObservingAzimuth=a.ObservingAzimuth;
		ObservingElevation=a.ObservingElevation;
		ObservingRange=a.ObservingRange;
	
	}
	
	public AccessWindow() {
		super();
	}
		
	@Override
	public int compareTo(AccessWindow o) {
		int k;
		if(EarliestStartTime.equals(o.EarliestStartTime)) {
			return 0;
		}		
		k = EarliestStartTime.compareTo(o.EarliestStartTime);
		return k;
		
	}
	
}
