package DralaVik;

/** Stands for a MiningField element of the MiningSchema. */
public class MiningField {
}
