/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

/**
 * One field of a TIFF directory. data is char[] for SHORT, long[] for LONG and long[][] for
 * RATIONAL.
 */
public class TIFFField {
	public static final int TIFF_SHORT = 3;
	public static final int TIFF_LONG = 4;
	public static final int TIFF_RATIONAL = 5;

	int tag;
	int type;
	int count;
	Object data;

	public TIFFField(int tag, int type, int count, Object data) {
		this.tag = tag;
		this.type = type;
		this.count = count;
		this.data = data;
	}
}
