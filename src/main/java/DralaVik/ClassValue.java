package DralaVik;

/** Stands for a class Value of an FRBCS model; only their count is read. */
public class ClassValue {
}
