/*
 * Decodes images into AWT Images from a file path, a URL or an input stream. Each load overload
 * resets the shared field, converts the decoded result to a BufferedImage and returns the field,
 * which stays null when anything throws. Errors are printed to standard error.
 */
package com.quadebex.common.util.image;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.media.jai.JAI;
import javax.media.jai.NullOpImage;
import javax.media.jai.OpImage;
import javax.media.jai.PlanarImage;

/**
 * Title: TIFDecoder
 * 
 * Description: TIFFDecoder
 * 
 */
public class TIFDecoder {
    /**
     * Shared by all load overloads. Each load clears it first, so a failed load gives null.
     */
    private Image image;

    /**
     * 获取图片文件的类型
     * 
     * @param imgurl
     *            String
     * @return String
     */
    public static String getImageType(String imgurl) {
        String extension = "";
        // lastIndexOf finds the final dot, so "scan.page.tif" gives "TIF"; a name without a dot
        // gives an empty string.
        int i = imgurl.lastIndexOf(".");
        if (i != -1) {
            extension = imgurl.substring(i + 1, imgurl.length());
        }

        return extension.toUpperCase();
    }

    public Image load(String filename) {
        image = null;
        SeekableStream stream = null;
        try {
            stream = new FileSeekableStream(filename);
            ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", stream, null);
            // The no-argument decodeAsRenderedImage reads page 0 only. Wrapping it in NullOpImage
            // gives a PlanarImage whose getAsBufferedImage reads all pixels while the stream is
            // still open.
            BufferedImage bufferedImage = new NullOpImage(decoder.decodeAsRenderedImage(), null, null, OpImage.OP_IO_BOUND).getAsBufferedImage();
            if (bufferedImage != null) {
                image = bufferedImage;
            }
        } catch (Exception e) {
            System.err.println(e);
        } finally {
            try {
                // Runs on success and failure alike; close errors are ignored so they cannot
                // replace the result.
                if (stream != null) stream.close();
            } catch (Exception e) {
            }
        }

        return image;
    }

    public Image load(URL url) {
        image = null;
        try {
            // JAI detects the format here instead of forcing a TIFF decoder.
            PlanarImage planarImage = JAI.create("URL", url);
            BufferedImage bufferedImage = planarImage.getAsBufferedImage();
            if (bufferedImage != null) {
                image = bufferedImage;
            }
        } catch (Exception e) {
            System.err.println(e);
        }

        return image;
    }

    public Image load(InputStream stream) {
        image = null;
        try {
            // True requests a wrapper that can seek backwards. The caller's stream is never closed
            // here, so the caller still owns it.
            SeekableStream s = SeekableStream.wrapInputStream(stream, true);
            ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", s, null);

            BufferedImage bufferedImage = new NullOpImage(decoder.decodeAsRenderedImage(), null, null, OpImage.OP_IO_BOUND).getAsBufferedImage();
            if (bufferedImage != null) {
                image = bufferedImage;
            }
        } catch (Exception e) {
            System.err.println(e);
        }

        return image;
    }
}
