/*
 * Loads an image from a stream or a file path by passing it straight to ImageIO.read, which
 * returns null when no installed reader knows the format.
 */
package com.quadebex.common.util.image;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Windows BMP 이미지를 읽는다.
 */
public class BmpDecoder {

	public Image load(InputStream is) throws IOException {
		return ImageIO.read(is);
	}

	public Image load(String fileName) throws IOException {
		return ImageIO.read(new File(fileName));
	}
}
