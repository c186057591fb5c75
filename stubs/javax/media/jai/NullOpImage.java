/*
 * Stand-in for the Java Advanced Imaging (JAI) API, which no package registry serves. Only the
 * members that TIFDecoder calls; images are read through javax.imageio.
 */
package javax.media.jai;

import java.awt.image.RenderedImage;
import java.util.Map;

/**
 * Passes its source through unchanged. layout and configuration are not used.
 */
public class NullOpImage extends OpImage {

	public NullOpImage(RenderedImage source, Object layout, Map configuration, int computeType) {
		super(source);
	}
}
