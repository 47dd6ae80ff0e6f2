package FRBSengine;

import java.util.Map;

/**
 * TSK model: rule r gives funcTSK[r][0] * x1 + funcTSK[r][1] * x2 + ... plus the last value of
 * its row, and the prediction is the mean of those weighted by the degrees of the rules.
 */
public class TSKModel extends frbsModel {
    private final double[][] funcTSK;

    public TSKModel(int[] numLabelsInput, String[] rules, String[] orinameInputVars, Double[][] varInpMF,
            double[][] rangeData, Map<String, String> type, double[][] funcTSK) {
        super(numLabelsInput, rules, orinameInputVars, varInpMF, rangeData, type);
        this.funcTSK = funcTSK;
    }

    @Override
    protected double infer(double[] degrees, double[] x) {
        double[] outputs = new double[degrees.length];
        for (int r = 0; r < degrees.length; r++) {
            int last = funcTSK[r].length - 1;
            outputs[r] = funcTSK[r][last];
            for (int j = 0; j < last; j++) {
                outputs[r] += funcTSK[r][j] * x[j];
            }
        }
        return weightedMean(degrees, outputs);
    }
}
