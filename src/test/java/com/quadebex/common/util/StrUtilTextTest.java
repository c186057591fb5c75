package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Text checks and shaping through StrUtil.
 */
public class StrUtilTextTest {
	@Test
	public void nullAndBlankChecks() {
		assertTrue(StrUtil.isNull(" "));
		assertFalse(StrUtil.isNull("a"));
		assertEquals("x", StrUtil.nullToStr(null, "x"));
		assertEquals("", StrUtil.nullToStr("", "x"));
		assertEquals("5", StrUtil.nvl(Integer.valueOf(5), "x"));
		assertEquals("x", StrUtil.nvl(null, "x"));
		assertEquals("", StrUtil.toString(null));
		assertEquals("d", StrUtil.toString("", "d"));
		assertEquals(" ", StrUtil.toString(" ", "d"));
		assertEquals("a", StrUtil.toTrimString(" a "));
		assertEquals("d", StrUtil.toTrimString("  ", " d "));
	}

	@Test
	public void shortening() {
		assertEquals("abcdefghijklmnopqrst...", StrUtil.makeShortStr("abcdefghijklmnopqrstuvwxy"));
		assertEquals("abc", StrUtil.makeShortStr(5, "abc"));
		assertEquals("abcdefg...", StrUtil.makeShortStrB(10, "abcdefghijkl"));
		assertEquals("가나\n...", StrUtil.makeShortStrB(10, "가나다라"));
		assertEquals("abc", StrUtil.makeShortStrB(10, "abc"));
	}

	@Test
	public void newlinesEscapingAndPadding() {
		assertEquals("a\\nb", StrUtil.makeScriptNL("a\r\nb"));
		assertEquals("\\na\\nb", StrUtil.makeScriptNL("\na\nb"));
		assertEquals("", StrUtil.makeScriptNL(null));
		assertEquals("a\nb\n", StrUtil.repCRNL2NL("a\r\nb"));
		assertEquals("a&lt;b&gt;&amp;&quot;c&quot; \t", StrUtil.xmlescape("a<b>&\"c\"\u0001\t"));
		assertEquals("", StrUtil.xmlescape(null));
		assertEquals("ab   ", StrUtil.rpad("ab", 5));
		assertEquals("  ", StrUtil.rpad(null, 2));
		assertEquals("abc", StrUtil.rpad("abc", 2));
	}

	@Test
	public void numericFormat() {
		assertTrue(StrUtil.isNumericFormat("1,234.5%"));
		assertTrue(StrUtil.isNumericFormat("\u25b3 12"));
		assertFalse(StrUtil.isNumericFormat("-5"));
		assertFalse(StrUtil.isNumericFormat("1e3"));
		assertFalse(StrUtil.isNumericFormat(""));
	}
}
