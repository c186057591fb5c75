/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import java.io.FileInputStream;
import java.io.IOException;

public class FileSeekableStream extends SeekableStream {

	public FileSeekableStream(String fileName) throws IOException {
		super(new FileInputStream(fileName));
	}
}
