/*
 * Stand-in for the maker's framework class com.ai.ipu.common.xml.Dom4jHelper, which no registry
 * serves: parses XML with dom4j and answers XPath queries. Only what ipu-script calls.
 */
package com.ai.ipu.common.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Dom4jHelper {

	private Document document;

	public Dom4jHelper(InputStream in) throws Exception {
		document = new SAXReader().read(in);
	}

	/**
	 * The text of the attribute or element that the path selects
	 */
	public String getAttribute(String xpath) {
		return document.selectSingleNode(xpath).getText();
	}

	/**
	 * The selected element's name to a list with one map per child element: the child's text under
	 * its name, and a map of its attributes under its name + "_attr"
	 */
	public Map<String, Object> getElementAll(String xpath) {
		Element element = (Element) document.selectSingleNode(xpath);
		List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
		for (Element child : element.elements()) {
			Map<String, String> attrs = new HashMap<String, String>();
			for (Attribute attr : child.attributes()) {
				attrs.put(attr.getName(), attr.getValue());
			}
			Map<String, Object> childMap = new HashMap<String, Object>();
			childMap.put(child.getName(), child.getText());
			childMap.put(child.getName() + "_attr", attrs);
			children.add(childMap);
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put(element.getName(), children);
		return result;
	}
}
