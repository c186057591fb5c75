/*
 * Checks NumFormat's grouping, left padding and decimal cutting, and Currency's half-up rounding,
 * zero handling and Korean phone and amount forms, pairing each input with its exact text.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Number and currency formatting through NumFormat and Currency.
 */
public class NumFormatTest {
	private final NumFormat nf = new NumFormat();

	@Test
	public void formatNumGroupsPadsAndCuts() {
		assertEquals("1,234,567", nf.formatNum(1234567));
		// A width pads on the left with spaces: "1,234,567" has 9 characters, so three spaces
		// bring it to 12.
		assertEquals("   1,234,567", nf.formatNum(1234567, 12));
		// The fraction is dropped rather than rounded, so 1234.5 gives "1,234".
		assertEquals("1,234", nf.formatNum(1234.5));
		assertEquals("      -1,234", nf.formatNum(-1234.5d, 12));
		assertEquals("  -1,234,567.89", nf.formatNum("-1234567.891", 15, 2));
		// Text that is already grouped is accepted as input.
		assertEquals("1,234", nf.formatNum("1,234"));
		// A result longer than the width, here "+12" for width 2, stays whole and keeps its plus
		// sign.
		assertEquals("+12", nf.formatNum("+12", 2));
	}

	@Test
	public void doubleOverloadsUseTheDigitsAsWritten() {
		assertEquals("    1,234.56", nf.formatNum(1234.56, 12, 2));
		// 0.29 is cut from its decimal text, so it stays 0.29 although its double value lies just
		// below 0.29. 1e-7, whose text is in exponent form, gives 0.00.
		assertEquals("        0.29", nf.formatNum(0.29, 12, 2));
		assertEquals("        0.00", nf.formatNum(1e-7, 12, 2));
	}

	@Test
	public void scaleStrCutsOrPads() {
		// Text without a point is left as it is; "1.59" at 0 places is cut to "1", and "1.5" at 3
		// places is padded to "1.500".
		assertEquals("12", nf.scaleStr("12", 2));
		assertEquals("1", nf.scaleStr("1.59", 0));
		assertEquals("1.500", nf.scaleStr("1.5", 3));
		assertEquals("  -1,234.5", nf.formatStr("1234.5", "-", 10));
	}

	@Test
	public void currencyRoundsHalfUp() {
		assertEquals("1,234,568", Currency.getCurrency(1234567.5));
		// 2.5 gives 3, so ties round up rather than to even; likewise 0.125 gives 0.13.
		assertEquals("3", Currency.getCurrency(2.5));
		assertEquals("0.13", Currency.getCurrency(0.125, "#,##0.00"));
		assertEquals("1,234,567.00", Currency.getCurrency(1234567, "#,##0.00"));
		assertEquals("1,234,567", Currency.getCurrency(1234567));
		assertEquals("12,345,678,901", Currency.getCurrency(12345678901L));
		assertEquals("1,235", Currency.getCurrency("1,234.5"));
	}

	@Test
	public void currencyOfZeroFollowsThePattern() {
		// Patterns with no required digit turn zero into empty text, while "#,##0.##" gives "0".
		// Text that is not a number gives "0".
		assertEquals("", Currency.getCurrency(0d, "#,###"));
		assertEquals("", Currency.getCurrency(0d, "#,###.##"));
		assertEquals("0.00", Currency.getCurrency(0d, "#,##0.00"));
		assertEquals("0", Currency.getCurrency(0d, "#,##0.##"));
		assertEquals("0", Currency.getCurrency("abc"));
	}

	@Test
	public void koreanShapes() {
		// The digits fill the 0 positions of the mask in order.
		assertEquals("010-1234-5678", Currency.getUserCurrency("01012345678", "000-0000-0000"));
		// A "02" prefix is split after two digits and "031" after three; the "070" number and the
		// short input come back unchanged.
		assertEquals("02-1234-5678", Currency.getKRPhoneCurrency("0212345678"));
		assertEquals("031-123-4567", Currency.getKRPhoneCurrency("0311234567"));
		assertEquals("0701234567", Currency.getKRPhoneCurrency("0701234567"));
		assertEquals("12345", Currency.getKRPhoneCurrency("12345"));
		assertEquals("일십이만", Currency.getKRCurrency("120000"));
		assertEquals("일백만", Currency.getKRCurrency("1000000"));
		assertEquals("일십억", Currency.getKRCurrency("1000000000"));
		assertEquals("일억", Currency.getKRCurrency("100000000"));
	}
}
