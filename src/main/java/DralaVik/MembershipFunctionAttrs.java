package DralaVik;

import org.w3c.dom.Element;

/** A MembershipFunction element: one variable of the Database and its number of terms. */
public class MembershipFunctionAttrs {

	private final String numberOfLabels;

	public MembershipFunctionAttrs(Element e) {
		numberOfLabels = e.getAttribute("numberOfLabels");
	}

	public String getNumberOfLabels() {
		return numberOfLabels;
	}
}
