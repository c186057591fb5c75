/*
 * Reads the first image of a TIFF stream and writes one or more images as a TIFF, using the JAI
 * Image I/O TIFF plugin classes directly. The three read overloads reject null input and pass an
 * InputStream to readImage, which returns null instead of throwing when decoding fails. The save
 * overloads turn a compression name into one of the int codes, dither pages to 1 bit for the CCITT
 * codes, and configure a writer. They then attach resolution metadata (setDPI or the Group 3 fax
 * fields) and write either a single image or a multi-page sequence, reporting success as a
 * boolean.
 */
package com.quadebex.common.util.imageio;

import com.github.jaiimageio.impl.plugins.tiff.TIFFImageReader;
import com.github.jaiimageio.impl.plugins.tiff.TIFFImageReaderSpi;
import com.github.jaiimageio.impl.plugins.tiff.TIFFImageWriter;
import com.github.jaiimageio.impl.plugins.tiff.TIFFImageWriterSpi;
import com.github.jaiimageio.impl.plugins.tiff.TIFFNullCompressor;
import com.github.jaiimageio.impl.plugins.tiff.TIFFStreamMetadata;
import com.github.jaiimageio.impl.plugins.tiff.TIFFT4Compressor;
import com.github.jaiimageio.impl.plugins.tiff.TIFFT6Compressor;
import com.github.jaiimageio.plugins.tiff.BaselineTIFFTagSet;
import com.github.jaiimageio.plugins.tiff.TIFFDirectory;
import com.github.jaiimageio.plugins.tiff.TIFFField;
import com.github.jaiimageio.plugins.tiff.TIFFImageWriteParam;
import com.github.jaiimageio.plugins.tiff.TIFFTag;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteOrder;
import java.util.Vector;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

public class TIFFUtil {
  /**
   * These int codes are this class's own numbering: save uses them only to choose a compressor and
   * a metadata path, and never writes them into the file.
   */
  public static final int COMPRESSION_NONE = 1;

  public static final int COMPRESSION_GROUP3_1D = 2;

  public static final int COMPRESSION_GROUP3_2D = 3;

  public static final int COMPRESSION_GROUP4 = 4;

  public static final int COMPRESSION_LZW = 5;

  public static final int COMPRESSION_PACKBITS = 6;

  public static final int COMPRESSION_JPEG_TTN2 = 7;
  
  public static final int COMPRESSION_ZILB = 8;
  
  public static final int COMPRESSION_DEFLATE = 9;

  /**
   * Matching ignores case and accepts aliases, so "ccitt_t6" gives 4 and "jpeg" gives 7. Any
   * unrecognised name falls back to PACKBITS, so "GROUP3" or "gzip" gives 6. A null argument
   * throws NullPointerException at the first equalsIgnoreCase call.
   */
  public static int getTiffCompressionType(String compressionType) {
    int type;
    if (compressionType.equalsIgnoreCase("GROUP4") || compressionType.equalsIgnoreCase("CCITT_T6"))
      type = COMPRESSION_GROUP4;
    else if (compressionType.equalsIgnoreCase("GROUP3_2D") || compressionType.equalsIgnoreCase("CCITT_T4"))
      type = COMPRESSION_GROUP3_2D;
    else if (compressionType.equalsIgnoreCase("PACKBITS"))
      type = COMPRESSION_PACKBITS;
    else if (compressionType.equalsIgnoreCase("JPEG_TTN2") || compressionType.equalsIgnoreCase("JPEG"))
      type = COMPRESSION_JPEG_TTN2;
    else if (compressionType.equalsIgnoreCase("NONE"))
      type = COMPRESSION_NONE;
    else if (compressionType.equalsIgnoreCase("LZW"))
      type = COMPRESSION_LZW;
    else if (compressionType.equalsIgnoreCase("ZLIB"))
    	type = COMPRESSION_ZILB;
    else if (compressionType.equalsIgnoreCase("DEFLATE"))
    	type = COMPRESSION_DEFLATE;
    else
      type = COMPRESSION_PACKBITS;

    return type;
  }

  /**
   * Rebuilds the metadata as a TIFFDirectory, sets both resolutions and returns new metadata from
   * that directory, so callers must use the return value.
   */
  public static IIOMetadata setDPI(IIOMetadata imageMetadata, int dpiX, int dpiY) throws IIOInvalidTreeException {
    TIFFDirectory dir = TIFFDirectory.createFromMetadata(imageMetadata);

    BaselineTIFFTagSet base = BaselineTIFFTagSet.getInstance();
    TIFFTag tagXRes = base.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION);
    TIFFTag tagYRes = base.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION);

    // A TIFF_RATIONAL field with count 1 takes one {numerator, denominator} pair, so 200 dpi is
    // stored as 200/1.
    TIFFField fieldXRes = new TIFFField(tagXRes, TIFFTag.TIFF_RATIONAL, 1, new long[][] { { dpiX, 1 } });
    TIFFField fieldYRes = new TIFFField(tagYRes, TIFFTag.TIFF_RATIONAL, 1, new long[][] { { dpiY, 1 } });
    dir.addTIFFField(fieldXRes);
    dir.addTIFFField(fieldYRes);
    // Without a ResolutionUnit field, readers apply the TIFF default unit, which is inch.
    dir.removeTIFFField(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT);
    IIOMetadata metadata = dir.getAsMetadata();

    return metadata;
  }

  // Fax-style metadata: 204x196 dpi, 1728x2296 pixel page
  private static IIOMetadata getMetadataGroup3(IIOMetadata imageMetadata) throws IIOInvalidTreeException {

    // Starts from the writer's default metadata and adds fax fields on top of it; width and length
    // are fixed constants and are not taken from the image being written.
    TIFFDirectory dir = TIFFDirectory.createFromMetadata(imageMetadata);
    BaselineTIFFTagSet base = BaselineTIFFTagSet.getInstance();
    TIFFTag tagXRes = base.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION);
    TIFFTag tagYRes = base.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION);

    int dpiX = 204;
    int dpiY = 196;

    TIFFField fieldXRes = new TIFFField(tagXRes, TIFFTag.TIFF_RATIONAL, 1, new long[][] { { dpiX, 1 } });
    TIFFField fieldYRes = new TIFFField(tagYRes, TIFFTag.TIFF_RATIONAL, 1, new long[][] { { dpiY, 1 } });
    TIFFField fieldResolutionUnit = new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
        BaselineTIFFTagSet.RESOLUTION_UNIT_INCH);
    TIFFField fieldPhotometricInterpretation = new TIFFField(
        base.getTag(BaselineTIFFTagSet.TAG_PHOTOMETRIC_INTERPRETATION),
        BaselineTIFFTagSet.PHOTOMETRIC_INTERPRETATION_WHITE_IS_ZERO);
    TIFFField fieldFillOrder = new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_FILL_ORDER),
        BaselineTIFFTagSet.FILL_ORDER_LEFT_TO_RIGHT);
    // One sample per pixel matches the single-band bilevel images that save produces for this
    // compression through ditherByMatrix.
    TIFFField fieldSamplesPerPixel = new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_SAMPLES_PER_PIXEL), 1);
    TIFFField fieldImageWidth = new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_IMAGE_WIDTH), TIFFTag.TIFF_LONG, 1,
        new long[] { 1728 });
    TIFFField fieldImageHeight = new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_IMAGE_LENGTH), TIFFTag.TIFF_LONG, 1,
        new long[] { 2296 });

    dir.addTIFFField(fieldXRes);
    dir.addTIFFField(fieldYRes);
    dir.addTIFFField(fieldResolutionUnit);
    dir.addTIFFField(fieldPhotometricInterpretation);
    dir.addTIFFField(fieldFillOrder);
    dir.addTIFFField(fieldSamplesPerPixel);
    dir.addTIFFField(fieldImageWidth);
    dir.addTIFFField(fieldImageHeight);

    IIOMetadata metadata = dir.getAsMetadata();

    return metadata;
  }

  // Ordered dithering of the first band into a 1-bit image
  public static BufferedImage ditherByMatrix(BufferedImage sourceImage) {
    // The 16 thresholds are the multiples of 16 from 0 to 240, each used exactly once. A band-0
    // sample of 0 therefore never produces a 1 bit, and any sample above 240 always does.
    int matrix[][] = new int[4][4];
    matrix[0] = new int[] { 0, 128, 32, 160 };
    matrix[1] = new int[] { 192, 64, 224, 96 };
    matrix[2] = new int[] { 48, 176, 16, 144 };
    matrix[3] = new int[] { 240, 112, 208, 80 };

    int w = sourceImage.getWidth();
    int h = sourceImage.getHeight();

    // A new TYPE_BYTE_BINARY image starts with every bit at 0, so the loop only needs to set the 1
    // bits.
    BufferedImage ditheredImage = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);

    Raster input = sourceImage.getRaster();
    WritableRaster output = ditheredImage.getRaster();

    int n = matrix.length;
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        // The 4x4 pattern repeats every four pixels. For example, a sample of 100 becomes 1 at
        // (0,0), where the threshold is 0, but stays 0 at (1,0), where the threshold is 128.
        int threshold = matrix[y % n][x % n];
        // Only band 0 is tested, so the other bands of a multi-band source have no effect on the
        // result.
        if (input.getSample(x, y, 0) > threshold)
          output.setSample(x, y, 0, 1);
      }
    }
    return ditheredImage;
  }

  /**
   * Opens the URL's stream, decodes it and closes the stream. The result is null if decoding
   * fails.
   */
  public static BufferedImage read(java.net.URL input) throws IOException {

    if (input == null) {
      throw new IllegalArgumentException("input == null!");
    }

    InputStream istream = null;
    try {
      istream = input.openStream();
    } catch (IOException e) {
      // A failure to open the stream is rethrown as IIOException, with the original exception kept
      // as its cause.
      throw new IIOException("Can't get input stream from URL!", e);
    }
    BufferedImage bi = readImage(istream);
    istream.close();
    return bi;

  }

  public static BufferedImage read(File input) throws IOException {

    if (input == null) {
      throw new IllegalArgumentException("input == null!");
    }

    // Checking canRead first turns a missing or unreadable file into an IIOException rather than
    // an error from the FileInputStream constructor.
    if (!input.canRead()) {
      throw new IIOException("Can't read input file!");
    }

    FileInputStream fis = new FileInputStream(input);

    if (fis == null) {
      throw new IIOException("Can't create an ImageInputStream!");
    }
    BufferedImage bi = readImage(fis);

    // This stream was opened here, so it is closed here after decoding.
    fis.close();

    return bi;
  }
  
  /**
   * The caller keeps ownership of the stream, and it is not closed here.
   */
  public static BufferedImage read(InputStream input) throws IOException {

	    if (input == null) {
	      throw new IllegalArgumentException("input == null!");
	    }

	    BufferedImage bi = readImage(input);

	    return bi;
	  }

  /**
   * Creates a fresh reader for each call and decodes only image index 0, so a multi-page TIFF
   * yields just its first page. Any exception while reading is swallowed and null is returned.
   */
  private static BufferedImage readImage(InputStream is) {
    BufferedImage bi = null;
    TIFFImageReader reader = null;
    ImageInputStream iis = null;
    try {
      TIFFImageReaderSpi spi = new TIFFImageReaderSpi();

      reader = (TIFFImageReader) spi.createReaderInstance();
      iis = ImageIO.createImageInputStream(is);

      reader.setInput(iis);

      bi = reader.read(0);
    } catch (Exception e) {
    } finally {
      // Closing iis leaves is open for its owner.
      try {
        // Disposing the reader frees its resources before the wrapping stream is closed.
        if (reader != null) reader.dispose();
        if (iis != null) iis.close();
      } catch (IOException e) {
      }
    }

    return bi;
  }

  public static boolean save(Vector<BufferedImage> tifimages, FileOutputStream fos, String compresstype) {
    // The name is mapped through getTiffCompressionType, so an unknown name is saved with
    // PackBits.
    return save(tifimages, fos, TIFFUtil.getTiffCompressionType(compresstype));
  }

  /**
   * Returns true after a complete write, or false if any exception occurs; in both cases the
   * writer is disposed and the ImageOutputStream is closed.
   */
  public static boolean save(Vector<BufferedImage> images, FileOutputStream fos, int compresstype) {
    TIFFImageWriter writer = null;
    ImageOutputStream output = null;
    try {
      if (compresstype == COMPRESSION_GROUP3_2D || compresstype == COMPRESSION_GROUP4) {
        // The CCITT encoders need 1-bit data, so each page is replaced in the caller's Vector by
        // its dithered copy. This modifies the caller's list.
        for (int i = 0; i < images.size(); i++) {
          images.set(i, TIFFUtil.ditherByMatrix(images.get(i)));
        }

      }

      TIFFImageWriterSpi spi = new TIFFImageWriterSpi();
      writer = (TIFFImageWriter) spi.createWriterInstance("TIFF");

      output = ImageIO.createImageOutputStream(fos);
      // The output stream is set to little-endian byte order.
      output.setByteOrder(java.nio.ByteOrder.LITTLE_ENDIAN);
      writer.setOutput(output);

      TIFFImageWriteParam param = (TIFFImageWriteParam) writer.getDefaultWriteParam();
      // Explicit mode is required before setCompressionType can be called; in any other mode
      // ImageWriteParam throws IllegalStateException.
      param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);

      // For the CCITT codes, both the type name and a compressor instance are set on the
      // parameters.
      if (compresstype == COMPRESSION_GROUP4) {
        TIFFT6Compressor compressor = new TIFFT6Compressor();
        param.setCompressionType(compressor.getCompressionType());
        param.setTIFFCompressor(compressor);
      }
      else if (compresstype == COMPRESSION_GROUP3_2D) {
        TIFFT4Compressor compressor = new TIFFT4Compressor();
        param.setCompressionType(compressor.getCompressionType());
        param.setTIFFCompressor(compressor);
      }
      else if (compresstype == COMPRESSION_PACKBITS)
        param.setCompressionType("PackBits");
      else if (compresstype == COMPRESSION_JPEG_TTN2)
        param.setCompressionType("JPEG");
      else if (compresstype == COMPRESSION_NONE) {
        // No compression: a null compressor is attached instead of a type name.
        TIFFNullCompressor compressor = new TIFFNullCompressor();
        param.setTIFFCompressor(compressor);
      }
      else if (compresstype == COMPRESSION_LZW)
        param.setCompressionType("LZW");
      else if (compresstype == COMPRESSION_ZILB)
          param.setCompressionType("ZLib");
      else if (compresstype == COMPRESSION_DEFLATE)
          param.setCompressionType("Deflate");

      // The image type and the metadata come from the first image only, and that metadata is
      // shared by every page. An empty Vector makes get(0) throw, which leads to a return value of
      // false.
      ImageTypeSpecifier imageType = ImageTypeSpecifier.createFromRenderedImage(images.get(0));

      IIOMetadata imageMetadata = writer.getDefaultImageMetadata(imageType, null);
      // Group 3 gets the fax fields at 204x196 dpi; every other code gets 200x200 dpi.
      if (compresstype == COMPRESSION_GROUP3_2D) {
        imageMetadata = TIFFUtil.getMetadataGroup3(imageMetadata);
      }
      else {
        imageMetadata = TIFFUtil.setDPI(imageMetadata, 200, 200);
      }
      {
        // A single image is written with write, while two or more are written as a sequence of
        // pages.
        if (images.size() != 1) {
          if (compresstype == COMPRESSION_GROUP3_2D) {
            // Group 3 sequences pass stream metadata with little-endian byte order. Other
            // compressions pass null, so the writer uses its default stream metadata.
            TIFFStreamMetadata outData = new TIFFStreamMetadata();

            outData.byteOrder = java.nio.ByteOrder.LITTLE_ENDIAN;
            writer.prepareWriteSequence(outData);
          }
          else
            writer.prepareWriteSequence(null);

          for (int i = 0; i < images.size(); i++) {
            writer.writeToSequence(new IIOImage(images.get(i), null, imageMetadata), param);
          }
          writer.endWriteSequence();
        }
        else
          writer.write(null, new IIOImage(images.get(0), null, imageMetadata), param);
      }

      writer.dispose();
      output.close();
      return true;
    }
    catch (Exception e) {
      if (writer != null) writer.dispose();
      try {
        if (output != null) output.close();
      } catch (IOException ex) {
      }
      return false;
    }
  }
}
