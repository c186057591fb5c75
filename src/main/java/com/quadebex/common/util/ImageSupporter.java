/*
 * Loads images from raw bytes, URLs or file paths, and applies pixel-level changes to them. Byte
 * input is classified by its first two bytes, while URL and path input is classified by the text
 * after the last dot. BMP, TIFF and WMF go to the project's own decoders, and everything else goes
 * to the AWT Toolkit. Each loader blocks on a MediaTracker and rejects images whose width or
 * height is still -1. The connection-based loaders read the whole response into memory, pass it to
 * the byte loader, and on any failure fall back to the plain URL loader.
 */
package com.quadebex.common.util;

import com.quadebex.common.util.image.BmpDecoder;
import com.quadebex.common.util.image.WmfDecoder;
import com.quadebex.common.util.imageio.TIFFUtil;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageSupporter {

	/**
	 * Type codes assigned by getImageSource from the magic bytes; 0 means unrecognized and takes
	 * the Toolkit default branch.
	 */
	public final static int JPEG = 1;
	public final static int PNG = 2;
	public final static int GIF = 3;
	public final static int BMP = 4;
	public final static int TIFF = 5;
	public final static int WMF = 6;

	/**
	 * byte[] => Image로 변환.
	 */
	public static Image getImageSource(byte[] bytes) throws Exception {
		Image img = null;
		int imageType = 0;

		// Masking with 0xff turns signed bytes into 0..255 so they compare with 0xFF and 0x89; an
		// array shorter than two bytes throws ArrayIndexOutOfBoundsException here.
		int c1 = bytes[0] & 0xff;
		int c2 = bytes[1] & 0xff;

		// 매직넘버와 일치하면를 세팅하고 아니면 0 이 셋팅이 됨.
		if (c1 == 'G' && c2 == 'I') {
			imageType = GIF;
		} else if ((c1 == 'I' && c2 == 'I') || (c1 == 'M' && c2 == 'M')) {
			// Both TIFF byte orders map to TIFF: little-endian II and big-endian MM.
			imageType = TIFF;
		} else if (c1 == 'B' && c2 == 'M') {
			imageType = BMP;
		} else if (c1 == 0xFF && c2 == 0xD8) {
			imageType = JPEG;
		} else if (c1 == 0x89 && c2 == 0x50) {
			imageType = PNG;
		} else if (c1 == 0xD7 && c2 == 0xCD) {
			imageType = WMF;
		}

		ByteArrayInputStream bais = null;
		// Only the three custom decoders read from a stream; the Toolkit branch takes the array
		// directly, so bais stays null for other types.
		if (imageType == WMF || imageType == BMP || imageType == TIFF) { // wmf,
																			// tiff,
																			// bmp
			// byte[] 에서 InputStream을 얻음.
			bais = new ByteArrayInputStream(bytes);
		}

		try {
			switch (imageType) {
			case BMP:
				img = new BmpDecoder().load(bais);
				break;
			case TIFF:
				img = TIFFUtil.read(bais);
				break;
			case WMF:
				WmfDecoder WDec = new WmfDecoder(bais);
				img = Toolkit.getDefaultToolkit().createImage(WDec);
				WDec = null;
				break;
			default:
				// Unrecognized data (imageType 0) also lands here, so JPEG, PNG, GIF and anything
				// else are left to the Toolkit to decode.
				img = Toolkit.getDefaultToolkit().createImage(bytes);
				break;
			}

			if (img == null)
				throw new Exception("Image is null");

			// Toolkit images load asynchronously, so waiting here makes width and height available
			// for the check below; the Canvas only serves as the tracker's component.
			MediaTracker tracker = new MediaTracker(new Canvas());
			tracker.addImage(img, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException ex) {
				throw new Exception("Error waiting for image !" + ex.getMessage());
			}
		} catch (Exception ex) {
			throw ex;
		}
		// After waiting, a dimension of -1 means it is still unknown, so the data could not be
		// decoded.
		if (img.getWidth(null) == -1 || img.getHeight(null) == -1)
			throw new Exception("Image is null");

		return img;
	}

	/**
	 * urlimage of bi-img reader.
	 */
	public static Image getUrlImage(URLConnection conn, String url, String sessionid) throws Exception {
		// Only http and https URLs, in any letter case, take the connection path; anything else
		// goes straight to the fallback loader at the end.
		boolean isUrlImage = false;

		// protocol 체크.
		if ((url.length() >= 7 && url.substring(0, 7).equalsIgnoreCase("HTTP://")) || (url.length() >= 8 && url.substring(0, 8).equalsIgnoreCase("HTTPS://")))
			isUrlImage = true;

		// url connection객체를 생성.
		if (conn == null && isUrlImage) {
			// A malformed URL or a failed open is swallowed, which leaves conn null so the
			// fallback loader is used.
			try {
				URL urlobj = new URL(url);
				conn = urlobj.openConnection();
			} catch (Exception e) {
			}
		}

		if (conn != null && isUrlImage) {
			InputStream is = null;
			try {
				conn.setDoOutput(true);

				conn.setUseCaches(false);

				// A non-empty session id is sent as a JSESSIONID cookie; it must be set before
				// getInputStream, which opens the connection.
				if (sessionid != null && !"".equals(sessionid)) {
					conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionid);
				}

				is = conn.getInputStream();

				final int BUFFSIZE = 8192;
				byte buff[] = new byte[BUFFSIZE];
				int insize = 0;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// Reads 8192-byte chunks until end of stream; a 20000-byte body takes reads of
				// 8192, 8192 and 3616 bytes.
				while ((insize = is.read(buff, 0, BUFFSIZE)) != -1)
					baos.write(buff, 0, insize);

				baos.close();
				byte[] imgbytes = baos.toByteArray();
				if (imgbytes != null)
					return getImageSource(imgbytes);
			} catch (Exception e) {
			} finally {
				// Any exception from reading or decoding is swallowed above, and the stream is
				// closed here before control falls through to the fallback.
				if (is != null) {
					is.close();
					is = null;
				}
			}
		}

		// Reached when the URL is not http(s), the connection failed, or reading or decoding
		// failed; the single-argument loader then fetches the URL again without the cookie.
		return getUrlImage(url);
	}

	/**
	 * 이미지 타입 체크.
	 */
	public static String getImageType(String imgurl) {
		String extension = "";

		// The extension is everything after the last dot, uppercased: "a/b.tif" gives "TIF",
		// "x.png?v=1" gives "PNG?V=1", and a name with no dot gives an empty string.
		int i = imgurl.lastIndexOf(".");

		if (i != -1)
			extension = imgurl.substring(i + 1, imgurl.length());

		return extension.toUpperCase();
	}

	public static Image getUrlImage(String url) throws Exception {
		Image img = null;
		try {
			String imgtype = getImageType(url);

			// Remote URLs are opened as streams, while other strings are treated as file paths; in
			// both cases the decoder is chosen by extension only, not by content.
			if ((url.length() >= 7 && url.substring(0, 7).equalsIgnoreCase("HTTP://")) || (url.length() >= 8 && url.substring(0, 8).equalsIgnoreCase("HTTPS://"))) {
				if (imgtype.equals("WMF")) {
					WmfDecoder WDec = new WmfDecoder(new DataInputStream(new URL(url).openStream()));

					img = Toolkit.getDefaultToolkit().createImage(WDec);
					WDec = null;
				} else if (imgtype.equals("BMP"))
					img = new BmpDecoder().load(new URL(url).openStream());
				else if (imgtype.equals("TIF") || imgtype.equals("TIFF"))
					img = TIFFUtil.read(new URL(url));
				else
					img = Toolkit.getDefaultToolkit().getImage(new URL(url));
			} else {
				// For a non-URL string, the path is passed unchanged to each decoder and to
				// Toolkit.createImage(String), which reads a file name.
				if (imgtype.equals("WMF")) {
					WmfDecoder WDec = new WmfDecoder(url);

					img = Toolkit.getDefaultToolkit().createImage(WDec);
					WDec = null;
				} else if (imgtype.equals("BMP"))
					img = new BmpDecoder().load(url);
				else if (imgtype.equals("TIF") || imgtype.equals("TIFF"))
					img = TIFFUtil.read(new File(url));
				else
					img = Toolkit.getDefaultToolkit().createImage(url);
			}

			if (img == null)
				throw new Exception("Image is null [" + url + "]");

			MediaTracker tracker = new MediaTracker(new Canvas());
			tracker.addImage(img, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException ex) {
				throw new Exception("Error waiting for image !" + ex.getMessage());
			}
		} catch (Exception ex) {
			throw ex;
		}

		if (img.getWidth(null) == -1 || img.getHeight(null) == -1)
			throw new Exception("Image is null [" + url + "]");

		return img;
	}

	/**
	 * get urlimage of bi-img reader.
	 */
	public static Image getUrlImage(URLConnection conn, String url) throws Exception {

		// protocol 체크.
		if (conn != null && ((url.length() >= 7 && url.substring(0, 7).equalsIgnoreCase("HTTP://")) || (url.length() >= 8 && url.substring(0, 8).equalsIgnoreCase("HTTPS://")))) {
			// Follows the same download-and-decode path as the session variant but sends no
			// cookie; any failure falls back to getUrlImage(url).
			InputStream is = null;
			try {
				conn.setDoOutput(true);
				conn.setUseCaches(false);

				is = conn.getInputStream();

				final int BUFFSIZE = 8192;
				byte buff[] = new byte[BUFFSIZE];
				int insize = 0;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				while ((insize = is.read(buff, 0, BUFFSIZE)) != -1)
					baos.write(buff, 0, insize);

				baos.close();
				byte[] imgbytes = baos.toByteArray();
				if (imgbytes != null)
					return getImageSource(imgbytes);
			} catch (Exception e) {
			} finally {
				if (is != null) {
					is.close();
					is = null;
				}
			}
		}

		return getUrlImage(url);
	}

	/**
	 * Only exactly 90 and -90 are handled; any other angle returns the input unchanged.
	 */
	public static Image getRotationImage(Image image, int rotate) throws Exception {
		if (rotate == 0 || (rotate != 90 && rotate != -90))
			return image;

		int height, width, i, j;

		width = image.getWidth(null);
		height = image.getHeight(null);

		// The source must already be loaded, because its width and height size the buffer;
		// grabPixels fills pixs row by row with scanline width.
		int pixs[] = new int[width * height];
		int rpixs[] = null;
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixs, 0, width);

		try {
			grabber.grabPixels();
		} catch (InterruptedException ex) {
			throw new Exception("ImageSupporter: " + ex.getMessage());
		}

		// The result swaps the dimensions: it has height columns and width rows, so each row of
		// rpixs holds height entries.
		rpixs = new int[height * width];

		if (rotate == 90) {
			for (i = 0; i < width; i++) {
				for (j = 0; j < height; j++) {
					// For 90 degrees, output row i reads source column i from the bottom up; in a
					// source of width 2 and height 3, output (0,0) takes pixs[4], which is row 2,
					// column 0.
					rpixs[i * height + j] = pixs[(height - j - 1) * width + i];
				}
			}
		} else if (rotate == -90) {
			for (i = 0; i < width; i++) {
				for (j = 0; j < height; j++) {
					// For -90 degrees, output row i reads source column width-i-1 from the top
					// down; with width 2, output row 0 comes from source column 1.
					rpixs[i * height + j] = pixs[j * width + (width - i - 1)];
				}
			}
		}

		// MemoryImageSource gets height as its width and width as its height, with scanline
		// height, to match the transposed layout of rpixs.
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(height, width, rpixs, 0, height));
		return img;
	}

	/**
	 * Lightens every non-white, non-transparent pixel toward white by the given rate.
	 */
	public static Image getFilteredImage(Image image, int rate) throws Exception {

		if (rate == 0)
			return image;

		if (image == null)
			return null;

		int height, width, i, j, red, green, blue, alpha;

		width = image.getWidth(null);
		height = image.getHeight(null);

		int pixs[] = new int[width * height];
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixs, 0, width);

		try {
			grabber.grabPixels();

		} catch (InterruptedException ex) {
			throw new Exception("ImageSupporter: " + ex.getMessage());
		}

		for (i = 0; i < width; i++) {
			for (j = 0; j < height; j++) {
				// Each ARGB int is split into 8-bit channels; pure white pixels and fully
				// transparent pixels are left unchanged.
				alpha = (pixs[i * height + j] >> 24) & 0xff;
				red = (pixs[i * height + j] >> 16) & 0xff;
				green = (pixs[i * height + j] >> 8) & 0xff;
				blue = (pixs[i * height + j] >> 0) & 0xff;
				if (!(red == 255 && green == 255 && blue == 255) && alpha != 0) {
					// Each channel moves toward 255 by rate/50 of its remaining distance, using
					// integer division. With rate 25, a red of 100 becomes 100 + 155*25/50 = 177.
					// Rate 50 makes it white, and a negative rate darkens it.
					red += (255 - red) * rate / 50;
					green += (255 - green) * rate / 50;
					blue += (255 - blue) * rate / 50;

					// Clamping keeps channels within 0..255 when the rate overshoots; rate 100
					// would take a red of 100 to 410.
					if (red > 255)
						red = 255;

					if (green > 255)
						green = 255;

					if (blue > 255)
						blue = 255;

					if (red < 0)
						red = 0;

					if (green < 0)
						green = 0;

					if (blue < 0)
						blue = 0;

					// Rebuilds the pixel with its original alpha; the shifted fields do not
					// overlap, so the additions act like bitwise OR.
					pixs[i * height + j] = (alpha << 24) + (red << 16) + (green << 8) + (blue << 0);
				}
			}
		}

		// The new image is waited for before it is returned; an interruption is only printed, and
		// the image is still returned.
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixs, 0, width));
		MediaTracker tracker = new MediaTracker(new Canvas());
		tracker.addImage(img, 0);
		try {
			tracker.waitForAll();
		} catch (InterruptedException ex) {
			System.out.println("Error waiting for image !");
		}

		return img;
	}

	public static String[] getImageUrl(String str) {
		String[] url = new String[2];
		int i = str.lastIndexOf("/");
		if (i == -1)
			return null;
		else {
			if (str.length() > i) {
				url[0] = str.substring(0, i + 1);
				url[1] = str.substring(i + 1);
				return url;
			} else
				return null;
		}
	}

	public static Image getScaledImage(Image image, int width, int height) {
		// Returns null for a null image or a zero target dimension, and returns the same instance
		// when the size already matches.
		if (image != null && width != 0 && height != 0) {
			int owidth = image.getWidth(null);
			int oheight = image.getHeight(null);

			// The scale factors are used only in the enlarging branch; scaling 200x100 to 300x50
			// gives xScale 1.5 and yScale 0.5 and takes that branch, because the width grows.
			float xScale = (float) width / (float) owidth;
			float yScale = (float) height / (float) oheight;

			if (width == owidth && height == oheight)
				return image;

			// Shrinking in both directions uses getScaledInstance with smooth scaling; if either
			// dimension grows, the image is drawn through a bilinear scale transform into a new
			// ARGB buffer instead.
			if (width <= owidth && height <= oheight) {
				image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
				MediaTracker tracker = new MediaTracker(new Canvas());
				tracker.addImage(image, 0);
				try {
					tracker.waitForAll();
				} catch (InterruptedException ex) {
					System.out.println("Error waiting for image !");
				}
				return image;
			} else {

				Object interpolating = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
				BufferedImage newimage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				Graphics2D bg = newimage.createGraphics();
				bg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolating);

				AffineTransform xform = AffineTransform.getScaleInstance(xScale, yScale);
				bg.drawImage(image, xform, null);
				bg.dispose();

				image = null;
				image = newimage;

				MediaTracker tracker = new MediaTracker(new Canvas());
				tracker.addImage(image, 0);
				try {
					tracker.waitForAll();
				} catch (InterruptedException ex) {
					System.out.println("Error waiting for image !");
				}
				return image;
			}
		} else
			return null;
	}

	/**
	 * Crops rather than scales: it keeps the top-left region of the requested size, with each
	 * dimension clipped to the source size.
	 */
	public static Image getShrinkImage(Image image, int width, int height) throws Exception {
		if (image == null)
			return null;

		int owidth = image.getWidth(null);
		int oheight = image.getHeight(null);

		// Returns the input when both requested dimensions already fit, and returns null when the
		// source size is still unknown.
		if (width >= owidth && height >= oheight)
			return image;

		if (owidth == -1 || oheight == -1)
			return null;

		int opixs[] = new int[owidth * oheight];

		PixelGrabber grabber = new PixelGrabber(image, 0, 0, owidth, oheight, opixs, 0, owidth);

		try {
			grabber.grabPixels();
		} catch (InterruptedException ex) {
			throw new Exception("ImageSupporter: " + ex.getMessage());
		}

		if (height > oheight)
			height = oheight;

		if (width > owidth)
			width = owidth;

		int pixs[] = new int[width * height];
		// Copies row by row, reading with source stride owidth and writing with stride width;
		// cropping 4x4 to 2x2 reads opixs indexes 0, 1, 4 and 5.
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				pixs[i * width + j] = opixs[i * owidth + j];
			}
		}

		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixs, 0, width));

		return img;
	}

	/**
	 * get Transparency Buffered Image.
	 */
	public static BufferedImage getTransparencyBufferedImage(BufferedImage image, Color c1) {
		// Passing the same color as both bounds makes exactly that RGB value transparent.
		return getTransparencyBufferedImage(image, c1, c1);
	}

	/**
	 * get Transparency Buffered Image.
	 */
	public static BufferedImage getTransparencyBufferedImage(BufferedImage image, Color c1, Color c2) {
		// The filtered image is drawn onto a fresh ARGB buffer, so the caller gets a BufferedImage
		// whose alpha channel holds the transparency.
		Image transImage = getTransparencyImage(image, c1, c2);

		BufferedImage dest = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2 = dest.createGraphics();
		g2.drawImage(transImage, 0, 0, null);
		g2.dispose();

		return dest;
	}

	/**
	 * get Transparency Image.
	 */
	public static Image getTransparencyImage(BufferedImage image, final Color c1, final Color c2) {
		// c1 holds the lower bound and c2 the upper bound for each channel; a pixel matches only
		// when red, green and blue all fall inside their inclusive ranges.
		final int r1 = c1.getRed();
		final int g1 = c1.getGreen();
		final int b1 = c1.getBlue();
		final int r2 = c2.getRed();
		final int g2 = c2.getGreen();
		final int b2 = c2.getBlue();

		ImageFilter filter = new RGBImageFilter() {
			public final int filterRGB(int x, int y, int rgb) {
				int r = (rgb & 0xFF0000) >> 16;
				int g = (rgb & 0xFF00) >> 8;
				int b = rgb & 0xFF;

				// Masking with 0xFFFFFF clears the alpha byte and keeps the color, so matching
				// pixels become fully transparent; the input alpha plays no part in the
				// comparison.
				if (r >= r1 && r <= r2 && g >= g1 && g <= g2 && b >= b1 && b <= b2)
					return rgb & 0xFFFFFF;

				return rgb;
			}
		};

		// The filter runs through the image's producer, so pixels are computed when the returned
		// image is loaded or drawn.
		ImageProducer ip = new FilteredImageSource(image.getSource(), filter);

		return Toolkit.getDefaultToolkit().createImage(ip);
	}

	/**
	 * A single shared tracker serves every waitForImage call; its empty anonymous Component serves
	 * only as the observer.
	 */
	public static final MediaTracker tracker = new MediaTracker(new Component() {
	});

	public static void waitForImage(Image image) {
		try {
			// Registers the image under ID 0, waits for all ID 0 images, then removes this image
			// so the shared tracker drops it; concurrent callers share ID 0, so each waits for the
			// others' images too.
			tracker.addImage(image, 0);
			tracker.waitForID(0);
			tracker.removeImage(image, 0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
