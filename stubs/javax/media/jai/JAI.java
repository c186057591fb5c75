/*
 * Stand-in for the Java Advanced Imaging (JAI) API, which no package registry serves. Only the
 * members that TIFDecoder calls; images are read through javax.imageio.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class JAI {

	/**
	 * Only the "URL" operation: reads the image at the URL in any format javax.imageio reads.
	 */
	public static PlanarImage create(String opName, Object param) throws IOException {
		if (!opName.equalsIgnoreCase("URL")) throw new IllegalArgumentException("Unknown operation: " + opName);
		BufferedImage image = ImageIO.read((URL) param);
		if (image == null) throw new IOException("No reader for " + param);
		return new NullOpImage(image, null, null, OpImage.OP_IO_BOUND);
	}
}
