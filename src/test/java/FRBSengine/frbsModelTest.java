package FRBSengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The operators a rule's degree rests on, through a TSK model of two rules with constant outputs
 * 0 and 1, so that the prediction is d2 / (d1 + d2). Inputs and output range over 0..1; low = 1-x
 * and high = x for both inputs, and the row is (0.2, 0.6).
 */
public class frbsModelTest {

    private static double predict(String tnorm, String snorm) {
        Map<String, String> type = new HashMap<>();
        type.put("type.tnorm", tnorm);
        type.put("type.snorm", snorm);
        Double[][] mf = {{1.0, 1.0, 1.0, 1.0}, {0.0, 0.0, 0.0, 0.0}, {0.0, 1.0, 0.0, 1.0}, {1.0, 1.0, 1.0, 1.0},
            {null, null, null, null}};
        String[] rules = {"IF x1 is low and x2 is low THEN ", "IF x1 is high or x2 is high THEN "};
        frbsModel model = new TSKModel(new int[] {2, 2}, rules, new String[] {"low", "high", "low", "high"}, mf,
                new double[][] {{0, 0, 0}, {1, 1, 1}}, type, new double[][] {{0}, {1}});
        return model.predict(new double[][] {{0.2, 0.6}})[0];
    }

    @Test
    public void orTakesTheSNormAndAndTheTNorm() {
        // min(0.8, 0.4) = 0.4 and max(0.2, 0.6) = 0.6.
        assertEquals(0.6, predict("MIN", "MAX"), 1e-9);
        // 0.8 * 0.4 = 0.32 and min(1, 0.2 + 0.6) = 0.8.
        assertEquals(0.8 / 1.12, predict("product", "sum"), 1e-9);
    }

    @Test
    public void unknownOperatorNamesAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> predict("AVERAGE", "MAX"));
        assertThrows(IllegalArgumentException.class, () -> predict("MIN", "MIN"));
    }
}
