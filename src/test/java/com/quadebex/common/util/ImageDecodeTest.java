/*
 * Checks that ImageSupporter decodes images from raw bytes and from file paths: BMP, a hand-built
 * WMF, then PNG, GIF, TIFF and JPEG, and that unknown bytes throw. Each input carries one known
 * feature, a 0x123456 pixel at (2,1) or a red rectangle. rgb reads a single pixel through
 * PixelGrabber, so it works on any Image; the helpers are package-level static for reuse by
 * HttpImageTest and ImageTransformTest.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ImageSupporter decodes BMP and WMF through BmpDecoder and WmfDecoder.
 */
public class ImageDecodeTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static int rgb(Image img, int x, int y) throws InterruptedException {
		int[] pix = new int[1];
		new PixelGrabber(img, x, y, 1, 1, pix, 0, 1).grabPixels();
		// Masking off alpha lets an ARGB result compare equal to an RGB colour.
		return pix[0] & 0xffffff;
	}

	static byte[] bmp() throws Exception {
		BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		img.setRGB(2, 1, 0x123456);
		return encode(img, "bmp");
	}

	/** A placeable metafile, 100 by 50 at 72 units an inch, with a red rectangle from (10,10) to (60,40). */
	static byte[] wmf() {
		// The sizes are those of the blocks and records written below, 102 bytes in all; they must
		// match exactly, since ByteBuffer throws on overflow and unused space would stay as zeros
		// in the returned array.
		ByteBuffer b = ByteBuffer.allocate(22 + 18 + 10 + 10 + 14 + 8 + 14 + 6).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 100)
				.putShort((short) 50).putShort((short) 72).putInt(0);
		short sum = 0;
		// The checksum XORs the first ten little-endian shorts, read by absolute index so the
		// write position stays at byte 20, where the sum goes.
		for (int i = 0; i < 20; i += 2) sum ^= b.getShort(i);
		b.putShort(sum);
		// With 102 bytes, b.capacity() / 2 - 11 is 51 - 11 = 40.
		b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(b.capacity() / 2 - 11)
				.putShort((short) 1).putInt(7).putShort((short) 0);
		b.putInt(5).putShort((short) 0x20B).putShort((short) 0).putShort((short) 0); // SetWindowOrg
		b.putInt(5).putShort((short) 0x20C).putShort((short) 50).putShort((short) 100); // SetWindowExt
		b.putInt(7).putShort((short) 0x2FC).putShort((short) 0).putInt(0x0000FF).putShort((short) 0); // solid red brush
		b.putInt(4).putShort((short) 0x12D).putShort((short) 0); // SelectObject
		b.putInt(7).putShort((short) 0x41B).putShort((short) 40).putShort((short) 60).putShort((short) 10)
				.putShort((short) 10); // Rectangle
		b.putInt(3).putShort((short) 0);
		return b.array();
	}

	@Test
	public void decodesBmpBytesAndFile() throws Exception {
		byte[] bytes = bmp();
		Image img = ImageSupporter.getImageSource(bytes);
		assertEquals(4, img.getWidth(null));
		assertEquals(3, img.getHeight(null));
		assertEquals(0x123456, rgb(img, 2, 1));
		File f = tmp.newFile("a.bmp");
		Files.write(f.toPath(), bytes);
		assertEquals(0x123456, rgb(ImageSupporter.getUrlImage(f.getPath()), 2, 1));
	}

	@Test
	public void decodesWmfBytesAndFile() throws Exception {
		Image img = ImageSupporter.getImageSource(wmf());
		assertEquals(100, img.getWidth(null));
		assertEquals(50, img.getHeight(null));
		// (35, 25) lies inside the rectangle from (10,10) to (60,40) of the 100 by 50 image, so it
		// must be red.
		assertEquals(0xFF0000, rgb(img, 35, 25));
		File f = tmp.newFile("a.wmf");
		Files.write(f.toPath(), wmf());
		Image fromFile = ImageSupporter.getUrlImage(f.getPath());
		assertEquals(100, fromFile.getWidth(null));
		assertEquals(0xFF0000, rgb(fromFile, 35, 25));
	}

	static byte[] encode(BufferedImage img, String format) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	@Test
	public void decodesByMagicNumberAndByExtension() throws Exception {
		BufferedImage src = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		src.setRGB(2, 1, 0x123456);
		String[] formats = { "png", "gif", "tif", "jpg" };
		for (int i = 0; i < formats.length; i++) {
			byte[] bytes = encode(src, formats[i]);
			Image img = ImageSupporter.getImageSource(bytes);
			assertEquals(formats[i], 4, img.getWidth(null));
			File f = tmp.newFile("a." + formats[i]);
			Files.write(f.toPath(), bytes);
			Image fromFile = ImageSupporter.getUrlImage(f.getPath());
			assertEquals(formats[i], 3, fromFile.getHeight(null));
			// JPEG is lossy and may not keep 0x123456 exactly, so only the first three formats
			// check a pixel; JPEG is still checked for size.
			if (i < 3) {
				assertEquals(formats[i], 0x123456, rgb(img, 2, 1));
				assertEquals(formats[i], 0x123456, rgb(fromFile, 2, 1));
			}
		}
	}

	@Test
	public void unknownBytesThrow() throws Exception {
		try {
			ImageSupporter.getImageSource(new byte[] { 1, 2, 3, 4 });
			fail();
		} catch (Exception e) {
			// Undecodable bytes must throw with this message rather than return null.
			assertEquals("Image is null", e.getMessage());
		}
	}
}
