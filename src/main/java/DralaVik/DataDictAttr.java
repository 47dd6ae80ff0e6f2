package DralaVik;

/** Stands for the DataDictionary element. */
public class DataDictAttr {
}
