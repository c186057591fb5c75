/*
 * Tests TIFFUtil by saving 16 by 8 pages under each compression name and reading them back,
 * checking page count, the Compression and resolution tags of the last page, and pixel colours. It
 * also covers reading from a URL and from a stream, the null, false and exception results on bad
 * input, compression-name lookup and dithering. Each test gets fresh files from the
 * TemporaryFolder rule, and save() is shared by two tests.
 */
package com.quadebex.common.util.imageio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.github.jaiimageio.impl.plugins.tiff.TIFFImageReaderSpi;
import com.github.jaiimageio.plugins.tiff.BaselineTIFFTagSet;
import com.github.jaiimageio.plugins.tiff.TIFFDirectory;

/**
 * TIFF through image I/O with TIFFUtil.
 */
public class TIFFUtilTest {
	/**
	 * NAMES and TAGS are parallel: TAGS[i] is the Compression tag value expected for NAMES[i].
	 */
	private static final String[] NAMES = { "NONE", "PACKBITS", "LZW", "JPEG", "ZLIB", "DEFLATE", "GROUP3_2D", "GROUP4" };
	private static final int[] TAGS = { 1, 32773, 5, 7, 8, 32946, 3, 4 };

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 16 by 8, black with a white right half. */
	static BufferedImage page() {
		// TYPE_INT_RGB pixels start black, so only columns 8 to 15 turn white; later tests check
		// (2,2) for black and (12,2) for white.
		BufferedImage img = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 8; y++)
			for (int x = 8; x < 16; x++)
				img.setRGB(x, y, 0xFFFFFF);
		return img;
	}

	/**
	 * For example, name "LZW" with 1 page gives the file "LZW1.tif"; the name is the assertion
	 * message if TIFFUtil.save returns false.
	 */
	private File save(String name, int pages) throws Exception {
		Vector<BufferedImage> images = new Vector<BufferedImage>();
		for (int i = 0; i < pages; i++)
			images.add(page());
		File f = tmp.newFile(name + pages + ".tif");
		FileOutputStream fos = new FileOutputStream(f);
		assertTrue(name, TIFFUtil.save(images, fos, name));
		fos.close();
		return f;
	}

	@Test
	public void savesEveryCompressionAndReadsBack() throws Exception {
		for (int i = 0; i < NAMES.length; i++) {
			// pages takes the values 1 and then 3, covering single-page and multi-page files.
			for (int pages = 1; pages <= 3; pages += 2) {
				File f = save(NAMES[i], pages);
				ImageReader reader = new TIFFImageReaderSpi().createReaderInstance();
				ImageInputStream iis = ImageIO.createImageInputStream(f);
				reader.setInput(iis);
				assertEquals(NAMES[i], pages, reader.getNumImages(true));
				// Index pages - 1 is the last page, so for 3 pages the tags of page 2 are checked.
				TIFFDirectory dir = TIFFDirectory.createFromMetadata(reader.getImageMetadata(pages - 1));
				iis.close();
				// Index 6 is GROUP3_2D, which expects 204 by 196; every other name expects 200 by
				// 200. Only the numerator of each rational is compared.
				long dpiX = i == 6 ? 204 : 200;
				long dpiY = i == 6 ? 196 : 200;
				assertEquals(NAMES[i], TAGS[i], dir.getTIFFField(BaselineTIFFTagSet.TAG_COMPRESSION).getAsInt(0));
				assertEquals(NAMES[i], dpiX, dir.getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsRational(0)[0]);
				assertEquals(NAMES[i], dpiY, dir.getTIFFField(BaselineTIFFTagSet.TAG_Y_RESOLUTION).getAsRational(0)[0]);
				BufferedImage img = TIFFUtil.read(f);
				assertEquals(NAMES[i], 16, img.getWidth());
				assertEquals(NAMES[i], 8, img.getHeight());
				// The mask drops the alpha bits that getRGB returns.
				assertEquals(NAMES[i], 0x000000, img.getRGB(2, 2) & 0xFFFFFF);
				assertEquals(NAMES[i], 0xFFFFFF, img.getRGB(12, 2) & 0xFFFFFF);
			}
		}
	}

	@Test
	public void readsFromUrlAndStream() throws Exception {
		File f = save("LZW", 1);
		assertEquals(16, TIFFUtil.read(f.toURI().toURL()).getWidth());
		FileInputStream in = new FileInputStream(f);
		assertEquals(8, TIFFUtil.read(in).getHeight());
		in.close();
	}

	@Test
	public void failuresGiveNullFalseOrThrow() throws Exception {
		// newFile creates an empty file, which read is expected to reject by returning null.
		File f = tmp.newFile("x.tif");
		assertNull(TIFFUtil.read(f));
		assertFalse(TIFFUtil.save(new Vector<BufferedImage>(), new FileOutputStream(f), "LZW"));
		try {
			TIFFUtil.read((File) null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void compressionNames() {
		// Lower-case "ccitt_t4" is expected to map the same as the constant, and "GROUP3_1D" is
		// expected to fall back to PackBits.
		assertEquals(TIFFUtil.COMPRESSION_GROUP3_2D, TIFFUtil.getTiffCompressionType("ccitt_t4"));
		assertEquals(TIFFUtil.COMPRESSION_GROUP4, TIFFUtil.getTiffCompressionType("CCITT_T6"));
		assertEquals(TIFFUtil.COMPRESSION_JPEG_TTN2, TIFFUtil.getTiffCompressionType("JPEG_TTN2"));
		assertEquals(TIFFUtil.COMPRESSION_PACKBITS, TIFFUtil.getTiffCompressionType("GROUP3_1D"));
	}

	@Test
	public void ditherComparesBandZeroWithTheMatrix() {
		// Both pixels hold 100, yet x=0 becomes 1 and x=1 becomes 0, so the threshold depends on
		// the pixel's position in the matrix.
		BufferedImage src = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_GRAY);
		src.getRaster().setSample(0, 0, 0, 100);
		src.getRaster().setSample(1, 0, 0, 100);
		BufferedImage out = TIFFUtil.ditherByMatrix(src);
		assertEquals(BufferedImage.TYPE_BYTE_BINARY, out.getType());
		assertEquals(1, out.getRaster().getSample(0, 0, 0));
		assertEquals(0, out.getRaster().getSample(1, 0, 0));
	}
}
