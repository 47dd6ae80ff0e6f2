package DralaVik;

import java.util.List;

import org.w3c.dom.Element;

/** The TSKThenPart element: the numbers of its text, the coefficients of a TSK rule's inputs, then its constant. */
public class TSKThenPart {

	private final List<String> value;

	public TSKThenPart(Element e) {
		value = dralaVik.words(e);
	}

	public List<String> getValue() {
		return value;
	}
}
