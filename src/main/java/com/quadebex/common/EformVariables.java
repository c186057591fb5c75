/*
 * Integer type codes 0 through 6 with no gaps, one per field kind: text, radio, checkbox, combo
 * box, list, signature and image.
 */
package com.quadebex.common;

public class EformVariables {
	public static final int TYPE_TEXT        = 0;
	public static final int TYPE_RADIO       = 1;
	public static final int TYPE_CHECKBOX    = 2;
	public static final int TYPE_COMBOBOX    = 3;
	public static final int TYPE_LIST        = 4;
	public static final int TYPE_SIGNATURE   = 5;
	public static final int TYPE_IMAGE   	 = 6;
}
