/*
 * Reads attributes with no namespace. A missing attribute gives the caller's default, but a
 * present empty value is returned or parsed as it stands.
 */
package com.quadebex.common.util;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

public class XmlUtil {
	public static String getAttributeValue(Element element, String name, String defaultvalue) {
		Attribute attrib = element.getAttribute(name, Namespace.NO_NAMESPACE);
		if (attrib == null) {
			return defaultvalue;
		} else {
			return attrib.getValue();
		}
	}
	
	/**
	 * An empty or non-numeric value throws NumberFormatException instead of giving the default.
	 */
	public static int getAttributeIntValue(Element element, String name, int defaultvalue) {
		Attribute attrib = element.getAttribute(name, Namespace.NO_NAMESPACE);
		if (attrib == null) {
			return defaultvalue;
		} else {
			return new Integer(attrib.getValue()).intValue();
		}
	}
	
	public static boolean getAttributeBooleanValue(Element element, String name, boolean defaultvalue) {
		Attribute attrib = element.getAttribute(name, Namespace.NO_NAMESPACE);
		if (attrib == null) {
			return defaultvalue;
		} else {
			return new Boolean(attrib.getValue()).booleanValue();
		}
	}
	
}
