/*
 * Cuts the SWF path and the inline data XML out of a builder's span/script markup by locating
 * fixed script prefixes, and parses that XML with JDOM so tests can query elements; chart runs
 * dataXml and then root.
 */
package com.nl.util.chart;

import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Reads the parts of the span/script markup that the Fusion builders return.
 */
final class FusionMarkup {

	static String swf(String markup) {
		int start = markup.indexOf("new FusionCharts('") + "new FusionCharts('".length();
		return markup.substring(start, markup.indexOf("?ChartNoDataText", start));
	}

	static String dataXml(String markup) {
		int start = markup.indexOf("setXMLData('") + "setXMLData('".length();
		// The XML ends at the first quote and closing parenthesis after setXMLData.
		return markup.substring(start, markup.indexOf("')", start));
	}

	static Element root(String xml) throws Exception {
		return new SAXBuilder().build(new StringReader(xml)).getRootElement();
	}

	static Element chart(String markup) throws Exception {
		return root(dataXml(markup));
	}

	static Element child(Element parent, String name, int index) {
		return (Element) parent.getChildren(name).get(index);
	}
}
