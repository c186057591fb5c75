/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import java.util.Iterator;

/**
 * Compression values are those of the TIFF Compression tag: 1 none, 3 CCITT T.4, 4 CCITT T.6,
 * 5 LZW, 7 JPEG, 32773 PackBits, 32946 Deflate.
 */
public class TIFFEncodeParam {
	public static final int COMPRESSION_NONE = 1;
	public static final int COMPRESSION_JPEG_TTN2 = 7;

	int compression = COMPRESSION_NONE;
	int tileWidth;
	int tileHeight;
	JPEGEncodeParam jpegParam;
	TIFFField[] extraFields;
	boolean t4Encode2D;
	boolean littleEndian;
	Iterator extraImages;

	public void setCompression(int compression) {
		this.compression = compression;
	}

	public void setTileSize(int tileWidth, int tileHeight) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	public void setJPEGEncodeParam(JPEGEncodeParam jpegParam) {
		this.jpegParam = jpegParam;
	}

	public void setExtraFields(TIFFField[] extraFields) {
		this.extraFields = extraFields;
	}

	public void setT4Encode2D(boolean t4Encode2D) {
		this.t4Encode2D = t4Encode2D;
	}

	public void setLittleEndian(boolean littleEndian) {
		this.littleEndian = littleEndian;
	}

	/** The images to write as the following pages. */
	public void setExtraImages(Iterator extraImages) {
		this.extraImages = extraImages;
	}
}
