package DralaVik;

import org.w3c.dom.Element;

/** A DataField element of the DataDictionary. */
public class DataField {

	private final String name;

	public DataField(Element e) {
		name = e.getAttribute("name");
	}

	public String getName() {
		return name;
	}
}
