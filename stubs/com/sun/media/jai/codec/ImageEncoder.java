/*
 * Stand-in for the Java Advanced Imaging (JAI) codec API, which no package registry serves.
 * Only the members that TIFDecoder and TIFEncoder call; the work is handed on to javax.imageio
 * and the TIFF reader and writer of jai-imageio-core.
 */
package com.sun.media.jai.codec;

import com.github.jaiimageio.impl.plugins.tiff.TIFFImageWriterSpi;
import com.github.jaiimageio.impl.plugins.tiff.TIFFStreamMetadata;
import com.github.jaiimageio.plugins.tiff.BaselineTIFFTagSet;
import com.github.jaiimageio.plugins.tiff.TIFFDirectory;
import com.github.jaiimageio.plugins.tiff.TIFFTag;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Encodes an image, and the extra images of its TIFFEncodeParam as the following pages, into one
 * TIFF stream. The output stream is left open.
 */
public class ImageEncoder {
	private OutputStream out;
	private TIFFEncodeParam param;

	ImageEncoder(OutputStream out, TIFFEncodeParam param) {
		this.out = out;
		this.param = param;
	}

	public void encode(RenderedImage im) throws IOException {
		ImageWriter writer = new TIFFImageWriterSpi().createWriterInstance();
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		writer.setOutput(ios);

		ImageWriteParam wparam = writer.getDefaultWriteParam();
		String type = getCompressionType(param.compression);
		if (type == null) {
			wparam.setCompressionMode(ImageWriteParam.MODE_DISABLED);
		} else {
			wparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			wparam.setCompressionType(type);
			if (param.jpegParam != null && param.compression == TIFFEncodeParam.COMPRESSION_JPEG_TTN2)
				wparam.setCompressionQuality(param.jpegParam.quality);
		}
		if (param.tileWidth > 0 && param.tileHeight > 0) {
			wparam.setTilingMode(ImageWriteParam.MODE_EXPLICIT);
			wparam.setTiling(param.tileWidth, param.tileHeight, 0, 0);
		}

		TIFFStreamMetadata streamMetadata = new TIFFStreamMetadata();
		streamMetadata.byteOrder = param.littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
		writer.prepareWriteSequence(streamMetadata);
		writePage(writer, wparam, im);
		while (param.extraImages != null && param.extraImages.hasNext()) {
			writePage(writer, wparam, (RenderedImage) param.extraImages.next());
		}
		writer.endWriteSequence();
		writer.dispose();
		// Closing the image stream flushes it into out without closing out.
		ios.close();
	}

	private void writePage(ImageWriter writer, ImageWriteParam wparam, RenderedImage page) throws IOException {
		TIFFDirectory dir = TIFFDirectory.createFromMetadata(
				writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(page), wparam));
		if (param.compression == BaselineTIFFTagSet.COMPRESSION_CCITT_T_4) {
			// T4Options bit 0 selects two-dimensional coding.
			dir.addTIFFField(new com.github.jaiimageio.plugins.tiff.TIFFField(getTag(BaselineTIFFTagSet.TAG_T4_OPTIONS), TIFFTag.TIFF_LONG, 1,
					new long[] { param.t4Encode2D ? BaselineTIFFTagSet.T4_OPTIONS_2D_CODING : 0 }));
		}
		for (int i = 0; param.extraFields != null && i < param.extraFields.length; i++) {
			TIFFField f = param.extraFields[i];
			dir.addTIFFField(new com.github.jaiimageio.plugins.tiff.TIFFField(getTag(f.tag), f.type, f.count, f.data));
		}
		writer.writeToSequence(new IIOImage(page, null, dir.getAsMetadata()), wparam);
	}

	private static TIFFTag getTag(int number) {
		return BaselineTIFFTagSet.getInstance().getTag(number);
	}

	private static String getCompressionType(int compression) {
		switch (compression) {
		case BaselineTIFFTagSet.COMPRESSION_CCITT_T_4: return "CCITT T.4";
		case BaselineTIFFTagSet.COMPRESSION_CCITT_T_6: return "CCITT T.6";
		case BaselineTIFFTagSet.COMPRESSION_LZW: return "LZW";
		case BaselineTIFFTagSet.COMPRESSION_JPEG: return "JPEG";
		case BaselineTIFFTagSet.COMPRESSION_PACKBITS: return "PackBits";
		case BaselineTIFFTagSet.COMPRESSION_DEFLATE: return "Deflate";
		default: return null;
		}
	}
}
