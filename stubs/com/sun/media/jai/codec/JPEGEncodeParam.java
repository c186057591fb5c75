/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

public class JPEGEncodeParam {
	float quality = 0.75f;

	/** Quality on the 0 to 1 scale. */
	public void setQuality(float quality) {
		this.quality = quality;
	}
}
