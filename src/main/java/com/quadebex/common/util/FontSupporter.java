/*
 * Caches AWT Font objects by name, style and size, and keeps a small, lazily filled table of fixed
 * integer metrics for one default font.
 */
package com.quadebex.common.util;

import java.awt.Font;
import java.util.HashMap;
import java.util.Hashtable;

public class FontSupporter {

	/**
	 * Keys look like Serif-1-12, and a hit returns the same Font instance.
	 */
	static Hashtable fonts = new Hashtable();
	static HashMap deffonts = new HashMap();

	public static final int FONT_1BYTE_WIDTH = 0;
	public static final int FONT_2BYTE_WIDTH = 1;
	public static final int FONT_ASCENT = 2;
	public static final int FONT_DESCENT = 3;

	public static synchronized void initDefaultFonts()
	{
		// Both names and every caller share this single array, read through the FONT_ constant
		// indexes.
		int[] info = {36, 72, 68, 5};
		deffonts.put("굴림체", info);
		deffonts.put("GulimChe", info);
	}

	public static synchronized int[] getDefaultFont(String fontname)
	{
		// Fills the table on first use, and unknown names return null.
		if (deffonts.size()<1) initDefaultFonts();

		return (int[])deffonts.get(fontname);
	}

	public static Font getFont(String name, int style, int size)
	{
		String key = name+"-"+style+"-"+size;
		Object font = null;

		if ( (font=fonts.get(key)) != null ) return (Font)font;

		Font newfont = new Font(name, style, size);
		fonts.put(key, newfont);
		return newfont;
	}
}
