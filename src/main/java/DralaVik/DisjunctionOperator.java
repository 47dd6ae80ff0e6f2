package DralaVik;

import org.w3c.dom.Element;

/** The DisjunctionOperator element: its trimmed text names the s-norm, empty when the element is. */
public class DisjunctionOperator {

	private final String value;

	public DisjunctionOperator(Element e) {
		value = e.getTextContent().trim();
	}

	public String getValue() {
		return value;
	}
}
