/*
 * Checks conversions between mm, inch, pixel and point, both by unit name and through fixed
 * methods. Inch to pixel uses 72 per inch and mm uses 25.4 per inch, while point to pixel follows
 * 96 dpi.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Unit conversion through UnitConverter, at 72 points an inch and 96 dpi when headless.
 */
public class UnitConverterTest {
	private static final double E = 1e-9;

	@Test
	public void convertByName() {
		assertEquals(50.8, UnitConverter.convert("inch", "mm", 2), E);
		// 2 inches times 72 gives 144 pixels.
		assertEquals(144, UnitConverter.convert("inch", "pixel", 2), E);
		assertEquals(1, UnitConverter.convert("mm", "inch", 25.4), E);
		assertEquals(72, UnitConverter.convert("mm", "pixel", 25.4), E);
		assertEquals(2, UnitConverter.convert("pixel", "inch", 144), E);
		assertEquals(25.4, UnitConverter.convert("pixel", "mm", 72), E);
		// The same unit returns the value as given, and "cm" is not converted: 3 stays 3.
		assertEquals(3, UnitConverter.convert("mm", "mm", 3), 0);
		assertEquals(3, UnitConverter.convert("cm", "mm", 3), 0);
	}

	@Test
	public void doubleConversions() {
		assertEquals(72, UnitConverter.convertMmToPixel(25.4d), E);
		assertEquals(25.4, UnitConverter.convertPixelToMm(72d), E);
		assertEquals(108, UnitConverter.convertInchToPixel(1.5d), E);
		// 5 px is 5 × 25.4 / 72 ≈ 1.764 mm, given as 1.76. Similarly, 100 px ≈ 1.389 inch gives
		// 1.39, and 10 mm ≈ 0.394 inch gives 0.39.
		assertEquals(1.76, UnitConverter.convertPixelToMmByDouble(5), 0);
		assertEquals(1.76, UnitConverter.convertPixelToMmByDouble(5.0), 0);
		assertEquals(1.39, UnitConverter.convertPixelToInchByDouble(100), 0);
		assertEquals(1.39, UnitConverter.convertPixelToInchByDouble(100.0), 0);
		assertEquals(0.39, UnitConverter.convertMmToInchByDouble(10), 0);
		assertEquals(38.1, UnitConverter.convertInchToMmByDouble(1.5), 0);
	}

	@Test
	public void roundedConversions() {
		// 10 mm ≈ 28.35 px gives 28, and 10.6 mm ≈ 30.05 gives 30. 5 px ≈ 1.76 mm gives 2, so
		// results are rounded rather than cut, while 100 px ≈ 1.39 inch gives 1.
		assertEquals(28, UnitConverter.convertMmToPixel(10));
		assertEquals(30, UnitConverter.convertMmToPixelByDouble(10.6));
		assertEquals(2, UnitConverter.convertPixelToMm(5));
		assertEquals(144, UnitConverter.convertInchToPixel(2));
		assertEquals(1, UnitConverter.convertPixelToInch(100));
		assertEquals(36, UnitConverter.convertInchToPixelByDouble(0.5));
	}

	@Test
	public void pointsAndPixels() {
		// 12 pt × 96 / 72 gives 16 px, and 10 pt ≈ 13.33 gives 13. Going back, 16 px gives 12 pt
		// and 10 px gives 7.5.
		assertEquals(16, UnitConverter.convertPointToPixel(12));
		assertEquals(13, UnitConverter.convertPointToPixel(10));
		assertEquals(13, UnitConverter.pointToPixel(10));
		assertEquals(12, UnitConverter.pixelToPoint(16));
		assertEquals(16, UnitConverter.pointToPixelDouble(12), E);
		assertEquals(7.5, UnitConverter.pixelToPointDouble(10), E);
	}
}
