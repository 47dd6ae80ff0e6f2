package FRBSengine;

import java.util.Map;
import java.util.function.DoubleBinaryOperator;

/**
 * What the three model types share: the input MFs, the rules read from the strings that
 * frbsData.consRules builds, and the degree of each rule for one data row. The k-th antecedent
 * of a rule is input variable k; antecedents are combined left to right, "and" by the t-norm
 * and "or" by the s-norm.
 */
public abstract class frbsModel {
    private final int numInputs;
    protected final int sumInputLabels;
    private final double[][] rangeData;
    private final DoubleBinaryOperator tnorm;
    protected final DoubleBinaryOperator snorm;
    /** The term after THEN of each rule, empty for TSK. */
    protected final String[] consequents;
    private final Double[][] varInpMF;
    private final int[][] antecedents;
    /** The norm joining antecedent k to those before it: the s-norm after "or", else the t-norm. */
    private final DoubleBinaryOperator[][] norms;

    /**
     * numLabels holds the input variables only; their terms are the first columns of varInpMF
     * and the first names of nameTerms.
     */
    protected frbsModel(int[] numLabels, String[] rules, String[] nameTerms, Double[][] varInpMF,
            double[][] rangeData, Map<String, String> type) {
        this.numInputs = numLabels.length;
        this.sumInputLabels = SuppCollection.sumArray(numLabels);
        this.rangeData = rangeData;
        this.varInpMF = varInpMF;
        this.tnorm = tnorm(type.get("type.tnorm"));
        this.snorm = snorm(type.get("type.snorm"));
        consequents = new String[rules.length];
        antecedents = new int[rules.length][];
        norms = new DoubleBinaryOperator[rules.length][];
        for (int r = 0; r < rules.length; r++) {
            // "IF x1 is low and x2 is high THEN y is mid": words 4k+2 are the terms, 4k-1 the operators.
            String[] parts = rules[r].substring("IF ".length()).split(" THEN ", -1);
            String[] words = parts[0].trim().split("\\s+");
            int count = (words.length + 1) / 4;
            antecedents[r] = new int[count];
            norms[r] = new DoubleBinaryOperator[count];
            for (int k = 0, first = 0; k < count; first += numLabels[k++]) {
                antecedents[r][k] = termIndex(nameTerms, first, first + numLabels[k], words[4 * k + 2]);
                norms[r][k] = k > 0 && words[4 * k - 1].equalsIgnoreCase("or") ? snorm : tnorm;
            }
            String[] consequent = parts[1].trim().split("\\s+");
            consequents[r] = consequent[consequent.length - 1];
        }
    }

    /** One prediction for each data row. */
    public double[] predict(double[][] data) {
        double[] result = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            double[] x = new double[numInputs];
            for (int j = 0; j < numInputs; j++) {
                x[j] = (data[i][j] - rangeData[0][j]) / (rangeData[1][j] - rangeData[0][j]);
            }
            double[] degrees = new double[antecedents.length];
            for (int r = 0; r < antecedents.length; r++) {
                degrees[r] = membership(varInpMF, antecedents[r][0], x[0]);
                for (int k = 1; k < antecedents[r].length; k++) {
                    double degree = membership(varInpMF, antecedents[r][k], x[k]);
                    degrees[r] = norms[r][k].applyAsDouble(degrees[r], degree);
                }
            }
            result[i] = infer(degrees, x);
        }
        return result;
    }

    /** The prediction of one row from the degrees of the rules and the scaled inputs. */
    protected abstract double infer(double[] degrees, double[] x);

    /**
     * The mean of values weighted by weights, taken from the [0, 1] scale back to the range of the
     * output, the range column after the inputs.
     */
    protected double weightedMean(double[] weights, double[] values) {
        double weighted = 0;
        double total = 0;
        for (int i = 0; i < weights.length; i++) {
            weighted += weights[i] * values[i];
            total += weights[i];
        }
        double y = weighted / total;
        return rangeData[0][numInputs] + y * (rangeData[1][numInputs] - rangeData[0][numInputs]);
    }

    /** The index of the term named name among the names from first to end, end excluded. */
    protected static int termIndex(String[] names, int first, int end, String name) {
        for (int i = first; i < end; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("The term " + name + " is not defined.");
    }

    /** The degree of x in MF column col: 1 triangle (a b c), 4 trapezoid (a b c d), 5 Gaussian (mean sd). */
    protected static double membership(Double[][] mf, int col, double x) {
        double shape = mf[0][col];
        if (shape == 5) {
            double z = (x - mf[1][col]) / mf[2][col];
            return Math.exp(-z * z / 2);
        }
        double a = mf[1][col], b = mf[2][col];
        double c = shape == 1 ? b : mf[3][col];
        double d = shape == 1 ? mf[3][col] : mf[4][col];
        // A foot equal to the peak is a shoulder: full degree on that side.
        if (x < b) {
            return a == b ? 1 : Math.max(0, (x - a) / (b - a));
        }
        if (x > c) {
            return c == d ? 1 : Math.max(0, (d - x) / (d - c));
        }
        return 1;
    }

    private static DoubleBinaryOperator tnorm(String name) {
        if (name.equalsIgnoreCase("MIN")) {
            return Math::min;
        }
        if (name.equalsIgnoreCase("PRODUCT")) {
            return (a, b) -> a * b;
        }
        throw new IllegalArgumentException("The t-norm " + name + " is not supported.");
    }

    private static DoubleBinaryOperator snorm(String name) {
        if (name.equalsIgnoreCase("MAX")) {
            return Math::max;
        }
        if (name.equalsIgnoreCase("SUM")) {
            return (a, b) -> Math.min(1, a + b);
        }
        throw new IllegalArgumentException("The s-norm " + name + " is not supported.");
    }
}
