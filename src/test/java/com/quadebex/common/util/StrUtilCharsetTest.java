/*
 * Checks StrUtil's charset conversions and its mapping of Hangul syllables between Unicode 2.0 and
 * 1.2 code points, in both directions and through null and empty text.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Charset conversion and Hangul between Unicode 2.0 and 1.2 through StrUtil.
 */
public class StrUtilCharsetTest {
	private static final String TEXT = "한글 abc";

	@Test
	public void kscBytesReadAsLatin1AreRestored() throws Exception {
		// Each KSC5601 byte becomes one char. Two syllables of two bytes each plus four ASCII
		// chars give 8, and the first char is the lead byte 0xC7.
		String latin = StrUtil.kscToasc(TEXT);
		assertEquals(8, latin.length());
		assertEquals((char) 0xC7, latin.charAt(0));
		assertEquals(TEXT, StrUtil.ascToksc(latin));
		assertEquals(latin, StrUtil.kscToasc(TEXT, "KSC5601"));
		assertEquals(TEXT, StrUtil.convertCharSet(latin, "8859_1", "KSC5601"));
	}

	@Test
	public void convertCharSetShortcuts() throws Exception {
		// Charset names that differ only in case return the same instance; null and "" come back
		// as given.
		assertSame(TEXT, StrUtil.convertCharSet(TEXT, "UTF-8", "utf-8"));
		assertNull(StrUtil.convertCharSet(null, "UTF-8", "KSC5601"));
		assertEquals("", StrUtil.convertCharSet("", "UTF-8", "KSC5601"));
		assertEquals("\u00e9", StrUtil.convertCharSet("\u00e9", "8859_1", "US7ASCII"));
		// A "UNIUTF-8" source leaves the text unchanged, and "UNICODE-P" maps 가 to U+3400 and
		// back.
		assertEquals(TEXT, StrUtil.convertCharSet(TEXT, "UNIUTF-8", "KSC5601"));
		assertEquals("\u3400", StrUtil.convertCharSet("가", "KSC5601", "UNICODE-P"));
		assertEquals("가", StrUtil.convertCharSet("\u3400", "UNICODE-P", "KSC5601"));
	}

	@Test
	public void unicode12RoundTrip() {
		String uni12 = StrUtil.toUni12(TEXT, null);
		// Only the two syllables change, and " abc" is kept.
		assertEquals(" abc", uni12.substring(2));
		// 각 maps to U+3401, right after 가 at U+3400.
		assertEquals(0x3401, StrUtil.toUni12("각", "KSC5601").charAt(0));
		assertEquals(TEXT, StrUtil.fromUni12(uni12, ""));
		assertEquals("", StrUtil.toUni12(null, null));
		assertEquals("", StrUtil.fromUni12(null, null));
	}

	@Test
	public void syllablesOutsideTheTableBecomeReplacementChars() {
		// A syllable with no table entry becomes U+FFFD in either direction.
		assertEquals("\uFFFD", StrUtil.toUni12("똠", "KSC5601"));
		assertEquals("\uFFFD", StrUtil.fromUni12("\u3D2E", "KSC5601"));
	}
}
