package ZenviRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DralaVik.frbsData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The jobs as a user runs them, on the examples. data.txt holds (2, 5), (8, 1), (5, 9) on inputs
 * ranged 0..10, so the scaled rows are (0.2, 0.5), (0.8, 0.1), (0.5, 0.9).
 */
public class frbsJpmmlTest {

    /** Runs main on the example and returns what it saved in name.txt, removing that file. */
    private static double[] predict(String example, String name) throws Exception {
        frbsJpmml.main(new String[] {"examples/" + example, "examples/data.txt"});
        Path saved = Paths.get(name + ".txt");
        double[] values = Files.readAllLines(saved).stream().mapToDouble(Double::parseDouble).toArray();
        Files.delete(saved);
        return values;
    }

    @Test
    public void mamdaniPredictsByWam() throws Exception {
        // x1 low/high = 1-x / x; x2 low falls from 0.2 to 0.8, high rises. Rules: low&low->small
        // (centre 0), high|high->large (1), high&low->medium (0.5); y in 0..100.
        // Row 1: 0.5, 0.5, 0.2 -> (0.5*1 + 0.2*0.5) / 1.2 = 0.5. Row 2: 0.2, 0.8, 0.8 -> 1.2 / 1.8.
        // Row 3: 0, 1, 0 -> 1.
        assertArrayEquals(new double[] {50, 200.0 / 3, 100}, predict("mamdani.xml", "Mamdani"), 1e-9);
    }

    @Test
    public void tskPredictsTheWeightedMeanOfTheRuleFunctions() throws Exception {
        // Triangles low = 1-x, high = x for both inputs. Rules: low&low -> 0.1, high|high ->
        // 0.5x1 + 0.5x2, high&low -> x1. Row 1: degrees 0.5, 0.5, 0.2, outputs 0.1, 0.35, 0.2 ->
        // 0.265 / 1.2. Row 2: 0.2, 0.8, 0.8 and 0.1, 0.45, 0.8 -> 1.02 / 1.8. Row 3: 0.1, 0.9, 0.1
        // and 0.1, 0.7, 0.5 -> 0.69 / 1.1. Scaled to 0..100.
        assertArrayEquals(new double[] {26.5 / 1.2, 102 / 1.8, 69 / 1.1}, predict("tsk.xml", "TSK"), 1e-9);
    }

    @Test
    public void frbcsPredictsTheClassOfTheStrongestRule() throws Exception {
        // x1 triangles as above, x2 Gaussians of sd 0.4 at 0 (low) and 1 (high). Rules and grades:
        // low&low -> 1 (0.9), high|high -> 2 (0.6), high&low -> 3 (0.7).
        // Row 1: x2 low = high = exp(-0.78) = 0.458: 0.412, 0.275, 0.14 -> 1.
        // Row 2: x2 low 0.969, high 0.080: 0.18, 0.48, 0.56 -> 3.
        // Row 3: x2 low 0.080, high 0.969: 0.072, 0.581, 0.056 -> 2.
        assertArrayEquals(new double[] {1, 3, 2}, predict("frbcs.xml", "FRBCS"), 0);
    }

    private static String display(String model) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            frbsJpmml.displayModel(new frbsData(model));
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void displayModelPrintsOutputMfsForMamdaniOnly() {
        String tsk = display("examples/tsk.xml");
        assertTrue(tsk, tsk.contains("IF x1 is high or x2 is high THEN \n"));
        assertTrue(tsk, tsk.contains("MF of output variables:\nNames of input variables:"));
        String mamdani = display("examples/mamdani.xml");
        assertTrue(mamdani, mamdani.contains("IF x1 is high and x2 is low THEN y is medium\n"));
        assertTrue(mamdani, mamdani.contains("MF of output variables:\n[1.0, 4.0, 1.0]\n"));
        assertTrue(mamdani, mamdani.contains("small medium large"));
    }

    @Test
    public void emptyOperatorsGetTheDefaults() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("examples/mamdani.xml")));
        Path model = Files.createTempFile("empty-operators", ".xml");
        Files.write(model, xml.replaceAll(">(MIN|MAX|ZADEH|WAM)<", "><").getBytes());
        new frbsData(model.toString());
        frbsData data = new frbsData(model.toString());
        Files.delete(model);
        // Each model's log holds its own messages once, in the same file.
        String log = new String(Files.readAllBytes(Paths.get("dralaVikLog.log")));
        assertEquals(log, 1, log.split("assigned to WAM", -1).length - 1);
        assertEquals("WAM", data.gettypeDefuz());
        assertEquals("MIN", data.gettypeTNorm());
        assertEquals("MAX", data.gettypeSNorm());
        assertEquals("ZADEH", data.gettypeImplicationFunction());
    }
}
