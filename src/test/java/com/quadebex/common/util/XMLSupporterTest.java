/*
 * Checks XMLSupporter's typed get and set of JDOM attributes, and XmlUtil's attribute readers.
 * Values are stored as text, and int arrays are stored as dot-joined numbers that read back as
 * colours. Missing or empty attributes give a default, and setters given a default skip writing
 * when the value equals it.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.Test;

/**
 * Typed XML attributes through XMLSupporter and XmlUtil.
 */
public class XMLSupporterTest {
	@Test
	public void typedValuesRoundTrip() {
		Element e = new Element("cell");
		XMLSupporter.setAttributeValue(e, "name", "a");
		XMLSupporter.setAttributeValue(e, "w", 12);
		XMLSupporter.setAttributeValue(e, "x", 1.5);
		// The RGB array is stored as "255.128.0" and read back as a Color.
		XMLSupporter.setAttributeValue(e, "color", new int[] { 255, 128, 0 });
		XMLSupporter.setAttributeValue(e, "bold", true);
		// A null string is stored as an empty attribute.
		XMLSupporter.setAttributeValue(e, "none", (String) null);
		assertEquals("a", XMLSupporter.getAttributeStringValue(e, "name"));
		assertEquals(12, XMLSupporter.getAttributeIntValue(e, "w"));
		assertEquals(1.5, XMLSupporter.getAttributeDoubleValue(e, "x"), 0);
		assertEquals("255.128.0", e.getAttributeValue("color"));
		assertEquals(new Color(255, 128, 0), XMLSupporter.getAttributeColorValue(e, "color"));
		assertTrue(XMLSupporter.getAttributeBooleanValue(e, "bold"));
		assertEquals("", e.getAttributeValue("none"));
	}

	@Test
	public void missingOrEmptyGivesTheDefault() {
		Element e = new Element("cell");
		e.setAttribute("empty", "");
		// A missing string gives "" and an empty one with a default gives that default. Missing or
		// empty numbers give -1, and a missing colour gives null.
		assertEquals("", XMLSupporter.getAttributeStringValue(e, "nope"));
		assertEquals("d", XMLSupporter.getAttributeStringValue(e, "empty", "d"));
		assertEquals(-1, XMLSupporter.getAttributeIntValue(e, "empty"));
		assertEquals(-1.0, XMLSupporter.getAttributeDoubleValue(e, "nope"), 0);
		assertNull(XMLSupporter.getAttributeColorValue(e, "nope"));
		assertTrue(XMLSupporter.getAttributeBooleanValue(e, "nope", true));
		// "yes" does not read as true, even with a default of true.
		e.setAttribute("yes", "yes");
		assertFalse(XMLSupporter.getAttributeBooleanValue(e, "yes", true));
	}

	@Test
	public void settersSkipTheDefault() {
		Element e = new Element("cell");
		XMLSupporter.setAttributeValue(e, "s", "b", "b");
		XMLSupporter.setAttributeValue(e, "i", 5, 5);
		XMLSupporter.setAttributeValue(e, "d", 0.5, 0.5);
		XMLSupporter.setAttributeValue(e, "b", false, false);
		// Arrays are compared by content, so an equal but separate array is not written.
		XMLSupporter.setAttributeValue(e, "c", new int[] { 1, 2, 3 }, new int[] { 1, 2, 3 });
		assertTrue(e.getAttributes().isEmpty());
		XMLSupporter.setAttributeValue(e, "s", "c", "b");
		XMLSupporter.setAttributeValue(e, "i", 6, 5);
		XMLSupporter.setAttributeValue(e, "d", 1.0, 0.5);
		XMLSupporter.setAttributeValue(e, "b", true, false);
		XMLSupporter.setAttributeValue(e, "c", new int[] { 1, 2, 3 }, new int[] { 1, 2, 4 });
		// An empty default array differs from {1, 2, 3}, so the value is written. The double 1.0
		// is written as "1.0".
		XMLSupporter.setAttributeValue(e, "c0", new int[] { 1, 2, 3 }, new int[0]);
		assertEquals("c|6|1.0|true|1.2.3|1.2.3", e.getAttributeValue("s") + "|" + e.getAttributeValue("i") + "|"
				+ e.getAttributeValue("d") + "|" + e.getAttributeValue("b") + "|" + e.getAttributeValue("c") + "|"
				+ e.getAttributeValue("c0"));
	}

	@Test
	public void getColorCutsAtDots() {
		// Only the first three dot-separated parts are used, the fourth is ignored, and spaces
		// around each part are trimmed.
		assertEquals(new Color(10, 20, 30), XMLSupporter.getColor("10.20.30.5"));
		assertEquals(new Color(1, 2, 3), XMLSupporter.getColor(" 1 . 2 . 3 "));
	}

	@Test
	public void xmlUtilReadsOnlyUnqualifiedAttributes() {
		Element e = new Element("cell");
		e.setAttribute("s", "");
		e.setAttribute("n", "42");
		e.setAttribute("b", "TRUE");
		e.setAttribute("k", "5", Namespace.getNamespace("p", "urn:x"));
		// Unlike XMLSupporter, XmlUtil returns an empty attribute as it is. A namespaced attribute
		// is not found under its plain name, so 7 comes back, and "TRUE" reads as true.
		assertEquals("", XmlUtil.getAttributeValue(e, "s", "d"));
		assertEquals("d", XmlUtil.getAttributeValue(e, "nope", "d"));
		assertEquals(42, XmlUtil.getAttributeIntValue(e, "n", 7));
		assertEquals(7, XmlUtil.getAttributeIntValue(e, "k", 7));
		assertTrue(XmlUtil.getAttributeBooleanValue(e, "b", false));
		assertFalse(XmlUtil.getAttributeBooleanValue(e, "nope", false));
	}
}
