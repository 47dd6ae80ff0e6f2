package DralaVik;

import org.w3c.dom.Element;

/** The Header element, whose description is the simulation name. */
public class HeaderPMML {

	private final String description;

	public HeaderPMML(Element e) {
		description = e.getAttribute("description");
	}

	/** 57 fixed characters, which frbsData.consNameSim drops, then the description. */
	@Override
	public String toString() {
		return "Header of the PMML model; description of the simulation: " + description;
	}
}
