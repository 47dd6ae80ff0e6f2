package FRBSengine;

import java.util.Map;

/**
 * Mamdani model: each output term takes the s-norm of the degrees of the rules that conclude it,
 * and WAM defuzzification gives the mean of the terms' centres weighted by those degrees.
 */
public class MamdaniModel extends frbsModel {
    private final int[] ruleTerm;
    private final double[] centres;

    /** The last numLabels entry and the names after the input terms are the output's. */
    public MamdaniModel(int[] numLabels, String[] rules, String[] orinameVars, Double[][] varInpMF,
            Double[][] varOutMF, double[][] rangeData, Map<String, String> type) {
        super(SuppCollection.getCol(numLabels, 0, numLabels.length - 2), rules, orinameVars, varInpMF,
                rangeData, type);
        String defuz = type.get("type.defuz");
        if (!defuz.equalsIgnoreCase("WAM")) {
            throw new IllegalArgumentException("The defuzzification " + defuz + " is not supported.");
        }
        ruleTerm = new int[rules.length];
        for (int r = 0; r < rules.length; r++) {
            ruleTerm[r] = termIndex(orinameVars, sumInputLabels, orinameVars.length, consequents[r])
                    - sumInputLabels;
        }
        // The centre is b of a triangle, (b + c) / 2 of a trapezoid and the mean of a Gaussian.
        centres = new double[varOutMF[0].length];
        for (int t = 0; t < centres.length; t++) {
            double shape = varOutMF[0][t];
            centres[t] = shape == 1 ? varOutMF[2][t]
                    : shape == 4 ? (varOutMF[2][t] + varOutMF[3][t]) / 2 : varOutMF[1][t];
        }
    }

    @Override
    protected double infer(double[] degrees, double[] x) {
        double[] termDegrees = new double[centres.length];
        for (int r = 0; r < degrees.length; r++) {
            termDegrees[ruleTerm[r]] = snorm.applyAsDouble(termDegrees[ruleTerm[r]], degrees[r]);
        }
        return weightedMean(termDegrees, centres);
    }
}
