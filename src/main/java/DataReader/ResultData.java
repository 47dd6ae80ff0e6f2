package DataReader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The predicted values: printed one a line, and saved the same way to a text file. */
public class ResultData {
    private final List<String> lines;

    public ResultData(double[] values) {
        lines = Arrays.stream(values).mapToObj(Double::toString).collect(Collectors.toList());
    }

    public void printResult() {
        lines.forEach(System.out::println);
    }

    /** Writes the values to name + ".txt" in the working folder. */
    public void saveResult(String name) throws IOException {
        Files.write(Paths.get(name + ".txt"), lines);
    }
}
