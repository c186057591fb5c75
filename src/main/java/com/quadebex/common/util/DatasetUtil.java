package com.quadebex.common.util;

/**
 * Dataset 관련 Constants 사용을 위해 만든 Util class
 *
 */
 public class DatasetUtil
 {
 	/**
 	 * Band type codes. BAND_BND is 10, apart from the 0..6 run, so the values are not contiguous.
 	 */
 	public static final int BAND_PH=0;   //Page Header
 	public static final int BAND_PF=1;   //Page Footer
 	public static final int BAND_MP=2;   //Master Page
 	public static final int BAND_DH=3;   //Detail Header
 	public static final int BAND_DA=4;   //Detail Area
 	public static final int BAND_GH=5;   //Group Header
 	public static final int BAND_GF=6;   //Group Footer
 	
 	public static final int BAND_BND=10;	//Background
 }
