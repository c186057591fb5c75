/*
 * Stand-in for the Java Advanced Imaging (JAI) API, which no package registry serves. Only the
 * members that TIFDecoder calls; images are read through javax.imageio.
 */
package javax.media.jai;

import java.awt.image.RenderedImage;

public abstract class OpImage extends PlanarImage {
	/** The computation is bound by input and output. */
	public static final int OP_IO_BOUND = 2;

	OpImage(RenderedImage source) {
		super(source);
	}
}
