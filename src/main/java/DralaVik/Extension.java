package DralaVik;

/** Stands for an Extension element of the Header. */
public class Extension {
}
