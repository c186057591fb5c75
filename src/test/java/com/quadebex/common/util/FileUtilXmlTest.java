/*
 * Writes a small UTF-8 XML document with Korean text to temporary files and checks it reads back
 * through FileUtil and Utility as plain text, gzip, a Reader, or after FileUtil deflates the file
 * in place. Reading child "a" as 한글 shows the encoding survives each path; unreadable or missing
 * input gives null or false instead of an exception.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.jdom.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XML documents from files through FileUtil and Utility.
 */
public class FileUtilXmlTest {
	private static final String XML = "<r><a>한글</a></r>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private static String a(Document doc) {
		return doc.getRootElement().getChildText("a");
	}

	@Test
	public void plainAndGzipFiles() throws Exception {
		assertEquals("한글", a(FileUtil.MakeFile(write("plain.xml", XML).getPath())));
		File gz = tmp.newFile("packed.xml");
		GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(gz));
		out.write(XML.getBytes("UTF-8"));
		out.close();
		// The gzip file keeps an .xml name like the plain one, so MakeFile must tell them apart by
		// content, not extension.
		assertEquals("한글", a(FileUtil.MakeFile(gz.getPath())));
		assertEquals("한글", a(FileUtil.MakeFile(new StringReader(XML))));
		assertEquals("한글", a(Utility.getXmlDocument(write("u.xml", XML))));
	}

	@Test
	public void deflateThenInflate() throws Exception {
		File f = write("d.xml", XML);
		assertTrue(FileUtil.ConvertDeflateFile(f.getPath()));
		// One entry left in the folder means the deflated data replaced the file rather than
		// landing beside it.
		assertEquals(1, tmp.getRoot().list().length);
		byte[] head = Files.readAllBytes(f.toPath());
		// The file now starts with these two bytes instead of the XML text, and plain MakeFile no
		// longer parses it.
		assertEquals(0x78, head[0]);
		assertEquals((byte) 0xDA, head[1]);
		assertNull(FileUtil.MakeFile(f.getPath()));
		assertEquals("한글", a(FileUtil.MakeInflateFile(f.getPath())));
	}

	@Test
	public void notXmlGivesNull() throws Exception {
		File f = write("bad.xml", "not xml");
		assertNull(FileUtil.MakeFile(f.getPath()));
		assertNull(FileUtil.MakeInflateFile(f.getPath()));
		assertNull(FileUtil.MakeFile(new StringReader("not xml")));
		assertNull(Utility.getXmlDocument(f));
		assertNull(Utility.getXmlDocument(new File(tmp.getRoot(), "missing.xml")));
		assertNull(FileUtil.MakeFile(new File(tmp.getRoot(), "missing.xml").getPath()));
		assertFalse(FileUtil.ConvertDeflateFile(new File(tmp.getRoot(), "missing.xml").getPath()));
	}
}
