package DralaVik;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Rule element. Its SimplePredicates give the variables and values in order (the consequent
 * last, where it has one), and each CompoundPredicate gives its booleanOperator between each two
 * of its children, so that the operators stand between the predicates they join.
 */
public class Rule {

	private final List<String> varRule = new ArrayList<>();
	private final List<String> valueRule = new ArrayList<>();
	private final List<String> operator = new ArrayList<>();

	public Rule(Element e) {
		read(e);
	}

	private void read(Element e) {
		if (e.getTagName().equals("SimplePredicate")) {
			varRule.add(e.getAttribute("field"));
			valueRule.add(e.getAttribute("value"));
			return;
		}
		boolean compound = e.getTagName().equals("CompoundPredicate");
		int children = 0;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				if (compound && children++ > 0) {
					operator.add(e.getAttribute("booleanOperator"));
				}
				read((Element) n);
			}
		}
	}

	public List<String> getVarRule() {
		return varRule;
	}

	public List<String> getValueRule() {
		return valueRule;
	}

	public List<String> getOperator() {
		return operator;
	}
}
