/*
 * Loads XML documents into JDOM from plain, gzip or zlib-deflated files and from readers, rewrites
 * a file in zlib-deflated form, and builds cache and temporary file paths. ConvertDeflateFile
 * writes the format that MakeInflateFile reads back, and MakeFile tells gzip input from plain
 * input by its first two bytes. Every parser built here has external entity expansion switched
 * off. getCurrentTime updates the static pretime counter so that makeFileKey and the temp-path
 * builders get strictly increasing millisecond values. Most parse and I/O failures end in a null
 * Document rather than an exception.
 */
package com.quadebex.common.util;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class FileUtil {

	/**
	 * Rewrites the file as zlib-deflated data at maximum compression (level 9). Returns false,
	 * with the file as it was, when any step fails.
	 */
	public static boolean ConvertDeflateFile(String filename)
	{
		byte[] bytes = null;
		File temp = null;
		try
		{
			RandomAccessFile raf = new RandomAccessFile(filename, "r");
			// The length is narrowed to int so the whole file fits in one array, which is filled
			// by a single read call.
			int filesize = new Long(raf.length()).intValue();
			bytes = new byte[filesize];
			raf.read(bytes);
			raf.close();

			// The deflated data goes to a new file beside the original, which it replaces only
			// once it is complete.
			temp = File.createTempFile("deflate", ".tmp", new File(filename).getAbsoluteFile().getParentFile());
			// A default Deflater writes the zlib wrapper, which is what the plain Inflater in
			// MakeInflateFile expects.
			BufferedOutputStream iofile = new BufferedOutputStream(new DeflaterOutputStream(new FileOutputStream(temp), new Deflater(Deflater.BEST_COMPRESSION)));
			try {
				iofile.write(bytes,0,bytes.length);
			} finally {
				// Closing finishes the deflate stream and flushes the buffer, so the move below
				// must come after it or the moved file could lack its final compressed bytes.
				iofile.close();
			}
			// The temp file sits in the same directory as the target, so this is a rename within
			// one file system, and REPLACE_EXISTING lets it overwrite the original.
			Files.move(temp.toPath(), new File(filename).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch(Exception e){
			// A failure before the temp file is created leaves temp null, so only a partly written
			// temp file is removed.
			if (temp != null) temp.delete();
			return false;
		}
	}

	/**
	 * Parses a zlib-deflated XML file, such as one ConvertDeflateFile wrote, into a Document, and
	 * returns null when the file cannot be opened, inflated or parsed.
	 */
	public static Document MakeInflateFile(String filename) 
	{
		Document document = null;
		try {
			BufferedInputStream iofile = new BufferedInputStream(new InflaterInputStream(new FileInputStream(filename), new Inflater()));
			try {
				SAXBuilder builder = new SAXBuilder();
				// external entities are not resolved
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				document = builder.build(iofile);
			}
			catch (JDOMException e) { 
                // Parse errors are only logged, so document stays null.
                System.out.println(" MakeInflateFile: "+e.getMessage());
			}
			catch (NullPointerException e) { 
                System.out.println(" MakeInflateFile: "+e.getMessage());
			}
			finally {
				iofile.close();
				iofile = null;
			}
		}
		catch(Exception e){}
		return document;
	}

	/**
	 * Last value handed out by getCurrentTime, which reads and writes it inside its synchronized
	 * body.
	 */
	public static long pretime = 0;
    public synchronized static long getCurrentTime()
    {
    	long curtime = System.currentTimeMillis();
    	// Keeps results strictly increasing within one millisecond or when the clock steps back:
    	// two calls at 1000 return 1000 and then 1001.
    	if (pretime >= curtime) curtime = pretime + 1;
		pretime = curtime;
    	
    	return curtime;
    }

    /**
     * Parses an XML file that may be gzip-compressed, picking the stream from its first two bytes,
     * and returns null on any failure.
     */
    public static Document MakeFile(String filename)
    {
        Document document = null;
        try {
            InputStream iofile = null;
            FileInputStream fis = new FileInputStream(filename);
    		byte rbyte[] = new byte[2];
    		// A file shorter than two bytes leaves zeros in the array and takes the plain branch.
    		// The file is reopened below because these bytes have already been consumed.
    		fis.read(rbyte);
    		fis.close();
    		// GZIP magic number
    		if ( rbyte[0] == 0x1f && rbyte[1] == (byte)0x8b ) {
    			fis = new FileInputStream(filename);
                iofile = new GZIPInputStream(fis);
    		} else {
    			fis = new FileInputStream(filename);
                iofile = new BufferedInputStream(fis);
    		}
            try {
                SAXBuilder builder = new SAXBuilder();
                // external entities are not resolved
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                document = builder.build(iofile);
            }
            catch (JDOMException e) {
                System.out.println(" MakeInflateFile: "+e.getMessage());
            }
            catch (NullPointerException e) {
                System.out.println(" MakeInflateFile: "+e.getMessage());
            }
            finally {
            	// Closing the outer stream also closes the FileInputStream it wraps.
            	iofile.close();
            	iofile = null;
            }
        }
        catch(Exception e){}
        return document;
    }

    /**
     * Parses XML from a caller-owned Reader, which is not closed here. JDOM and null-pointer
     * errors give null, and other exceptions reach the caller.
     */
    public static Document MakeFile(Reader r) throws Exception
    {
        Document document = null;
        try {
            try {
                SAXBuilder builder = new SAXBuilder();
                // external entities are not resolved
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                document = builder.build(r);
            }
            catch (JDOMException e) {
                System.out.println(" MakeInflateFile: "+e.getMessage());
            }
            catch (NullPointerException e) {
                System.out.println(" MakeInflateFile: "+e.getMessage());
            }
        }
        catch(Exception ex){
            throw ex;
        }
        return document;
    }

    /**
     * Formats a strictly increasing time as yyyyMMddHHmmssSSS in the default time zone, always 17
     * digits. For example, month index 2 becomes 03 and millisecond 45 becomes 045.
     */
    public static String makeFileKey() 
	{
		StringBuffer keysb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(FileUtil.getCurrentTime());
		int i=0;

		keysb.append(calendar.get(Calendar.YEAR));
		// Calendar months start at 0, so one is added.
		i = calendar.get(Calendar.MONTH)+1;
		if (i < 10) keysb.append(0);
		keysb.append(i);
		i = calendar.get(Calendar.DAY_OF_MONTH);
		if (i < 10) keysb.append(0);
		keysb.append(i);
		i = calendar.get(Calendar.HOUR_OF_DAY);
		if (i < 10) keysb.append(0);
		keysb.append(i);
		i= calendar.get(Calendar.MINUTE);
		if (i < 10) keysb.append(0);
		keysb.append(i);
		i = calendar.get(Calendar.SECOND);
		if (i < 10) keysb.append(0);
		keysb.append(i);
		i = calendar.get(Calendar.MILLISECOND);
		// Milliseconds are padded to three digits: 7 becomes 007 and 45 becomes 045.
		if (i < 100) keysb.append(0);
		if (i < 10) keysb.append(0);
		keysb.append(i);

		return keysb.toString();
	}


	/**
	 * Returns the cache folder path with a trailing slash and creates the folder on first use. The
	 * folder name is appended directly to the java.io.tmpdir value, and a creation failure is only
	 * logged while the path is still returned.
	 */
	public static String getCacheDir()
	{
		String cachedir = System.getProperty("java.io.tmpdir");

		try {
			cachedir = cachedir+"QuadeBex";
			File cachefolder = new File(cachedir);
			if (!cachefolder.exists()) cachefolder.mkdir();
		} catch (Exception ex) {
			System.out.println("Cannot create the Cache folder!!["+cachedir+"]");
		}
		cachedir += "/";

		return cachedir;
	}

	/**
	 * Each getter below builds a cache path from the cache folder, the key and a fixed suffix.
	 * Nothing is created or checked.
	 */
	public static String getDefFormFile(String key)
	{
		return getCacheDir()+key+"DefForm.dat";
	}

	public static String getInfFormFile(String key)
	{
		return getCacheDir()+key+"InfForm.dat";
	}

	public static String getFormFile(String key)
	{
		return getCacheDir()+key+"Form.dat";
	}

	public static String getCommonFile(String key)
	{
		return getCacheDir()+key+"Common.dat";
	}

	public static String getDefDataFile(String key)
	{
		return getCacheDir()+key+"DefData.dat";
	}

	public static String getInfDataFile(String key)
	{
		return getCacheDir()+key+"InfData.dat";
	}

	public static String getDataFile(String key)
	{
		return getCacheDir()+key+"Data.dat";
	}

	public static String getBlobFile(String key)
	{
		return getCacheDir()+key+"Blob.dat";
	}

    /**
     * Removes only the Form.dat and Data.dat files for the key, and leaves files with the other
     * suffixes in place.
     */
    public static void deleteCacheFiles(String key)
    {
        // Without a key, the names would be the bare suffixes in the cache folder.
        if ( key == null || key.equals("") ) return;

        String filename = getCacheDir()+key;
        try {
            File formfile = new File(filename+"Form.dat");
            if (formfile.exists()) formfile.delete();
        } catch (Exception ex) {
            System.out.println(filename+"Form.dat 을 삭제할 수 없습니다.");
        }

        try {
            File datafile = new File(filename+"Data.dat");
            if (datafile.exists()) datafile.delete();
        } catch (Exception ex) {
            System.out.println(filename+"Data.dat 을 삭제할 수 없습니다.");
        }
    }

    /**
     * Builds a folder path under java.io.tmpdir with backslash separators and a trailing
     * backslash, and mkdirs creates any missing parents.
     */
    public static String makeTempDirectory(String dirName){
    	String fullPath = System.getProperty("java.io.tmpdir") + "QuadeBex\\" + dirName + "\\";
    	File dir = new File(fullPath);
        if(!dir.exists()) {
        	dir.mkdirs();
        }
    	return fullPath;
    }

    /**
     * dirName is a file-name prefix. With dirName "rpt", time 12345 and extension "pdf", the
     * result ends in rpt12345.pdf inside a fixed temp folder. The folder is created if missing,
     * but the file is not.
     */
    public static String GetTempFilePath(String dirName, String extension)
    {
    	String fullPath = System.getProperty("java.io.tmpdir") + "UbiReport\\UbiViewer4\\temp\\";
    	String filename = "";
    	long millisecond = getCurrentTime();
    	File dir = new File(fullPath);
        if(!dir.exists()) {
        	dir.mkdirs();
        }
        filename = fullPath + dirName + millisecond + "." + extension;

    	return filename;
    }
    
    /**
     * filedir is joined without a separator, so it must end with one. Only the folder is created,
     * and getCurrentTime keeps the names from successive calls distinct.
     */
    public static String GetTempFile(String filedir ,String filename, String extension)
    {
    	String fname = "";
    	long millisecond = getCurrentTime();
    	File dir = new File(filedir);
        if(!dir.exists()) {
        	dir.mkdirs();
        }
        fname = filedir+ filename + millisecond + "." + extension;

    	return fname;
    }
}
