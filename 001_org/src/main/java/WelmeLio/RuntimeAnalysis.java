/*
 * Runs T-NSGA-II once on the spreadsheet-based satellite problem with an Instrumenter attached. It
 * prints the evaluation count, elapsed time and hypervolume recorded every 2000 evaluations, then
 * plots the final set and writes its objectives to objectives.txt.
 */
package WelmeLio;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;

import org.moeaframework.Executor;
import org.moeaframework.Instrumenter;
import org.moeaframework.analysis.collector.Accumulator;
import org.moeaframework.analysis.plot.Plot;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PopulationIO;

public class RuntimeAnalysis {
	public static void main (String[] args) throws IOException{
		
		File myFile = new File("2-100-Clustered.xlsx");
		if(!myFile.exists()) {
			System.err.println("Unable to find the input file.");
			System.exit(-1);
		}
		LocalDateTime BeforeRun = LocalDateTime.now();
		String algorithmName="T-NSGA-II";
		SatelliteProblem satelliteProblemInstance = new SatelliteProblem(myFile);
		
		Instrumenter instrumenter = new Instrumenter()
				.withProblem(satelliteProblemInstance)
				.withFrequency(2000)
				.attachElapsedTimeCollector()
				.attachHypervolumeInROICollector();
		// The run ends at 3000000 evaluations or 900000 milliseconds, whichever comes first.
		NondominatedPopulation result1 = new Executor()
				.withProblem(satelliteProblemInstance)
				.withAlgorithm(algorithmName)
				.withMaxEvaluations(3000000)
				.withProperty("populationSize",50)
				.withProperty("maxTime", 900000)
				.withInstrumenter(instrumenter)
				.run();
		
		// get the collected data
		Accumulator accumulator = instrumenter.getLastAccumulator();
		
		// print the data
		for (int i = 0; i < accumulator.size("NFE"); i++) {
			// Each row reads entry i of three series, so the Elapsed Time and Hypervolume series
			// must hold at least as many entries as NFE.
			System.out.format(
					"%5d    " + // NFE
					"%-8.4f  " + //Elapsed time
					"%-8.6f  " + //Hypervolume
					"%n",
					accumulator.get("NFE", i),
					accumulator.get("Elapsed Time", i),
					accumulator.get("Hypervolume", i)); 
		}
		
		// show the graph
		new Plot()
		.add(algorithmName, result1)
		.show();
		// output the population
		PopulationIO.writeObjectives(new File("objectives.txt"), result1);
		
	}
}
