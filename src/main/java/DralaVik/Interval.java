package DralaVik;

import org.w3c.dom.Element;

/** The Interval element of a DataField: the range of the variable. */
public class Interval {

	private final double leftMargin;
	private final double rightMargin;

	public Interval(Element e) {
		leftMargin = Double.parseDouble(e.getAttribute("leftMargin"));
		rightMargin = Double.parseDouble(e.getAttribute("rightMargin"));
	}

	public double getLeftMargin() {
		return leftMargin;
	}

	public double getRightMargin() {
		return rightMargin;
	}
}
