/*
 * Checks small stateless converters. These cover colour to RGB numbers and hex, database type
 * names to type codes, font lookups that return cached objects, and Utility's encoding type codes
 * and names. They also cover typed values parsed from text and the blank and null checks.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * Small helpers in ColorUtil, ObjectUtil, FontSupporter and Utility.
 */
public class SmallHelpersTest {
	@Test
	public void colours() {
		// Alpha is dropped, and null gives zeros.
		assertArrayEquals(new int[] { 1, 2, 3 }, ColorUtil.colorToIntArray(new Color(1, 2, 3, 4)));
		assertArrayEquals(new int[] { 0, 0, 0 }, ColorUtil.colorToIntArray(null));
		// Each channel becomes two lowercase hex digits with zero padding, so 16 gives "10" and 1
		// gives "01". Null gives empty text.
		assertEquals("ff0010", ColorUtil.colorToHexString(new Color(255, 0, 16)));
		assertEquals("010203", ColorUtil.colorToHexString(new Color(1, 2, 3, 0)));
		assertEquals("", ColorUtil.colorToHexString(null));
	}

	@Test
	public void columnTypes() {
		assertEquals(0, ObjectUtil.getIntType("VARCHAR2"));
		assertEquals(1, ObjectUtil.getIntType("NUMBER"));
		assertEquals(1, ObjectUtil.getIntType("BIGINT"));
		assertEquals(2, ObjectUtil.getIntType("DATETIME"));
		// Type names are matched with case, so lowercase "number" falls back to the string code 0.
		assertEquals(0, ObjectUtil.getIntType("number"));
		assertEquals("Date", ObjectUtil.getStringType("DATE"));
		assertEquals("Number", ObjectUtil.getStringType("DECIMAL"));
		assertEquals("String", ObjectUtil.getStringType("CLOB"));
		assertEquals("5", ObjectUtil.getString(Integer.valueOf(5)));
		assertNull(ObjectUtil.getString(null));
	}

	@Test
	public void fonts() {
		int[] info = FontSupporter.getDefaultFont("굴림체");
		assertEquals(72, info[FontSupporter.FONT_2BYTE_WIDTH]);
		// The alias name returns the very same array, not a copy.
		assertSame(info, FontSupporter.getDefaultFont("GulimChe"));
		// A font with no entry gives null.
		assertNull(FontSupporter.getDefaultFont("Arial"));
		Font font = FontSupporter.getFont("Serif", Font.BOLD, 12);
		// The same name, style and size return the same Font object.
		assertSame(font, FontSupporter.getFont("Serif", Font.BOLD, 12));
		assertEquals(Font.BOLD, font.getStyle());
		assertEquals(12, font.getSize());
	}

	@Test
	public void typeCodesAndNames() {
		boolean[] f = { false, true };
		int[] expected = { 6, 5, 4, 3, 1, 2, 1, 0 };
		for (int i = 0; i < 8; i++) {
			// Bit 2 of i feeds the first argument, bit 0 the second and bit 1 the third, so the
			// loop covers all eight flag combinations. For example, i = 5 passes (true, true,
			// false) and expects 2.
			assertEquals(expected[i], Utility.getType(f[i >> 2], f[i & 1], f[(i >> 1) & 1]));
		}
		String[] names = { "ZIP_UNI_BASE64", "ZIP_UNI", "ZIP_BASE64", "UNI_BASE64", "UNI", "BASE64", "NONE", "NONE" };
		for (int i = 0; i < names.length; i++) {
			// i = 7 asks for -1, which gives NONE, like 6 does.
			assertEquals(names[i], Utility.getTypeName(i == 7 ? -1 : i));
		}
		// Codes 1 and -1 have no name and give UNKNOWN.
		int[] reqs = { 0, 2, 3, 10, 11, 12, 13, -1, 1 };
		String[] reqNames = { "URF", "PDF", "IMAGE", "EXPORT_IMAGE", "EXPORT_PDF", "EXPORT_EXCEL", "EXPORT_EXCEL2", "UNKNOWN", "UNKNOWN" };
		for (int i = 0; i < reqs.length; i++) {
			assertEquals(reqNames[i], Utility.getReqTypeName(reqs[i]));
		}
	}

	@Test
	public void valuesByDataType() {
		assertEquals(Double.valueOf(1.5), Utility.getValue("number", "1.5"));
		// Type names are compared without case. Text that fails to parse gives 0.0, and bad dates
		// fall back to 1900-01-01, or to midnight on that day for DATETIME.
		assertEquals(Double.valueOf(0), Utility.getValue("NUMBER", "x"));
		assertEquals(java.sql.Date.valueOf("2024-03-05"), Utility.getValue("DATE", "2024-03-05"));
		assertEquals(java.sql.Date.valueOf("1900-01-01"), Utility.getValue("DATE", "bad"));
		assertEquals(Timestamp.valueOf("2024-03-05 14:07:09"), Utility.getValue("DATETIME", "2024-03-05 14:07:09"));
		assertEquals(Timestamp.valueOf("1900-01-01 00:00:00"), Utility.getValue("DATETIME", "bad"));
		// STRING and unknown types return the text as given.
		assertEquals("x", Utility.getValue("STRING", "x"));
		assertEquals("x", Utility.getValue("OTHER", "x"));
	}

	@Test
	public void blankAndNull() {
		// isBlank treats whitespace as blank, while isNull accepts only empty text. blankToStr
		// replaces whitespace, nullToStr keeps it, and nvl replaces empty text.
		assertTrue(Utility.isBlank(" "));
		assertFalse(Utility.isNull(" "));
		assertTrue(Utility.isNull(""));
		assertEquals("d", Utility.blankToStr(" ", "d"));
		assertEquals("", Utility.blankToStr(null));
		assertEquals(" ", Utility.nullToStr(" ", "d"));
		assertEquals("", Utility.nullToStr(null));
		assertEquals("d", Utility.nvl("", "d"));
		assertEquals("a", Utility.nvl("a", "d"));
	}
}
