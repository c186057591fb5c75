/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SeekableStream extends FilterInputStream {

	protected SeekableStream(InputStream in) {
		super(in);
	}

	/**
	 * The decoder reads through javax.imageio, whose stream caches what it has read, so seeking
	 * backwards works whatever canSeekBackwards says.
	 */
	public static SeekableStream wrapInputStream(InputStream is, boolean canSeekBackwards) {
		return new SeekableStream(is);
	}
}
