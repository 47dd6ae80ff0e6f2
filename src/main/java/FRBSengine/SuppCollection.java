package FRBSengine;

import java.util.Arrays;

/**
 * Static helpers on arrays. getCol takes the entries from index from to index to, both ends
 * included.
 */
public class SuppCollection {

    public static String[] combineString(String[] first, String[] second) {
        String[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    public static int[] getCol(int[] array, int from, int to) {
        return Arrays.copyOfRange(array, from, to + 1);
    }

    public static String[] getCol(String[] array, int from, int to) {
        return Arrays.copyOfRange(array, from, to + 1);
    }

    /** Columns from to to of every row. */
    public static Double[][] getCol(Double[][] matrix, int from, int to) {
        Double[][] cols = new Double[matrix.length][];
        for (int i = 0; i < matrix.length; i++) {
            cols[i] = Arrays.copyOfRange(matrix[i], from, to + 1);
        }
        return cols;
    }

    public static int sumArray(int[] array) {
        return Arrays.stream(array).sum();
    }
}
