package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadebex.common.util.base64.BASE64Decoder;

import org.junit.Test;

/**
 * Encoded text round trips through StrUtil, with base64 and UnicodeFormatter.
 */
public class StrUtilEncodingTest {
	private static final String TEXT = "한글 text 123, 연봉조정!";

	@Test
	public void encryptAndDecryptRoundTrip() {
		String plain = StrUtil.encrypt(TEXT);
		String allHex = StrUtil.encrypt(TEXT, true);
		assertTrue(allHex.matches("(\\\\u00[0-9a-f]{2})+"));
		assertTrue(plain.length() < allHex.length());
		assertEquals(TEXT, StrUtil.decrypt(plain));
		assertEquals(TEXT, StrUtil.decrypt(allHex));
	}

	@Test
	public void base64RoundTrips() throws Exception {
		assertEquals(TEXT, StrUtil.decrypt64(StrUtil.encrypt64(TEXT)));
		assertEquals(TEXT, StrUtil.decrypt64(StrUtil.encrypt64(TEXT, "UTF-8")));
		String encoded = StrUtil.base64Encript(TEXT);
		assertEquals(TEXT, StrUtil.base64Decript(encoded));
		// Utility.decodeBase64 reads what base64Encript writes.
		assertEquals(TEXT, Utility.decodeBase64(encoded));
		// CR LF inside base64 text is skipped, so "YW\r\nJj" gives "abc".
		assertEquals("abc", StrUtil.base64Decript("YW\r\nJj"));
		// encrypt2 returns base64 text, while decrypt2 takes the decoded bytes.
		assertEquals(TEXT, StrUtil.decrypt2(new BASE64Decoder().decodeBuffer(StrUtil.encrypt2(TEXT))));
	}

	@Test
	public void encryptScriptDoublesBackslashes() throws Exception {
		String script = StrUtil.encryptScript(TEXT);
		assertTrue(script.startsWith("\\\\u00"));
		// The script form doubles each backslash. Undoing that gives escapes that decodeBytes
		// turns into deflated bytes, which inflateBytes restores to the text.
		byte[] deflated = UnicodeFormatter.decodeBytes(script.replace("\\\\", "\\"));
		assertEquals(TEXT, StrUtil.inflateBytes(deflated));
		String bytesScript = StrUtil.encryptBytesScript(TEXT.getBytes("UTF-8"));
		assertEquals(TEXT, StrUtil.inflateBytes(UnicodeFormatter.decodeBytes(bytesScript.replace("\\\\", "\\"))));
	}

	@Test
	public void encryptMD5GivesTwoDigitsPerByte() {
		// The 16 digest bytes become 32 uppercase hex digits.
		assertEquals("0CC175B9C0F1B6A831C399E269772661", Utility.encryptMD5("a"));
	}

	@Test
	public void decrypt64OfOddLengthGivesEmpty() {
		// Base64 text of length 3 gives empty output rather than an exception.
		assertEquals("", StrUtil.decrypt64("abc"));
	}
}
