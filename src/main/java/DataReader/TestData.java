package DataReader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The data to predict: one row a line, the values separated by commas or white space, blank
 * lines skipped. The columns stand in the order of the model's input variables.
 */
public class TestData {
    private final double[][] data;

    public TestData(String filename) throws IOException {
        data = Files.readAllLines(Paths.get(filename)).stream()
                .map(String::trim)
                .filter(line -> !line.isEmpty())
                .map(line -> line.split("[,\\s]+"))
                .map(values -> Arrays.stream(values).mapToDouble(Double::parseDouble).toArray())
                .toArray(double[][]::new);
    }

    public double[][] getData() {
        return data;
    }
}
