/*
 * Checks NumberUtil's round, trunc, ceil and floor at a digit position, across the int, long,
 * float and double overloads, along with getValue's dispatch on a model constant, mod and
 * adjustDouble. A negative position counts left of the point, so -2 means hundreds, and a positive
 * position counts right of it.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Rounding at a digit position through NumberUtil.
 */
public class NumberUtilTest {
	@Test
	public void roundHalfAwayFromZero() {
		// Rounding is half away from zero: 1249 gives 1200, 1250 gives 1300, and -1250 gives
		// -1300.
		assertEquals(1200, NumberUtil.round(1249, -2));
		assertEquals(1300, NumberUtil.round(1250, -2));
		assertEquals(-1300, NumberUtil.round(-1250, -2));
		// A positive position leaves an int unchanged.
		assertEquals(5, NumberUtil.round(5, 1));
		assertEquals(1300L, NumberUtil.round(1250L, -2));
		assertEquals(2.35f, NumberUtil.round(2.346f, 2), 0f);
		// 1.005 rounds to 1.01 although its double value lies just below 1.005.
		assertEquals(1.01, NumberUtil.round(1.005, 2), 0);
		assertEquals(-3.0, NumberUtil.round(-2.5, 0), 0);
		assertEquals(1300.0, NumberUtil.round(1250.0, -2), 0);
	}

	@Test
	public void truncDropsTowardZero() {
		// Digits are dropped toward zero, so -1299 gives -1200, not -1300.
		assertEquals(1200, NumberUtil.trunc(1299, -2));
		assertEquals(-1200, NumberUtil.trunc(-1299, -2));
		assertEquals(-1200L, NumberUtil.trunc(-1299L, -2));
		assertEquals(1.99f, NumberUtil.trunc(1.999f, 2), 0f);
		assertEquals(0.29, NumberUtil.trunc(0.29, 2), 0);
		assertEquals(1200.0, NumberUtil.trunc(1299.9, -2), 0);
	}

	@Test
	public void ceilCarriesFromATenthOfAStep() {
		// ceil looks only at the digit just below the position. At -2, 1209 has tens digit 0 and
		// stays 1200, while 1210 goes to 1300. At 2 places, 1.2304 stays 1.23.
		assertEquals(1210, NumberUtil.ceil(1201, -1));
		assertEquals(1200, NumberUtil.ceil(1209, -2));
		assertEquals(1300, NumberUtil.ceil(1210, -2));
		assertEquals(1300L, NumberUtil.ceil(1210L, -2));
		assertEquals(1.24f, NumberUtil.ceil(1.2345f, 2), 0f);
		assertEquals(1.24, NumberUtil.ceil(1.2345, 2), 0);
		assertEquals(1.23, NumberUtil.ceil(1.2304, 2), 0);
		assertEquals(1300.0, NumberUtil.ceil(1210.0, -2), 0);
	}

	@Test
	public void floorGoesDown() {
		// floor moves toward negative infinity, so -1201 at -1 gives -1210.
		assertEquals(-1210, NumberUtil.floor(-1201, -1));
		assertEquals(1200, NumberUtil.floor(1209, -1));
		assertEquals(-1210L, NumberUtil.floor(-1201L, -1));
		assertEquals(-1.24f, NumberUtil.floor(-1.2345f, 2), 0f);
		assertEquals(-1.24, NumberUtil.floor(-1.2345, 2), 0);
		assertEquals(1.23, NumberUtil.floor(1.239, 2), 0);
	}

	@Test
	public void getValueDispatchesOnModel() {
		assertEquals(1300, NumberUtil.getValue(1250, -2, NumberUtil.ROUND));
		assertEquals(1200, NumberUtil.getValue(1250, -2, NumberUtil.TRUNC));
		assertEquals(1300, NumberUtil.getValue(1210, -2, NumberUtil.CEIL));
		assertEquals(-1300, NumberUtil.getValue(-1210, -2, NumberUtil.FLOOR));
		// An unknown model such as 9 gives 0.
		assertEquals(0, NumberUtil.getValue(1250, -2, 9));
		assertEquals(1300L, NumberUtil.getValue(1250L, -2, NumberUtil.ROUND));
		assertEquals(1.2f, NumberUtil.getValue(1.25f, 1, NumberUtil.TRUNC), 0f);
		assertEquals(1.3, NumberUtil.getValue(1.25, 1, NumberUtil.ROUND), 0);
	}

	@Test
	public void modAndAdjust() {
		// The result keeps the dividend's sign, as Java's % does.
		assertEquals(-1, NumberUtil.mod(-7, 3));
		assertEquals(1, NumberUtil.mod(7, 3));
		assertEquals(1.0, NumberUtil.adjustDouble(1.0, 0), 0);
		// A second argument of 0 leaves 1.0 as it is, while 2 adds 4e-11.
		assertEquals(1.00000000004, NumberUtil.adjustDouble(1.0, 2), 0);
	}
}
