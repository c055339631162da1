/*
 * Compares two algorithms on DTLZ2_3 by running each with ten seeds through one shared Executor.
 * Every run goes to an Analyzer that reports hypervolume with statistical significance tests, and
 * each algorithm's wall-clock time is printed in whole seconds.
 */
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;

import org.moeaframework.Analyzer;
import org.moeaframework.Executor;

public class Example2 {
    public static void main(String[] args) throws IOException {

    	String problem = "DTLZ2_3";
        String[] algorithms = {
        		"MOEA/D",										
        		"SMS-EMOA"};
 
        Executor executor = new Executor()
                .withProblem(problem)
                .withMaxEvaluations(50000);

        Analyzer analyzer = new Analyzer()
                .withProblem(problem)
                .includeHypervolume()
                .showStatisticalSignificance()
                .showAll();

        int nseeds = 10;

        for (String algorithm : algorithms) {
        	LocalDateTime BeforeRun = LocalDateTime.now();
            // withAlgorithm changes the shared executor, so the problem and evaluation limit carry
            // over; runSeeds returns one result per seed, all filed under this algorithm's name.
            analyzer.addAll(algorithm, executor.withAlgorithm(algorithm)
                    .runSeeds(nseeds));
            LocalDateTime AfterRun = LocalDateTime.now();
            Duration duration = Duration.between(BeforeRun, AfterRun);
            double RunningTime = duration.getSeconds();
            System.out.println(algorithm +": "+ RunningTime +" "+ "seconds"+"\n");
        }

        analyzer.printAnalysis();
    }
}
