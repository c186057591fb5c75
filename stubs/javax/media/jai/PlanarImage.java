/*
 * Stand-in for the Java Advanced Imaging (JAI) API, which no package registry serves. Only the
 * members that TIFDecoder calls; images are read through javax.imageio.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

public abstract class PlanarImage {
	RenderedImage source;

	PlanarImage(RenderedImage source) {
		this.source = source;
	}

	/** Copies every tile of the image into one BufferedImage. */
	public BufferedImage getAsBufferedImage() {
		ColorModel cm = source.getColorModel();
		WritableRaster raster = cm.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
		source.copyData(raster.createWritableTranslatedChild(source.getMinX(), source.getMinY()));
		return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
	}
}
