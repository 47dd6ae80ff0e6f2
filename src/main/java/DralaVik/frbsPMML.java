package DralaVik;

import org.w3c.dom.Element;

/** The frbsModel element: the model type (MAMDANI, TSK, FRBCS) and the learning method. */
public class frbsPMML {

	private final String modelName;
	private final String algorithmName;

	public frbsPMML(Element e) {
		modelName = e.getAttribute("modelName");
		algorithmName = e.getAttribute("algorithmName");
	}

	public String getModelName() {
		return modelName;
	}

	public String getAlgorithmName() {
		return algorithmName;
	}
}
