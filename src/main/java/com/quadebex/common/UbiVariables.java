/*
 * PARAM_START, PARAM_END and EOD each place a bracketed piece between the same prefix and suffix
 * characters that the two char fields hold.
 */
package com.quadebex.common;

public class UbiVariables {
	public static final char PARAM_PREFIX = 0x1B;
	public static final char PARAM_SUFFIX = 0x1D;
	
	
	public static final String PARAM_START = (char) 0x1B + "[" + (char) 0x1D;
	public static final String PARAM_END = (char) 0x1B + "]" + (char) 0x1D;
	
	public static final String EOD  = new String((char) 0x1B + "[" + (char) 0x03 + "]" + (char) 0x1D);
}
