/*
 * Writes BufferedImages as TIFF, either one uncompressed image or a list of pages with a chosen
 * compression and resolution. For the multi-page save, types 3 and 4 first pass every image
 * through ditherByMatrix to make them one-bit. Then the method picks compression, tile and
 * resolution fields, and encodes the first image with the rest attached as extra pages. Both save
 * methods report failure by returning false.
 */
package com.quadebex.common.util.image;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codec.TIFFField;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Title: TIFEncoder Description: TIFFEncoder
 * 
 */
public class TIFEncoder {
    /**
     * 无压缩
     */
    public static final int COMPRESSION_NONE = 1;
    /**
     * PackBits
     */
    public static final int COMPRESSION_PACKBITS = 32773;
    /**
     * JPEG
     */
    public static final int COMPRESSION_JPEG_TTN2 = 7;

    /**
     * 保存单幅图片为Tiff
     * 
     * @param img
     *            BufferedImage
     * @param out
     *            OutputStream
     * @return boolean
     */
    public static boolean save(BufferedImage img, OutputStream out) {
        // Writes one uncompressed TIFF and leaves the stream open; any exception yields false.
        try {
            TIFFEncodeParam params = new TIFFEncodeParam();
            params.setCompression(TIFFEncodeParam.COMPRESSION_NONE);
            ImageEncoder imageEncoder = ImageCodec.createImageEncoder("TIFF", out, params);
            if (imageEncoder == null) {
                System.out.println("imageEncoder is null");
                return false;
            }
            imageEncoder.encode(img);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将<code>TYPE_BYTE_GRAY</code>图像二维dithering(抖动)并转换为<code>TYPE_BYTE_BINARY</code>
     * 
     * @param sourceImage
     *            BufferedImage
     * @return BufferedImage
     */
    public static BufferedImage ditherByMatrix(BufferedImage sourceImage) {
        // A 4x4 ordered-dither matrix holding 0 to 240 in steps of 16. It is tiled over the image
        // so neighbouring pixels get different cut-offs.
        int[][] matrix = { { 0, 128, 32, 160 }, { 192, 64, 224, 96 }, { 48, 176, 16, 144 }, { 240, 112, 208, 80 } };

        int w = sourceImage.getWidth();
        int h = sourceImage.getHeight();
        // A new TYPE_BYTE_BINARY image starts with every sample 0, so only pixels above their
        // threshold need writing.
        BufferedImage ditheredImage = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);
        Raster input = sourceImage.getRaster();
        WritableRaster output = ditheredImage.getRaster();

        // 二维Dither
        int n = matrix.length;
        int threshold;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Example: pixel (5, 2) uses matrix[2][1] = 176, so a sample of 200 becomes 1 and
                // 150 stays 0. Only band 0 of the source is read.
                threshold = matrix[y % n][x % n];
                if (input.getSample(x, y, 0) > threshold)
                    output.setSample(x, y, 0, 1);
            }
        }

        return ditheredImage;
    }

    /**
     * TIFF图像保存为文件,可压缩, 可带分辨率, 可多图, 可多页
     * 
     * @param tifimages
     *            Vector
     * @param out
     *            FileOutputStream
     * @param compresstype
     *            int compresstype: 1-None 3-MH(bw only) 4-MMR(bw only) 7-JPEG(单幅)
     * @param dpi
     *            int dpi: 分辨率
     * @return boolean
     */
    public static boolean save(Vector tifimages, FileOutputStream out, int compresstype, int dpi) {
        try {
            // An empty vector throws here and ends in false. Width and height come from the first
            // image; dithering keeps the same dimensions.
            BufferedImage bufimg = (BufferedImage) tifimages.get(0);

            int width = bufimg.getWidth();
            int height = bufimg.getHeight();

            // 压缩为MH, MMR时, 须将图像抖动、灰度化为二值图像.
            if (compresstype == 3 || compresstype == 4) {
                for (int i = 0; i < tifimages.size(); i++) {
                    // Dithered images replace the originals inside the caller's vector, so the
                    // caller sees the changed list after the call.
                    tifimages.set(i, ditherByMatrix((BufferedImage) tifimages.get(i)));
                }
            }

            // 编码参数
            TIFFEncodeParam param = new TIFFEncodeParam();

            // set compresstype.
            if (compresstype == TIFFEncodeParam.COMPRESSION_JPEG_TTN2) {
                // JPEG for JAI(grey or color)
                param.setCompression(TIFFEncodeParam.COMPRESSION_JPEG_TTN2);
                // One tile the size of the first image, so the JPEG data is written as a single
                // tile.
                param.setTileSize(width, height);

                JPEGEncodeParam jpegparam = new JPEGEncodeParam();
                // Quality 0.7 on the JPEG encoder's 0 to 1 scale.
                jpegparam.setQuality(0.7f);
                param.setJPEGEncodeParam(jpegparam);
            } else {
                // None, MH, MMR
                param.setCompression(compresstype);
            }

            // set dpi. for JPEG, T6, T4. 一般不需特别设置分辨率, 默认是即可.
            int XResolution = 282;
            int YResolution = 283;
            int ResolutionUnit = 296;

            // Used only by the ResolutionUnit field in the type 3 branch.
            int unitType = 2; // 1- no limit/no units, 2-inches , 3- centimeters
            // A rational dpi/1; for example, dpi 300 gives 300/1 on both axes. It applies only
            // outside the type 3 branch.
            long[] resolution = { dpi, 1L };

            // For T4
            if (compresstype == 3) {
                // For type 3 the dpi argument is ignored. All eight fields are fixed constants,
                // and the horizontal and vertical resolutions are 204/1 and 196/1.
                TIFFField[] extras = new TIFFField[8];
                // set dpi (horizontal, vertical)
                extras[0] = new TIFFField(XResolution, TIFFField.TIFF_RATIONAL, 1, new long[][] { { 204, 1 }, { 0, 0 } });
                extras[1] = new TIFFField(YResolution, TIFFField.TIFF_RATIONAL, 1, new long[][] { { 196, 1 }, { 0, 0 } });
                extras[2] = new TIFFField(ResolutionUnit, TIFFField.TIFF_SHORT, 1, new char[] { (char) unitType });

                // For g3fax (if need)
                extras[3] = new TIFFField(262, TIFFField.TIFF_SHORT, 1, new char[] { (char) 0 });
                extras[4] = new TIFFField(266, TIFFField.TIFF_SHORT, 1, new char[] { (char) 1 });
                extras[5] = new TIFFField(277, TIFFField.TIFF_SHORT, 1, new char[] { (char) 1 });
                extras[6] = new TIFFField(256, TIFFField.TIFF_LONG, 1, new long[] { 1728 });
                extras[7] = new TIFFField(257, TIFFField.TIFF_LONG, 1, new long[] { 2296 });

                param.setExtraFields(extras);
                // Type 3 is encoded one-dimensionally.
                param.setT4Encode2D(false);
            }
            // For T6 and others
            else {
                // Type 4 sets the 2D flag; other types leave it at its default.
                if (compresstype == 4)
                    param.setT4Encode2D(true);

                TIFFField xRes = new TIFFField(XResolution, TIFFField.TIFF_RATIONAL, 1, new long[][] { resolution });
                TIFFField yRes = new TIFFField(YResolution, TIFFField.TIFF_RATIONAL, 1, new long[][] { resolution });
                param.setExtraFields(new TIFFField[] { xRes, yRes });
            }

            // byteorder
            param.setLittleEndian(true);

            // multiplepage, multiimage
            Vector vector = new Vector();
            // Starts at 1 because image 0 is passed to encode below and the rest are attached as
            // extra pages.
            for (int i = 1; i < tifimages.size(); i++) {
                vector.add((BufferedImage) tifimages.get(i));
            }
            param.setExtraImages(vector.iterator());

            // Encode
            ImageEncoder imageEncoder = ImageCodec.createImageEncoder("TIFF", out, param);
            // A null encoder throws here, and the method then returns false after printing the
            // stack trace.
            imageEncoder.encode((BufferedImage) tifimages.get(0));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
