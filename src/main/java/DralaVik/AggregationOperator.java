package DralaVik;

import org.w3c.dom.Element;

/** The AggregationOperator element: its trimmed text names the defuzzification method, empty when the element is. */
public class AggregationOperator {

	private final String value;

	public AggregationOperator(Element e) {
		value = e.getTextContent().trim();
	}

	public String getValue() {
		return value;
	}
}
