/*
 * Parses one PMML model file into a DOM tree once, in the constructor, and answers every getter
 * from that tree. Each getter hands collect a tag name and a factory, and collect wraps each
 * matching element. Marker classes such as Extension ignore their element, so only the size of
 * their lists carries information. Every call builds a fresh list of fresh objects, so repeated
 * calls never share state.
 */
package DralaVik;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a PMML model file with the JDK's DOM parser. Each list holds one object for every element
 * of its tag anywhere in the file, in document order.
 */
public class dralaVik {

	private final Document doc;

	public dralaVik(String filename) {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filename));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// Parser, SAX and I/O failures are rethrown unchecked with the cause kept, so a
			// constructed instance always holds a parsed document.
			throw new IllegalArgumentException("Cannot read the model file " + filename, e);
		}
	}

	/**
	 * getElementsByTagName returns only elements, which makes the cast safe. A tag with no matches
	 * gives an empty list.
	 */
	private <T> List<T> collect(String tag, Function<Element, T> make) {
		NodeList nodes = doc.getElementsByTagName(tag);
		List<T> list = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add(make.apply((Element) nodes.item(i)));
		}
		return list;
	}

	/** The whitespace-separated words of an element's text. */
	static List<String> words(Element e) {
		String text = e.getTextContent().trim();
		// Blank text gives an empty mutable list rather than the single empty word split would
		// yield; otherwise the list is immutable. For example, " 0.5  0.2 " gives [0.5, 0.2].
		return text.isEmpty() ? new ArrayList<>() : List.of(text.split("\\s+"));
	}

	public List<HeaderPMML> getHeaderList() {
		return collect("Header", HeaderPMML::new);
	}
	public List<Extension> getExtensionList() {
		return collect("Extension", e -> new Extension());
	}
	public List<Application> getApplicationList() {
		return collect("Application", e -> new Application());
	}
	public List<DataDictAttr> getDataDictionaryList() {
		return collect("DataDictionary", e -> new DataDictAttr());
	}
	public List<DataField> getDataFieldList() {
		return collect("DataField", DataField::new);
	}
	public List<ClassValue> getClassValueList() {
		// This matches every Value element anywhere in the file, not only those under a class
		// field.
		return collect("Value", e -> new ClassValue());
	}
	public List<Interval> getIntervalList() {
		return collect("Interval", Interval::new);
	}
	public List<frbsPMML> getfrbsList() {
		return collect("frbsModel", frbsPMML::new);
	}
	public List<MiningField> getMiningFieldList() {
		return collect("MiningField", e -> new MiningField());
	}
	public List<OutputField> getOutputFieldList() {
		return collect("OutputField", e -> new OutputField());
	}
	public List<ConjunctionOperator> getConjunctionOperator() {
		return collect("ConjunctionOperator", ConjunctionOperator::new);
	}
	public List<DisjunctionOperator> getDisjunctionOperator() {
		return collect("DisjunctionOperator", DisjunctionOperator::new);
	}
	public List<ImplicationOperator> getImplicationOperator() {
		return collect("ImplicationOperator", ImplicationOperator::new);
	}
	public List<AggregationOperator> getAggregationOperator() {
		return collect("AggregationOperator", AggregationOperator::new);
	}
	public List<MembershipFunctionAttrs> getMembershipFunctionAttrs() {
		return collect("MembershipFunction", MembershipFunctionAttrs::new);
	}
	public List<MembershipFunction> getMembershipFunction() {
		return collect("FuzzyTerm", MembershipFunction::new);
	}
	public List<Rule> getRule() {
		return collect("Rule", Rule::new);
	}
	public List<TSKThenPart> getTSKThenPart() {
		return collect("TSKThenPart", TSKThenPart::new);
	}
	public List<Grade> getGrade() {
		return collect("Grade", Grade::new);
	}
}
