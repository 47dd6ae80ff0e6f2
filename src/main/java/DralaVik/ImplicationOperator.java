package DralaVik;

import org.w3c.dom.Element;

/** The ImplicationOperator element: its trimmed text names the implication operator, empty when the element is. */
public class ImplicationOperator {

	private final String value;

	public ImplicationOperator(Element e) {
		value = e.getTextContent().trim();
	}

	public String getValue() {
		return value;
	}
}
