package com.quadebex.common.util;

import java.io.ByteArrayOutputStream;

/**
 * 바이트를 \ucafe 형식의 문자열로 표현하고 다시 바이트로 되돌린다.
 */
public class UnicodeFormatter {

	/**
	 * 각 바이트를 0-255의 한 문자로 보고, 영문자와 숫자는 그대로 두고(isAllHex가 true이면 모두)
	 * 나머지는 \\u와 소문자 16진수 4자리로 쓴다.
	 */
	public static String encodeBytes(byte[] bytes, boolean isAllHex) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int c = bytes[i] & 0xff;
			if (!isAllHex && ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
				sb.append((char) c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u00");
				if (hex.length() < 2) sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	/**
	 * encodeBytes로 만든 문자열을 원래의 바이트로 되돌린다.
	 */
	public static byte[] decodeBytes(String str) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = 0;
		while (i < str.length()) {
			if (str.charAt(i) == '\\' && i + 6 <= str.length() && str.charAt(i + 1) == 'u') {
				baos.write(Integer.parseInt(str.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				baos.write(str.charAt(i));
				i++;
			}
		}
		return baos.toByteArray();
	}
}
