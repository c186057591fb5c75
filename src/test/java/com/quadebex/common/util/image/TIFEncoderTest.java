/*
 * Checks writing images as TIFF through TIFEncoder and reading them back through TIFDecoder,
 * TIFFUtil and the JAI TIFF reader. The save helper writes pages to a temporary file, and the
 * directory helper opens one page's metadata as a TIFFDirectory. That lets the tests read standard
 * TIFF tags: 259 compression, 282 and 283 X and Y resolution, and 292 Group 3 options. Further
 * cases cover multi-page Group 4, Group 3 fax resolution, JPEG, open file descriptors after
 * repeated reads, and null for a missing file.
 */
package com.quadebex.common.util.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.jaiimageio.impl.plugins.tiff.TIFFImageReaderSpi;
import com.github.jaiimageio.plugins.tiff.TIFFDirectory;
import com.quadebex.common.util.imageio.TIFFUtil;
import com.sun.management.UnixOperatingSystemMXBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TIFF through the JAI codec API, that is TIFEncoder and TIFDecoder on the stand-in in stubs/.
 */
public class TIFEncoderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The left half is 0 and the right half 255, so width 16 gives columns 0–7 at 0 and columns
	 * 8–15 at 255.
	 */
	static BufferedImage gray(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.getRaster().setSample(x, y, 0, x < w / 2 ? 0 : 255);
		return img;
	}

	/**
	 * The pages go into the Vector in argument order, and the stream is closed only after save has
	 * returned true.
	 */
	private File save(int compresstype, int dpi, BufferedImage... pages) throws Exception {
		Vector v = new Vector();
		for (BufferedImage p : pages) v.add(p);
		File f = tmp.newFile();
		FileOutputStream out = new FileOutputStream(f);
		assertTrue(TIFEncoder.save(v, out, compresstype, dpi));
		out.close();
		return f;
	}

	private static TIFFDirectory directory(File f, int page) throws Exception {
		ImageReader reader = new TIFFImageReaderSpi().createReaderInstance();
		reader.setInput(ImageIO.createImageInputStream(f));
		return TIFFDirectory.createFromMetadata(reader.getImageMetadata(page));
	}

	@Test
	public void saveAndLoadKeepPixels() throws Exception {
		BufferedImage img = new BufferedImage(5, 4, BufferedImage.TYPE_INT_RGB);
		img.setRGB(3, 2, 0xABCDEF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(TIFEncoder.save(img, out));
		BufferedImage back = (BufferedImage) new TIFDecoder().load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(5, back.getWidth());
		assertEquals(4, back.getHeight());
		// The written colour comes back exactly, and the untouched pixel stays 0.
		assertEquals(0xABCDEF, back.getRGB(3, 2) & 0xffffff);
		assertEquals(0, back.getRGB(0, 0) & 0xffffff);
	}

	@Test
	public void group4WritesTwoLittleEndianPages() throws Exception {
		File f = save(4, 300, gray(16, 8), gray(8, 4));
		byte[] bytes = Files.readAllBytes(f.toPath());
		// "II" at the start of a TIFF marks little-endian byte order.
		assertEquals('I', bytes[0]);
		assertEquals('I', bytes[1]);
		ImageReader reader = ImageIO.getImageReaders(ImageIO.createImageInputStream(f)).next();
		reader.setInput(ImageIO.createImageInputStream(f));
		assertEquals(2, reader.getNumImages(true));
		assertEquals(8, reader.read(1).getWidth());
		// Page 0 carries compression 4 (Group 4), and page 1 keeps the requested 300/1 resolution.
		assertEquals(4, directory(f, 0).getTIFFField(259).getAsInt(0));
		assertArrayEquals(new long[] { 300, 1 }, directory(f, 1).getTIFFField(282).getAsRational(0));
		BufferedImage first = TIFFUtil.read(f);
		assertEquals(16, first.getWidth());
		// The page reads back as one bit per pixel, so black is 0 and the white 255 becomes 1.
		assertEquals(0, first.getRaster().getSample(0, 0, 0));
		assertEquals(1, first.getRaster().getSample(15, 7, 0));
		assertEquals(16, new TIFDecoder().load(f.getPath()).getWidth(null));
	}

	@Test
	public void group3WritesFaxResolution() throws Exception {
		TIFFDirectory dir = directory(save(3, 300, gray(16, 8)), 0);
		assertEquals(3, dir.getTIFFField(259).getAsInt(0));
		// Group 3 writes a fax resolution of 204 by 196 instead of the requested 300, and writes
		// Group 3 options as 0.
		assertArrayEquals(new long[] { 204, 1 }, dir.getTIFFField(282).getAsRational(0));
		assertArrayEquals(new long[] { 196, 1 }, dir.getTIFFField(283).getAsRational(0));
		assertEquals(0, dir.getTIFFField(292).getAsInt(0));
	}

	@Test
	public void jpegReadsBackAtItsSize() throws Exception {
		BufferedImage img = new BufferedImage(40, 24, BufferedImage.TYPE_INT_RGB);
		File f = save(7, 96, img);
		assertEquals(7, directory(f, 0).getTIFFField(259).getAsInt(0));
		BufferedImage back = TIFFUtil.read(f);
		assertEquals(40, back.getWidth());
		assertEquals(24, back.getHeight());
	}

	private static long openFiles() {
		// The cast requires a JVM whose operating-system bean is a UnixOperatingSystemMXBean.
		return ((UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
	}

	@Test
	public void readsCloseTheirFilesAndAFailedLoadGivesNull() throws Exception {
		File f = save(1, 96, gray(4, 2));
		TIFDecoder decoder = new TIFDecoder();
		// One load and one read run before counting, so descriptors opened once on first use are
		// not counted.
		decoder.load(f.getPath());
		TIFFUtil.read(f);
		long open = openFiles();
		for (int i = 0; i < 5; i++) {
			assertEquals(4, decoder.load(f.getPath()).getWidth(null));
			assertEquals(4, TIFFUtil.read(f).getWidth());
		}
		// An unchanged count after five rounds of each read means each read closes its file.
		assertEquals(open, openFiles());
		// A missing file gives null rather than an exception.
		assertNull(decoder.load(new File(tmp.getRoot(), "missing.tif").getPath()));
	}

	@Test
	public void loadUrlAndMissingFile() throws Exception {
		BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		png.setRGB(1, 1, 0x00FF00);
		File f = tmp.newFile("a.png");
		ImageIO.write(png, "png", f);
		// load(URL) also decodes a PNG and keeps its pixel values.
		BufferedImage back = (BufferedImage) new TIFDecoder().load(f.toURI().toURL());
		assertEquals(0x00FF00, back.getRGB(1, 1) & 0xffffff);
		assertNull(new TIFDecoder().load(new File(tmp.getRoot(), "missing.tif").getPath()));
	}
}
