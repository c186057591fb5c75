package com.quadebex.common.util;

import java.awt.Color;

public class ColorUtil {
	/**
	 * Null yields black {0, 0, 0}; alpha is dropped.
	 */
	public static int[] colorToIntArray(Color input) {
		int color[] = new int[3];
		if (input == null) {
			color[0] = 0;
			color[1] = 0;
			color[2] = 0;			
		} else {
			color[0] = input.getRed();
			color[1] = input.getGreen();
			color[2] = input.getBlue();
		}

		return color;	
	}
	
	public static String colorToHexString(Color color) {
		if (color == null) {
			return "";
		}
		
		int rgb = color.getRGB();
		// force a full alpha byte so the hex string always has 8 digits before stripping it
		String svalue = Integer.toHexString(rgb | 0xFF000000);
		// Drops the alpha byte, leaving six lowercase digits RRGGBB, e.g. pure red gives "ff0000".
		svalue = svalue.substring(2);
		
		return svalue;
	}
}
