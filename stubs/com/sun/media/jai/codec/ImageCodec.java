/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import java.io.OutputStream;

public class ImageCodec {

	/** Gives null for a format other than "tiff". param is not used. */
	public static ImageDecoder createImageDecoder(String name, SeekableStream stream, Object param) {
		if (!name.equalsIgnoreCase("tiff")) return null;
		return new ImageDecoder(stream);
	}

	/** Gives null for a format other than "tiff". */
	public static ImageEncoder createImageEncoder(String name, OutputStream out, TIFFEncodeParam param) {
		if (!name.equalsIgnoreCase("tiff")) return null;
		return new ImageEncoder(out, param);
	}
}
