package DralaVik;

/** Stands for the Application element of the Header. */
public class Application {
}
