/*
 * Renders a Windows Metafile once, in the constructor, through HwmfPicture into an ARGB
 * BufferedImage of the picture's size, then acts as an ImageProducer by passing every call on to
 * that image's own source. The path constructor reads the whole file into memory and reuses the
 * stream constructor, so a metafile that cannot be read fails at construction, before any consumer
 * is added.
 */
package com.quadebex.common.util.image;

import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hwmf.usermodel.HwmfPicture;

/**
 * Windows Metafile(WMF)을 읽어 그 크기의 이미지로 그려 내는 ImageProducer.
 */
public class WmfDecoder implements ImageProducer {
	private ImageProducer producer;

	public WmfDecoder(InputStream is) throws IOException {
		HwmfPicture picture = new HwmfPicture(is);
		Dimension2D size = picture.getSize();
		// Sizes are rounded to whole pixels, so 100.4 by 49.6 becomes 100 by 50; a size that
		// rounds to zero makes the BufferedImage constructor throw.
		int width = (int) Math.round(size.getWidth());
		int height = (int) Math.round(size.getHeight());
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		picture.draw(g, new Rectangle2D.Double(0, 0, width, height));
		g.dispose();
		producer = image.getSource();
	}

	public WmfDecoder(String fileName) throws IOException {
		this(new ByteArrayInputStream(Files.readAllBytes(Paths.get(fileName))));
	}

	public void addConsumer(ImageConsumer ic) {
		producer.addConsumer(ic);
	}

	public boolean isConsumer(ImageConsumer ic) {
		return producer.isConsumer(ic);
	}

	public void removeConsumer(ImageConsumer ic) {
		producer.removeConsumer(ic);
	}

	public void startProduction(ImageConsumer ic) {
		producer.startProduction(ic);
	}

	public void requestTopDownLeftRightResend(ImageConsumer ic) {
		producer.requestTopDownLeftRightResend(ic);
	}
}
