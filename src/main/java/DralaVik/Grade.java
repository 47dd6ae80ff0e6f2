package DralaVik;

import java.util.List;

import org.w3c.dom.Element;

/** The Grade element: the numbers of its text, the certainty of an FRBCS rule. */
public class Grade {

	private final List<String> value;

	public Grade(Element e) {
		value = dralaVik.words(e);
	}

	public List<String> getValue() {
		return value;
	}
}
