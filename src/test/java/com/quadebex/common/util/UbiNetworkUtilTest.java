/*
 * Checks StrUtil-free byte reversal for each primitive width in UbiNetworkUtil, and the byte-array
 * forms of an int from UbiNetworkUtil and Utility.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Byte order through UbiNetworkUtil and Utility.
 */
public class UbiNetworkUtilTest {
	@Test
	public void swapsEveryWidth() {
		assertEquals(0x44332211, UbiNetworkUtil.htonl(0x11223344));
		// Values with the high bit set swap as raw bits: 0x8899AABB becomes 0xBBAA9988. High zero
		// bytes move to the low end.
		assertEquals(0xBBAA9988, UbiNetworkUtil.htonl(0x8899AABB));
		assertEquals(0x00009988, UbiNetworkUtil.htonl(0x88990000));
		assertEquals(0xFFEEDDCCBBAA9988L, UbiNetworkUtil.htonl(0x8899AABBCCDDEEFFL));
		assertEquals((short) 0x3412, UbiNetworkUtil.htonl((short) 0x1234));
		assertEquals((short) 0x0180, UbiNetworkUtil.htonl((short) 0x8001));
		assertEquals((char) 0x3412, UbiNetworkUtil.htonl((char) 0x1234));
		// Floats and doubles are swapped through their raw bits. 1.0f has bits 0x3F800000, which
		// become 0x0000803F, and 1.0 has bits 0x3FF0000000000000, which become 0xF03F.
		assertEquals(0x0000803F, Float.floatToRawIntBits(UbiNetworkUtil.htonl(1.0f)));
		assertEquals(0xF03FL, Double.doubleToRawLongBits(UbiNetworkUtil.htonl(1.0)));
	}

	@Test
	public void bytesOfTheLow32Bits() {
		byte[] big = { 0x22, 0x33, 0x44, 0x55 };
		// Only the low 32 bits of the long are kept, most significant byte first, so 0x11 is
		// dropped.
		assertArrayEquals(big, UbiNetworkUtil.htonlBytes(0x1122334455L));
		assertArrayEquals(big, Utility.htonl(0x1122334455L));
		// GetBytes puts the low byte first.
		assertArrayEquals(new byte[] { 0x44, 0x33, 0x22, 0x11 }, UbiNetworkUtil.GetBytes(0x11223344));
		assertArrayEquals(new byte[] { (byte) 0xBB, (byte) 0xAA, (byte) 0x99, (byte) 0x88 }, UbiNetworkUtil.GetBytes(0x8899AABB));
	}
}
