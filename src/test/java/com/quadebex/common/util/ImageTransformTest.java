/*
 * Checks ImageSupporter's rotation, lightening, scaling, cropping, transparency and URL helpers on
 * a 3 by 2 image whose six pixels all differ, so a pixel landing in the wrong place fails the
 * compare. Several transforms return the very same source object when there is nothing to do,
 * which the assertSame calls check.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Image transforms through ImageSupporter.
 */
public class ImageTransformTest {
	/** 3 wide, 2 high, each pixel a different colour. */
	static BufferedImage image() {
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 2; y++)
			for (int x = 0; x < 3; x++)
				img.setRGB(x, y, 0x100000 * (x + 1) + 0x10 * (y + 1));
		return img;
	}

	static int rgb(Image img, int x, int y) throws Exception {
		return ImageDecodeTest.rgb(img, x, y);
	}

	@Test
	public void rotatesByAQuarterTurn() throws Exception {
		BufferedImage src = image();
		Image cw = ImageSupporter.getRotationImage(src, 90);
		Image ccw = ImageSupporter.getRotationImage(src, -90);
		// An Image may report -1 for its width until loaded, so the test waits first.
		ImageSupporter.waitForImage(cw);
		assertEquals(2, cw.getWidth(null));
		assertEquals(3, cw.getHeight(null));
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 2; x++) {
				// Clockwise puts source pixel (y, 1 - x) at (x, y); counter-clockwise puts (2 - y,
				// x) there.
				assertEquals(src.getRGB(y, 1 - x) & 0xffffff, rgb(cw, x, y));
				assertEquals(src.getRGB(2 - y, x) & 0xffffff, rgb(ccw, x, y));
			}
		}
		assertSame(src, ImageSupporter.getRotationImage(src, 45));
	}

	@Test
	public void filterLightensTowardWhite() throws Exception {
		BufferedImage src = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		src.setRGB(0, 0, 0x3705FF);
		src.setRGB(1, 0, 0xFFFFFF);
		Image img = ImageSupporter.getFilteredImage(src, 25);
		// Level 25 moves each channel halfway to white here: 55 to 155, 5 to 130, 255 stays; level
		// 60 reaches white.
		assertEquals(0x9B82FF, rgb(img, 0, 0));
		assertEquals(0xFFFFFF, rgb(img, 1, 0));
		assertEquals(0xFFFFFF, rgb(ImageSupporter.getFilteredImage(src, 60), 0, 0));
		assertSame(src, ImageSupporter.getFilteredImage(src, 0));
	}

	@Test
	public void scaleAndShrink() throws Exception {
		BufferedImage src = image();
		Image big = ImageSupporter.getScaledImage(src, 6, 4);
		assertEquals(6, big.getWidth(null));
		assertEquals(4, big.getHeight(null));
		Image small = ImageSupporter.getScaledImage(src, 2, 1);
		assertEquals(2, small.getWidth(null));
		assertSame(src, ImageSupporter.getScaledImage(src, 3, 2));
		assertNull(ImageSupporter.getScaledImage(src, 0, 2));
		// A limit of 2 by 5 crops the 3 by 2 image to 2 by 2 without scaling, keeping the top-left
		// pixels.
		Image crop = ImageSupporter.getShrinkImage(src, 2, 5);
		ImageSupporter.waitForImage(crop);
		assertEquals(2, crop.getWidth(null));
		assertEquals(2, crop.getHeight(null));
		assertEquals(src.getRGB(1, 1) & 0xffffff, rgb(crop, 1, 1));
		assertSame(src, ImageSupporter.getShrinkImage(src, 5, 5));
	}

	@Test
	public void transparencyClearsTheColourRange() {
		BufferedImage src = image();
		// Only (0,0) equals 0x100010, so only it turns clear; the range includes its upper end,
		// since (1,1) is exactly 0x200020.
		BufferedImage one = ImageSupporter.getTransparencyBufferedImage(src, new Color(0x100010));
		assertEquals(0, one.getRGB(0, 0) >>> 24);
		assertEquals(0xFF, one.getRGB(1, 0) >>> 24);
		BufferedImage range = ImageSupporter.getTransparencyBufferedImage(src, new Color(0x100010), new Color(0x200020));
		assertEquals(0, range.getRGB(1, 1) >>> 24);
		assertEquals(0xFF, range.getRGB(2, 0) >>> 24);
	}

	@Test
	public void urlPartsTypeAndWaiting() throws Exception {
		// The URL splits after its last slash, a name without one gives null, and the type is the
		// text after the last dot in upper case.
		assertArrayEquals(new String[] { "http://h/a/", "b.png" }, ImageSupporter.getImageUrl("http://h/a/b.png"));
		assertNull(ImageSupporter.getImageUrl("b.png"));
		assertEquals("GZ", ImageSupporter.getImageType("a.tar.gz"));
		assertEquals("", ImageSupporter.getImageType("a"));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image(), "png", png);
		Image img = Toolkit.getDefaultToolkit().createImage(png.toByteArray());
		ImageSupporter.waitForImage(img);
		assertEquals(3, img.getWidth(null));
	}
}
