package com.quadebex.common.util.base64;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 디코더. 여러 줄로 나뉜 텍스트도 받는다.
 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String str) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(str);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
