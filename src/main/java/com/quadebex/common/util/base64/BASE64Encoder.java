package com.quadebex.common.util.base64;

import java.util.Base64;

/**
 * Base64 인코더. StrUtil이 호출하는 encode만 제공한다.
 */
public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
