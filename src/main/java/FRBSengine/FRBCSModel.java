package FRBSengine;

import java.util.Map;

/**
 * FRBCS model: each rule's degree is multiplied by its certainty grade, and the row takes the
 * class of the rule with the highest product, the first one on a tie.
 */
public class FRBCSModel extends frbsModel {
    private final double[] gradeCertainty;

    /** The last numLabelsInput entry is the number of classes; the others are the inputs. */
    public FRBCSModel(int[] numLabelsInput, String[] rules, String[] orinameInputVars, Double[][] varInpMF,
            double[][] rangeInput, Map<String, String> type, double[] gradeCertainty) {
        super(SuppCollection.getCol(numLabelsInput, 0, numLabelsInput.length - 2), rules, orinameInputVars,
                varInpMF, rangeInput, type);
        this.gradeCertainty = gradeCertainty;
    }

    @Override
    protected double infer(double[] degrees, double[] x) {
        int best = 0;
        for (int r = 1; r < degrees.length; r++) {
            if (degrees[r] * gradeCertainty[r] > degrees[best] * gradeCertainty[best]) {
                best = r;
            }
        }
        return Double.parseDouble(consequents[best]);
    }
}
