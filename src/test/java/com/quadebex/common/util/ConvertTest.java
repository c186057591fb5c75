/*
 * Checks Convert's padding, byte-length, substring, replacing, trimming, escaping and
 * default-value helpers against fixed strings. The Korean cases count 한 as three bytes:
 * strlenB("한a") is 3 + 1 = 4, and padding 한 to 4 bytes adds a single "*".
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * String conversion through Convert.
 */
public class ConvertTest {
	@Test
	public void paddingCountsBytes() {
		assertEquals("007", Convert.lpad("7", 3, "0"));
		assertEquals("  7", Convert.lpad(7, 3));
		// Padding never cuts: a string longer than the width comes back whole.
		assertEquals("abcd", Convert.lpad("abcd", 2));
		assertEquals("*한", Convert.lpad("한", 4, "*"));
		assertEquals("ab  ", Convert.rpad("ab", 4));
		assertEquals("500", Convert.rpad(5, 3, "0"));
		assertEquals(4, Convert.strlenB("한a"));
		assertEquals("bc", Convert.substrB("abcdef", 1, 3));
		// substrB takes a start and an exclusive end in bytes, and an end past the text stops at
		// its length.
		assertEquals("bc", Convert.substrB("abc", 1, 10));
	}

	@Test
	public void replacingAndTrimming() {
		assertEquals("1234567", Convert.removeFormat("1,234,567", ','));
		assertEquals("a--b--c", Convert.replace("a.b.c", ".", "--"));
		assertEquals("abc", Convert.replace("abc", "x", "y"));
		assertEquals("a\nb\n", Convert.repCRNL2NL("a\r\nb"));
		assertEquals(" a", Convert.rtrim(" a \t"));
		assertEquals("a ", Convert.ltrim("\t a "));
		assertEquals("it''s", Convert.escape("it's"));
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&#039;", Convert.transHTML("<a href=\"x\">&'"));
		assertNull(Convert.transHTML(null));
		assertEquals("Hello", Convert.initCap("hELLO"));
		assertEquals("A", Convert.initCap("a"));
		assertEquals("", Convert.initCap(""));
	}

	@Test
	public void nvlTreatsEmptyAndNullTextAsMissing() {
		assertEquals("d", Convert.nvl(null, "d"));
		assertEquals("d", Convert.nvl("", "d"));
		// The literal text "null" counts as missing, like null and "".
		assertEquals("d", Convert.nvl("null", "d"));
		assertEquals("x", Convert.nvl("x", "d"));
	}
}
