package DralaVik;

import org.w3c.dom.Element;

/**
 * A FuzzyTerm element: one term, its shape (TRIANGLE, TRAPEZOID, GAUSSIAN) and its text as it
 * stands, the parameters after the white space that starts it.
 */
public class MembershipFunction {

	private final String name;
	private final String type;
	private final String value;

	public MembershipFunction(Element e) {
		name = e.getAttribute("name");
		type = e.getAttribute("type");
		value = e.getTextContent();
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
