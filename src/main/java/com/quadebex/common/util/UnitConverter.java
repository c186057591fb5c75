package com.quadebex.common.util;

import java.awt.Toolkit;

/**
 * Static converters between inch, mm, pixel and point. mmperpixel and pixelpermm are computed once
 * from mmperinch and inchperpixel when the class loads, so later assignments to those two public
 * fields do not change them.
 */
public class UnitConverter {
	/** inch to mm */
	public static double mmperinch = 25.4;

	/** pixel to inch */
	public static double inchperpixel = 72;

	/**
	 * mm to pixel
	 * <p>
	 * mmperpixel = inchperpixel/mmperinch = 72/25.4
	 * 
	 * <pre>
	 * pixel( 72) = mm(25.4)
	 * pixel(  5) = mm(1.76)
	 * pixel(  3) = mm(1.05)
	 * pixel(  2) = mm(0.70)
	 * </pre>
	 * 
	 */
	public static double mmperpixel = inchperpixel / mmperinch;

	/**
	 * pixel to mm
	 * <p>
	 * pixelpermm = mmperinch/inchperpixel = 25.4/72
	 * 
	 * <pre>
	 * pixel( 72) = mm(25.4)
	 * pixel(  5) = mm(1.76)
	 * pixel(  3) = mm(1.05)
	 * pixel(  2) = mm(0.70)
	 * </pre>
	 * 
	 */
	public static double pixelpermm = mmperinch / inchperpixel;

	public static double pixelperinch = 96.00;

	/**
	 * Converts a value between "inch", "mm" and "pixel". Unknown units, or a
	 * zero result, return the value unchanged.
	 */
	public static double convert(String fromunit, String tounit, double value) {
		// Zero doubles as "no conversion found", so same-unit or unknown pairs fall through to the
		// check below. Unit names are case-sensitive, and a null fromunit throws
		// NullPointerException.
		double convert = 0;

		if (fromunit.equals("inch")) {
			if (tounit.equals("mm")) {
				convert = mmperinch * value;
			} else if (tounit.equals("pixel")) {
				convert = inchperpixel * value;
			}

		} else if (fromunit.equals("mm")) {
			if (tounit.equals("inch")) {
				convert = value / mmperinch;
			} else if (tounit.equals("pixel")) {
				convert = mmperpixel * value;
			}

		} else if (fromunit.equals("pixel")) {
			if (tounit.equals("inch")) {
				convert = value / inchperpixel;
			} else if (tounit.equals("mm")) {
				convert = pixelpermm * value;
			}

		}
		// A zero input also lands here and comes back as zero.
		if (convert == 0)
			convert = value;
		return convert;
	}

	/**
	 * mm -> pixel
	 * 
	 * @param mm
	 *            value
	 * @return pixel value
	 */
	public static double convertMmToPixel(double mm) {
		double pixel = mm * mmperpixel;
		return pixel;
	}

	/**
	 * pixel -> mm
	 * 
	 * @param pixel
	 * @return mm
	 */
	public static double convertPixelToMm(double pixel) {
		double mm = pixel * pixelpermm;
		return mm;
	}

	/**
	 * inch -> pixel
	 * 
	 * @param inch
	 *            inch value
	 * @return pixel value
	 */
	public static double convertInchToPixel(double inch) {
		double pixel = inch * inchperpixel;
		return pixel;
	}

	/**
	 * mm to pixel
	 * 
	 * @param mm
	 * @return converted pixel
	 */
	public static int convertMmToPixel(int mm) {
		// Rounds to the nearest pixel: 10 mm gives 28.35, returned as 28.
		int pixel = (int) Math.round(mm * mmperpixel);
		return pixel;
	}

	/**
	 * mm to pixel by double
	 * 
	 * @param mm
	 * @return converted pixel
	 */
	public static int convertMmToPixelByDouble(double mm) {
		int pixel = (int) Math.round(mm * mmperpixel);
		return pixel;
	}

	/**
	 * pixel to mm(millimeter)
	 * 
	 * @param pixel
	 * @return converted mm
	 */
	public static int convertPixelToMm(int pixel) {
		int mm = (int) Math.round(pixel * pixelpermm);
		return mm;
	}

	/**
	 * pixel to mm, rounded to two decimals
	 */
	public static double convertPixelToMmByDouble(int pixel) {
		double mm = (double) pixel * pixelpermm;
		// NumberUtil.round keeps two decimals: 5 pixels give 1.76.
		return NumberUtil.round(mm,2);
	}
	
	/**
	 * pixel to mm, rounded to two decimals
	 */
	public static double convertPixelToMmByDouble(double pixel) {
		double mm = pixel * pixelpermm;
		return NumberUtil.round(mm,2);
	}
	
	/**
	 * inch to pixel
	 * 
	 * @param inch
	 * @return converted pixel
	 */
	public static int convertInchToPixel(int inch) {
		int pixel = (int) Math.round(inch * inchperpixel);
		return pixel;
	}

	/**
	 * pixel to inch
	 * 
	 * @param pixel
	 * @return converted inch
	 */
	public static int convertPixelToInch(int pixel) {
		// The integer result is whole inches, so 100 pixels (1.39) gives 1.
		int inch = (int) Math.round(pixel / inchperpixel);
		return inch;
	}

	/**
	 * inch to pixel by double
	 * 
	 * @param inch
	 * @return converted pixel
	 */
	public static int convertInchToPixelByDouble(double inch) {
		int pixel = (int) Math.round(inch * inchperpixel);
		return pixel;
	}

	/**
	 * pixel to inch
	 * 
	 * @param pixel
	 * @return converted inch
	 */
	public static double convertPixelToInchByDouble(int pixel) {
		double inch = (double) pixel / inchperpixel;
		return NumberUtil.round(inch,2);
	}

	/**
	 * pixel to inch
	 * 
	 * @param pixel
	 * @return converted inch
	 */
	public static double convertPixelToInchByDouble(double pixel) {
		double inch = pixel / inchperpixel;
		return NumberUtil.round(inch,2);
	}

	/**
	 * mm to inch
	 * 
	 * @param mm
	 * @return converted inch
	 */
	public static double convertMmToInchByDouble(double mm) {
		double inch = mm / mmperinch;
		return NumberUtil.round(inch,2);
	}

	/**
	 * inch to mm
	 * 
	 * @param inch
	 * @return converted mm
	 */
	public static double convertInchToMmByDouble(double inch) {
		double mm = inch * mmperinch;
		return NumberUtil.round(mm,2);
	}

	/**
	 * The cast truncates toward zero: 12 points give 96 * 12 / 72 = 16, and 10 points give 13.33,
	 * returned as 13.
	 */
	public static int convertPointToPixel(double point) {
		return (int) (pixelperinch * point / inchperpixel);
	}

	public static int pointToPixel(int p) {
		int screenResolution = 0;
		try {
			// getScreenResolution throws in a headless environment, and the catch then assumes 96
			// dpi.
			screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
		} catch (Exception e) {
			screenResolution = 96;// 12(point)-->16(pixel)
		}
		// Integer arithmetic truncates: at 96 dpi, 10 points give 960 / 72 = 13.
		return screenResolution * p / 72;
	}

	public static int pixelToPoint(int p) {
		int screenResolution = 0;
		try {
			screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
		} catch (Exception e) {
			screenResolution = 96;// 12(point)-->16(pixel)
		}
		// Adding 0.5 before the cast rounds to nearest for non-negative input: at 96 dpi, 16
		// pixels give 12 points.
		return (int) ((double) (p * 72) / screenResolution + 0.5);
	}

	public static double pointToPixelDouble(double p) {
		int screenResolution = 0;
		try {
			screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
		} catch (Exception e) {
			screenResolution = 96;// 12(point)-->16(pixel)
		}
		return screenResolution * p / 72;
	}

	public static double pixelToPointDouble(double p) {
		int screenResolution = 0;
		try {
			screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
		} catch (Exception e) {
			screenResolution = 96;// 12(point)-->16(pixel)
		}
		return p * 72 / screenResolution;
	}
}
