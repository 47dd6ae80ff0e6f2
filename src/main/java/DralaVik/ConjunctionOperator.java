package DralaVik;

import org.w3c.dom.Element;

/** The ConjunctionOperator element: its trimmed text names the t-norm, empty when the element is. */
public class ConjunctionOperator {

	private final String value;

	public ConjunctionOperator(Element e) {
		value = e.getTextContent().trim();
	}

	public String getValue() {
		return value;
	}
}
