package DralaVik;

/** Stands for an OutputField element of the Output. */
public class OutputField {
}
