package WelmeLio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.moeaframework.Executor;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.PRNG;
import org.moeaframework.core.Solution;
import org.moeaframework.core.variable.EncodingUtils;

public class SatelliteProblemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SatelliteProblem problem;

	/**
	 * Five windows in the layout of 2-100-Clustered.xlsx. The 2 s window is dropped; the other
	 * four, in time order: T1 on A at 0:00 (100 s), T2 on A at 0:00:30 (100 s), T3 on B at 1:00
	 * (60 s), T2 on B at 3:00 (50 s).
	 */
	@Before
	public void loadSmallSheet() throws IOException {
		problem = load(new Object[][] { { "A", "T1", 0, 100, 5 }, { "A", "T2", 30, 100, 3 }, { "B", "T3", 3600, 60, 2 },
				{ "B", "T1", 7200, 2, 5 }, { "B", "T2", 10800, 50, 3 } });
	}

	/**
	 * Writes rows of satellite, target, start (s after midnight), duration (s) and profit to a
	 * sheet and loads it. A null row is left blank.
	 */
	private SatelliteProblem load(Object[][] rows) throws IOException {
		File file = folder.newFile();
		LocalDateTime day = LocalDateTime.of(2020, 1, 1, 0, 0);
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet();
			sheet.createRow(0).createCell(0).setCellValue("Satellite ID");
			for (int i = 0; i < rows.length; i++) {
				if (rows[i] == null) {
					continue;
				}
				Row row = sheet.createRow(i + 1);
				LocalDateTime start = day.plusSeconds((Integer)rows[i][2]);
				row.createCell(0).setCellValue((String)rows[i][0]);
				row.createCell(1).setCellValue((String)rows[i][1]);
				row.createCell(2).setCellValue(start);
				row.createCell(3).setCellValue(start.plusSeconds((Integer)rows[i][3]));
				row.createCell(4).setCellValue((Integer)rows[i][3]);
				row.createCell(8).setCellValue((Integer)rows[i][4]);
			}
			workbook.write(out);
		}
		return new SatelliteProblem(file);
	}

	private Solution evaluate(boolean[] execute, double[] start) {
		Solution solution = problem.newSolution();
		EncodingUtils.setBinary(solution.getVariable(0), execute);
		solution.setVariable(1, EncodingUtils.newDoubleArray(start));
		problem.evaluate(solution);
		return solution;
	}

	@Test
	public void loadsTheSheetAndEvaluatesASchedule() {
		assertEquals(2, problem.getNumberOfConstraints());
		assertEquals(4, EncodingUtils.getBinary(problem.newSolution().getVariable(0)).length);
		assertEquals(4, EncodingUtils.getDoubleArray(problem.newSolution().getVariable(1)).length);

		// T1, T3 and T2's second window: all the profit, best quality; T2's second of two
		// windows is the least timely.
		Solution solution = evaluate(new boolean[] { true, false, true, true }, new double[] { 0.5, 0.5, 0.5, 0.5 });
		assertArrayEquals(new double[] { -1.0, -1.0, -2.0 / 3.0 }, solution.getObjectives(), 1e-9);
		assertArrayEquals(new double[] { 0.0, 0.0 }, solution.getConstraints(), 0.0);
	}

	@Test
	public void blankRowsBetweenWindowsAreSkipped() throws IOException {
		problem = load(new Object[][] { { "A", "T1", 0, 100, 5 }, null, { "A", "T2", 3600, 100, 3 } });
		assertEquals(2, EncodingUtils.getBinary(problem.newSolution().getVariable(0)).length);
	}

	@Test
	public void overlappingObservationsAreRepaired() {
		// T2 on A would start 30 s after T1 instead of the 93 s needed, and neither can move
		// far enough: T2's window is dropped, T1 keeps its start.
		Solution solution = evaluate(new boolean[] { true, true, true, false }, new double[] { 0.5, 0.5, 0.0, 0.5 });
		assertArrayEquals(new double[] { -0.7, -(1.0 + 0.1) / 2, -1.0 }, solution.getObjectives(), 1e-9);
		assertArrayEquals(new double[] { 0.0, 0.0 }, solution.getConstraints(), 0.0);
		assertArrayEquals(new boolean[] { true, false, true, false },
				EncodingUtils.getBinary(solution.getVariable(0)));
		assertEquals(0.5, EncodingUtils.getDoubleArray(solution.getVariable(1))[0], 1e-9);
	}

	@Test
	public void tNSGAIIRunsWhenManySolutionsShareAnObjectiveValue() throws IOException {
		// 3 satellites, 30 targets with three windows each in clusters over the day, profits 1 to 10
		Object[][] rows = new Object[90][];
		for (int i = 0; i < rows.length; i++) {
			int target = i / 3;
			rows[i] = new Object[] { "S" + (i % 3 + 1), "T" + target, (target % 6) * 14400 + (i % 3) * 1800 + target * 60,
					20 + (i * 97) % 381, 1 + target % 10 };
		}
		problem = load(rows);
		for (long seed = 1; seed <= 3; seed++) {
			PRNG.setSeed(seed);
			assertTrue(new Executor().withProblem(problem).withAlgorithm("T-NSGA-II").withProperty("populationSize", 100)
					.withMaxEvaluations(30000).run().size() > 0);
		}
	}

	@Test
	public void preferenceAndLibraryAlgorithmsRunOnTheSatelliteProblem() {
		for (String algorithm : new String[] { "T-SMS-EMOA", "T-MOEA/D", "NSGAII" }) {
			PRNG.setSeed(1);
			NondominatedPopulation result = new Executor().withProblem(problem).withAlgorithm(algorithm)
					.withProperty("populationSize", 20).withMaxEvaluations(400).run();
			assertTrue(algorithm, result.size() > 0);
			for (Solution solution : result) {
				assertTrue(solution.getObjective(0) >= -1.0 && solution.getObjective(0) <= 0.0);
				assertArrayEquals(new double[] { 0.0, 0.0 }, solution.getConstraints(), 0.0);
			}
		}
	}

}
