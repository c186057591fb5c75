/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import com.github.jaiimageio.impl.plugins.tiff.TIFFImageReaderSpi;

import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes a TIFF stream.
 */
public class ImageDecoder {
	private SeekableStream stream;

	ImageDecoder(SeekableStream stream) {
		this.stream = stream;
	}

	/** Decodes the first page. */
	public RenderedImage decodeAsRenderedImage() throws IOException {
		ImageReader reader = new TIFFImageReaderSpi().createReaderInstance();
		ImageInputStream iis = ImageIO.createImageInputStream(stream);
		reader.setInput(iis);
		try {
			return reader.read(0);
		} finally {
			reader.dispose();
			iis.close();
		}
	}
}
